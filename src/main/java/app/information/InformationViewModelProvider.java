package app.information;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;

import javax.inject.Provider;

public final class InformationViewModelProvider implements Provider {
   public final Provider<CollectionSyncUseCase> adsLoaderProvider;

   public InformationViewModelProvider(Provider<CollectionSyncUseCase> adsLoaderProvider) {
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
