package app.di.factory.worker.state;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.DalvaRioRepository;
import ar.repository.ArPhotoRepository;

public final class WorkerStateProvider implements y.a.a {
   public final y.a.a<ArPhotoRepository> adsCacheProvider;
   public final y.a.a<CollectionSyncUseCase> adsLoaderProvider;
   public final y.a.a<DalvaRioRepository> sessionProvider;

   /**
    * Parameter order is sessionProvider, adsCacheProvider, adsLoaderProvider, which differs from
    * the field declaration order.
    */
   public WorkerStateProvider(y.a.a<DalvaRioRepository> sessionProvider, y.a.a<ArPhotoRepository> adsCacheProvider, y.a.a<CollectionSyncUseCase> adsLoaderProvider) {
      this.sessionProvider = sessionProvider;
      this.adsCacheProvider = adsCacheProvider;
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      // The sessionProvider value goes first and the adsCacheProvider value second;
      // updateHoldsUseCase is set once construction has returned.
      BaseViewModel viewModel = new DalvaRioDetailCollectionViewModel(this.sessionProvider.get(), this.adsCacheProvider.get());
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
