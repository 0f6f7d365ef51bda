package app.di.analytics;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;

public final class AnalyticsProvider implements y.a.a {
   public final y.a.a<CollectionSyncUseCase> adsLoaderProvider;

   public AnalyticsProvider(y.a.a<CollectionSyncUseCase> adsLoaderProvider) {
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      // Returns a new InformationViewModel per call; updateHoldsUseCase is assigned only after its
      // constructor has run.
      BaseViewModel viewModel = new InformationViewModel();
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
