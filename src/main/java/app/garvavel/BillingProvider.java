package app.garvavel;

import app.ar.usecase.CollectionSyncUseCase;
import app.crypto.keystore.CryptoUtil;
import app.sound.SoundPlayer;
import app.ui.base.BaseViewModel;
import app.vision.face.FaceFrameAnalyzer;
import ar.repository.ArPreviewRepository;

public final class BillingProvider implements y.a.a {
   public final y.a.a<FaceFrameAnalyzer> adsCacheProvider;
   public final y.a.a<SoundPlayer> adsConfigProvider;
   public final y.a.a<CollectionSyncUseCase> adsLoaderProvider;
   public final y.a.a<ArPreviewRepository> clockProvider;
   public final y.a.a<CryptoUtil> sessionProvider;

   /**
    * Parameter order is adsCache, clock, adsConfig, session, adsLoader, which does not match the
    * field declaration order.
    */
   public BillingProvider(y.a.a<FaceFrameAnalyzer> adsCacheProvider, y.a.a<ArPreviewRepository> clockProvider, y.a.a<SoundPlayer> adsConfigProvider, y.a.a<CryptoUtil> sessionProvider, y.a.a<CollectionSyncUseCase> adsLoaderProvider) {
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
