package app.di.factory.worker.state;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.DalvaRioRepository;
import ar.repository.ArPhotoRepository;

import javax.inject.Provider;

public final class DalvaRioDetailCollectionViewModelProvider implements Provider {
   public final Provider<ArPhotoRepository> adsCacheProvider;
   public final Provider<CollectionSyncUseCase> adsLoaderProvider;
   public final Provider<DalvaRioRepository> sessionProvider;

   /**
    * Parameter order is sessionProvider, adsCacheProvider, adsLoaderProvider, which differs from
    * the field declaration order.
    */
   public DalvaRioDetailCollectionViewModelProvider(Provider<DalvaRioRepository> sessionProvider, Provider<ArPhotoRepository> adsCacheProvider, Provider<CollectionSyncUseCase> adsLoaderProvider) {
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
