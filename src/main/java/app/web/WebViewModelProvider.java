package app.web;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;

import javax.inject.Provider;

public final class WebViewModelProvider implements Provider {
   public final Provider<CollectionSyncUseCase> adsLoaderProvider;

   public WebViewModelProvider(Provider<CollectionSyncUseCase> adsLoaderProvider) {
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      // Returns a new WebViewModel per call; updateHoldsUseCase is set only after its
      // constructor has run.
      BaseViewModel viewModel = new WebViewModel();
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
