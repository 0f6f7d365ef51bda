package app.collection.special;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.ArPhotoRepository;
import ar.repository.ArPreviewRepository;

public final class SyncProvider implements y.a.a {
   public final y.a.a<ArPhotoRepository> adsCacheProvider;
   public final y.a.a<CollectionSyncUseCase> adsLoaderProvider;
   public final y.a.a<ArPreviewRepository> sessionProvider;

   /**
    * Parameter order is sessionProvider, adsCacheProvider, adsLoaderProvider, which does not match
    * the field declaration order.
    */
   public SyncProvider(y.a.a<ArPreviewRepository> sessionProvider, y.a.a<ArPhotoRepository> adsCacheProvider, y.a.a<CollectionSyncUseCase> adsLoaderProvider) {
      this.sessionProvider = sessionProvider;
      this.adsCacheProvider = adsCacheProvider;
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      // The sessionProvider value goes first and the adsCacheProvider value second;
      // updateHoldsUseCase is assigned only after construction.
      BaseViewModel viewModel = new SpecialViewModel(this.sessionProvider.get(), this.adsCacheProvider.get());
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
