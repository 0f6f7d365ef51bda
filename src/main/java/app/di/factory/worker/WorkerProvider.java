package app.di.factory.worker;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.DalvaRioRepository;

import javax.inject.Provider;

public final class WorkerProvider implements Provider {
   public final Provider<CollectionSyncUseCase> adsLoaderProvider;
   public final Provider<DalvaRioRepository> sessionProvider;

   /**
    * Parameter order is sessionProvider, then adsLoaderProvider, which is the reverse of the field
    * declaration order.
    */
   public WorkerProvider(Provider<DalvaRioRepository> sessionProvider, Provider<CollectionSyncUseCase> adsLoaderProvider) {
      this.sessionProvider = sessionProvider;
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      // Each call builds a new DalvaRioViewModel; updateHoldsUseCase is assigned afterwards, not
      // passed to the constructor.
      BaseViewModel viewModel = new DalvaRioViewModel(this.sessionProvider.get());
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
