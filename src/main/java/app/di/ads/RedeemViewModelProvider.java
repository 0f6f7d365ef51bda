package app.di.ads;

import app.ar.usecase.DalvaRioLoadUseCase;
import app.ar.usecase.CollectionSyncUseCase;
import app.ar.usecase.VerifyCollectionUseCase;
import app.ar.usecase.VerifyContentUseCase;
import app.ui.base.BaseViewModel;

import javax.inject.Provider;

public final class RedeemViewModelProvider implements Provider {
   public final Provider<VerifyCollectionUseCase> adsCacheProvider;
   public final Provider<DalvaRioLoadUseCase> adsConfigProvider;
   public final Provider<CollectionSyncUseCase> adsLoaderProvider;
   public final Provider<VerifyContentUseCase> networkProvider;

   /**
    * Parameter order is adsCache, network, adsConfig, adsLoader. The first three feed the
    * RedeemViewModel constructor as network, adsCache, adsConfig.
    */
   public RedeemViewModelProvider(Provider<VerifyCollectionUseCase> adsCacheProvider, Provider<VerifyContentUseCase> networkProvider, Provider<DalvaRioLoadUseCase> adsConfigProvider, Provider<CollectionSyncUseCase> adsLoaderProvider) {
      this.adsCacheProvider = adsCacheProvider;
      this.networkProvider = networkProvider;
      this.adsConfigProvider = adsConfigProvider;
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      BaseViewModel viewModel = new RedeemViewModel(this.networkProvider.get(), this.adsCacheProvider.get(), this.adsConfigProvider.get());
      // Set after construction, so the RedeemViewModel constructor runs before updateHoldsUseCase
      // is assigned here.
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
