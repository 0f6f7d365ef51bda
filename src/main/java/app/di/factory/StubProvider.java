package app.di.factory;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;

public final class StubProvider implements y.a.a {
   public final y.a.a<CollectionSyncUseCase> adsLoaderProvider;

   public StubProvider(y.a.a<CollectionSyncUseCase> adsLoaderProvider) {
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      // Returns a new CollectionViewModel per call; updateHoldsUseCase is set only after its
      // constructor has run.
      BaseViewModel viewModel = new CollectionViewModel();
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
