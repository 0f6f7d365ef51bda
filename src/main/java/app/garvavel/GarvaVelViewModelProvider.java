/*
 * Builds a GarvaVelViewModel on each get. Four providers feed the constructor, and the fifth
 * supplies the sync use case, which is stored afterwards in the inherited updateHoldsUseCase
 * field. Nothing is cached here, so each call gives a new view model.
 */
package app.garvavel;

import app.ar.usecase.CollectionSyncUseCase;
import app.crypto.keystore.CryptoUtil;
import app.sound.SoundPlayer;
import app.ui.base.BaseViewModel;
import app.vision.face.FaceFrameAnalyzer;
import ar.repository.ContestRepository;

import javax.inject.Provider;

public final class GarvaVelViewModelProvider implements Provider {
   /**
    * Holds a FaceFrameAnalyzer provider; FaceFrameAnalyzerProvider is one such provider, and it
    * builds a new analyzer on every get.
    */
   public final Provider<FaceFrameAnalyzer> faceDetectorProvider;
   public final Provider<SoundPlayer> soundPlayerProvider;
   public final Provider<CollectionSyncUseCase> updateHoldsUseCaseProvider;
   /**
    * Typed as the ContestRepository interface, which RepositoryModule.provideContestRepository
    * implements with GarvaVelRepository.
    */
   public final Provider<ContestRepository> garvaVelRepositoryProvider;
   public final Provider<CryptoUtil> cryptoUtilProvider;

   /**
    * Parameter order is faceDetector, garvaVelRepository, soundPlayer, cryptoUtil,
    * updateHoldsUseCase, which does not match the field declaration order.
    */
   public GarvaVelViewModelProvider(Provider<FaceFrameAnalyzer> faceDetectorProvider, Provider<ContestRepository> garvaVelRepositoryProvider, Provider<SoundPlayer> soundPlayerProvider, Provider<CryptoUtil> cryptoUtilProvider, Provider<CollectionSyncUseCase> updateHoldsUseCaseProvider) {
      this.faceDetectorProvider = faceDetectorProvider;
      this.garvaVelRepositoryProvider = garvaVelRepositoryProvider;
      this.soundPlayerProvider = soundPlayerProvider;
      this.cryptoUtilProvider = cryptoUtilProvider;
      this.updateHoldsUseCaseProvider = updateHoldsUseCaseProvider;
   }

   @Override
   public Object get() {
      // The constructor receives the faceDetector, garvaVelRepository, soundPlayer and cryptoUtil
      // values in that order.
      // updateHoldsUseCase is assigned afterwards.
      BaseViewModel viewModel = new GarvaVelViewModel(this.faceDetectorProvider.get(), this.garvaVelRepositoryProvider.get(), this.soundPlayerProvider.get(), this.cryptoUtilProvider.get());
      // Called after the four constructor providers, so this use case is created last and set on a
      // fully constructed view model.
      viewModel.updateHoldsUseCase = this.updateHoldsUseCaseProvider.get();
      return viewModel;
   }
}
