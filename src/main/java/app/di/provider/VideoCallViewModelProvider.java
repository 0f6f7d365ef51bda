package app.di.provider;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.ArPhotoRepository;

import javax.inject.Provider;

/**
 * Creates a new VideoCallViewModel on each get call, with updateHoldsUseCase assigned only after
 * its constructor has run.
 */
public final class VideoCallViewModelProvider implements Provider {
   public final Provider<ArPhotoRepository> adsCacheProvider;
   public final Provider<CollectionSyncUseCase> adsLoaderProvider;

   public VideoCallViewModelProvider(Provider<ArPhotoRepository> adsCacheProvider, Provider<CollectionSyncUseCase> adsLoaderProvider) {
      this.adsCacheProvider = adsCacheProvider;
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      BaseViewModel viewModel = new VideoCallViewModel(this.adsCacheProvider.get());
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
