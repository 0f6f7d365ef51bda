package app.collection.arphoto;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.ArPhotoRepository;

import javax.inject.Provider;

/**
 * Makes a new CollectionArPhotoViewModel on each get call.
 */
public final class CollectionArPhotoViewModelProvider implements Provider {
   public final Provider<ArPhotoRepository> adsCacheProvider;
   public final Provider<CollectionSyncUseCase> adsLoaderProvider;

   public CollectionArPhotoViewModelProvider(Provider<ArPhotoRepository> adsCacheProvider, Provider<CollectionSyncUseCase> adsLoaderProvider) {
      this.adsCacheProvider = adsCacheProvider;
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      BaseViewModel viewModel = new CollectionArPhotoViewModel(this.adsCacheProvider.get());
      // Assigned after construction, so the constructor runs before updateHoldsUseCase is set
      // here.
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
