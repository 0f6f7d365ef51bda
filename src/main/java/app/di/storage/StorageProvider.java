package app.di.storage;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;

public final class StorageProvider implements y.a.a {
   public final y.a.a<CollectionSyncUseCase> adsLoaderProvider;

   public StorageProvider(y.a.a<CollectionSyncUseCase> adsLoaderProvider) {
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      // Returns a new ContestStateCache per call; updateHoldsUseCase is set only after its
      // constructor has run.
      BaseViewModel viewModel = new ContestStateCache();
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
