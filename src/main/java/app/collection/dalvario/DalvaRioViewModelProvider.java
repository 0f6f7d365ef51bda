package app.collection.dalvario;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.DalvaRioRepository;

import javax.inject.Provider;

public final class DalvaRioViewModelProvider implements Provider {
   public final Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;
   public final Provider<DalvaRioRepository> dalvaRioRepositoryProvider;

   /**
    * Parameter order is dalvaRioRepositoryProvider, then collectionSyncUseCaseProvider, which is
    * the reverse of the field declaration order.
    */
   public DalvaRioViewModelProvider(Provider<DalvaRioRepository> dalvaRioRepositoryProvider, Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider) {
      this.dalvaRioRepositoryProvider = dalvaRioRepositoryProvider;
      this.collectionSyncUseCaseProvider = collectionSyncUseCaseProvider;
   }

   @Override
   public Object get() {
      // Each call builds a new DalvaRioViewModel; updateHoldsUseCase is assigned afterwards, not
      // passed to the constructor.
      BaseViewModel viewModel = new DalvaRioViewModel(this.dalvaRioRepositoryProvider.get());
      viewModel.updateHoldsUseCase = this.collectionSyncUseCaseProvider.get();
      return viewModel;
   }
}
