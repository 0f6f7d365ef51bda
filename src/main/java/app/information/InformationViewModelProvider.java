/*
 * Builds a new InformationViewModel on each get() and then sets its updateHoldsUseCase from the
 * injected CollectionSyncUseCase provider, so that field is still unset while the constructor
 * runs.
 */
package app.information;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;

import javax.inject.Provider;

public final class InformationViewModelProvider implements Provider {
   public final Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;

   public InformationViewModelProvider(Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider) {
      this.collectionSyncUseCaseProvider = collectionSyncUseCaseProvider;
   }

   @Override
   public Object get() {
      BaseViewModel viewModel = new InformationViewModel();
      viewModel.updateHoldsUseCase = this.collectionSyncUseCaseProvider.get();
      return viewModel;
   }
}
