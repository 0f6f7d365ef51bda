package app.di.provider;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.ArPhotoRepository;

/**
 * Creates a new VideoCallViewModel on each get call, with updateHoldsUseCase assigned only after
 * its constructor has run.
 */
public final class ContextPinnedProvider implements y.a.a {
   public final y.a.a<ArPhotoRepository> adsCacheProvider;
   public final y.a.a<CollectionSyncUseCase> adsLoaderProvider;

   public ContextPinnedProvider(y.a.a<ArPhotoRepository> adsCacheProvider, y.a.a<CollectionSyncUseCase> adsLoaderProvider) {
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
