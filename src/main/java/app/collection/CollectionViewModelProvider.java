/*
 * Builds a new CollectionViewModel on each get call, then sets its updateHoldsUseCase from the
 * injected provider.
 */
package app.collection;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;

import javax.inject.Provider;

public final class CollectionViewModelProvider implements Provider {
   public final Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;

   public CollectionViewModelProvider(Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider) {
      this.collectionSyncUseCaseProvider = collectionSyncUseCaseProvider;
   }

   @Override
   public Object get() {
      BaseViewModel viewModel = new CollectionViewModel();
      // This is assigned after the constructor has returned, so the constructor cannot see it.
      viewModel.updateHoldsUseCase = this.collectionSyncUseCaseProvider.get();
      return viewModel;
   }
}
