/*
 * Supplies a new RedeemViewModel on each get call from four injected providers: three are passed
 * to the constructor, and the collection sync use case is attached afterwards through the
 * updateHoldsUseCase field. No instance is cached here, so each get asks every provider again.
 */
package app.redeem;

import app.ar.usecase.DalvaRioLoadUseCase;
import app.ar.usecase.CollectionSyncUseCase;
import app.ar.usecase.VerifyCollectionUseCase;
import app.ar.usecase.VerifyContentUseCase;
import app.ui.base.BaseViewModel;

import javax.inject.Provider;

public final class RedeemViewModelProvider implements Provider {
   /**
    * Fields are listed in a different order from the constructor parameters, but each is assigned
    * by name, so the order here has no effect.
    */
   public final Provider<VerifyCollectionUseCase> verifyCollectionUseCaseProvider;
   public final Provider<DalvaRioLoadUseCase> dalvaRioLoadUseCaseProvider;
   public final Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;
   public final Provider<VerifyContentUseCase> verifyContentUseCaseProvider;

   /**
    * Parameter order is verifyCollection, verifyContent, dalvaRioLoad, collectionSync. The first
    * three feed the RedeemViewModel constructor as verifyContent, verifyCollection, dalvaRioLoad.
    */
   public RedeemViewModelProvider(Provider<VerifyCollectionUseCase> verifyCollectionUseCaseProvider, Provider<VerifyContentUseCase> verifyContentUseCaseProvider, Provider<DalvaRioLoadUseCase> dalvaRioLoadUseCaseProvider, Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider) {
      this.verifyCollectionUseCaseProvider = verifyCollectionUseCaseProvider;
      this.verifyContentUseCaseProvider = verifyContentUseCaseProvider;
      this.dalvaRioLoadUseCaseProvider = dalvaRioLoadUseCaseProvider;
      this.collectionSyncUseCaseProvider = collectionSyncUseCaseProvider;
   }

   @Override
   public Object get() {
      BaseViewModel viewModel = new RedeemViewModel(this.verifyContentUseCaseProvider.get(), this.verifyCollectionUseCaseProvider.get(), this.dalvaRioLoadUseCaseProvider.get());
      // Set after construction, so the RedeemViewModel constructor runs before updateHoldsUseCase
      // is assigned here.
      viewModel.updateHoldsUseCase = this.collectionSyncUseCaseProvider.get();
      // get returns Object because the class implements the raw Provider type.
      return viewModel;
   }
}
