package app.web;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;

import javax.inject.Provider;

public final class WebViewModelProvider implements Provider {
   public final Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;

   public WebViewModelProvider(Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider) {
      this.collectionSyncUseCaseProvider = collectionSyncUseCaseProvider;
   }

   @Override
   public Object get() {
      // Returns a new WebViewModel per call; updateHoldsUseCase is set only after its
      // constructor has run.
      BaseViewModel viewModel = new WebViewModel();
      viewModel.updateHoldsUseCase = this.collectionSyncUseCaseProvider.get();
      return viewModel;
   }
}
