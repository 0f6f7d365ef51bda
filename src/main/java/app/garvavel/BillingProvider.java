package app.garvavel;

import app.ar.usecase.CollectionSyncUseCase;
import app.crypto.keystore.CryptoUtil;
import app.sound.SoundPlayer;
import app.ui.base.BaseViewModel;
import app.vision.face.FaceFrameAnalyzer;
import ar.repository.ContestRepository;

import javax.inject.Provider;

public final class BillingProvider implements Provider {
   public final Provider<FaceFrameAnalyzer> adsCacheProvider;
   public final Provider<SoundPlayer> adsConfigProvider;
   public final Provider<CollectionSyncUseCase> adsLoaderProvider;
   public final Provider<ContestRepository> clockProvider;
   public final Provider<CryptoUtil> sessionProvider;

   /**
    * Parameter order is adsCache, clock, adsConfig, session, adsLoader, which does not match the
    * field declaration order.
    */
   public BillingProvider(Provider<FaceFrameAnalyzer> adsCacheProvider, Provider<ContestRepository> clockProvider, Provider<SoundPlayer> adsConfigProvider, Provider<CryptoUtil> sessionProvider, Provider<CollectionSyncUseCase> adsLoaderProvider) {
      this.adsCacheProvider = adsCacheProvider;
      this.clockProvider = clockProvider;
      this.adsConfigProvider = adsConfigProvider;
      this.sessionProvider = sessionProvider;
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      // The constructor receives the adsCache, clock, adsConfig and session values in that order.
      // updateHoldsUseCase is assigned afterwards.
      BaseViewModel viewModel = new GarvaVelViewModel(this.adsCacheProvider.get(), this.clockProvider.get(), this.adsConfigProvider.get(), this.sessionProvider.get());
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
