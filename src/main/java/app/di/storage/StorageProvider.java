package app.di.storage;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;

import javax.inject.Provider;

public final class StorageProvider implements Provider {
   public final Provider<CollectionSyncUseCase> adsLoaderProvider;

   public StorageProvider(Provider<CollectionSyncUseCase> adsLoaderProvider) {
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
