package app.collection.arphoto;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.ArPhotoRepository;

/**
 * Makes a new CollectionArPhotoViewModel on each get call.
 */
public final class AuthProvider implements y.a.a {
   public final y.a.a<ArPhotoRepository> adsCacheProvider;
   public final y.a.a<CollectionSyncUseCase> adsLoaderProvider;

   public AuthProvider(y.a.a<ArPhotoRepository> adsCacheProvider, y.a.a<CollectionSyncUseCase> adsLoaderProvider) {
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
