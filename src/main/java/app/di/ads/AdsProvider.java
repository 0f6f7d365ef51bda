package app.di.ads;

import app.ar.usecase.DalvaRioLoadUseCase;
import app.ar.usecase.CollectionSyncUseCase;
import app.ar.usecase.VerifyCollectionUseCase;
import app.ar.usecase.VerifyContentUseCase;
import app.ui.base.BaseViewModel;

public final class AdsProvider implements y.a.a {
   public final y.a.a<VerifyCollectionUseCase> adsCacheProvider;
   public final y.a.a<DalvaRioLoadUseCase> adsConfigProvider;
   public final y.a.a<CollectionSyncUseCase> adsLoaderProvider;
   public final y.a.a<VerifyContentUseCase> networkProvider;

   /**
    * Parameter order is adsCache, network, adsConfig, adsLoader. The first three feed the
    * RedeemViewModel constructor in exactly that order.
    */
   public AdsProvider(y.a.a<VerifyCollectionUseCase> adsCacheProvider, y.a.a<VerifyContentUseCase> networkProvider, y.a.a<DalvaRioLoadUseCase> adsConfigProvider, y.a.a<CollectionSyncUseCase> adsLoaderProvider) {
      this.adsCacheProvider = adsCacheProvider;
      this.networkProvider = networkProvider;
      this.adsConfigProvider = adsConfigProvider;
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      BaseViewModel viewModel = new RedeemViewModel(this.adsCacheProvider.get(), this.networkProvider.get(), this.adsConfigProvider.get());
      // Set after construction, so the RedeemViewModel constructor runs before updateHoldsUseCase
      // is assigned here.
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
