/*
 * Builds an ArViewModel the same way the video provider builds its model. Four providers fill the
 * constructor positionally (photo repository, contest repository, sound player, crypto helper),
 * and the fifth sets updateHoldsUseCase once the object exists. Nothing is cached between get
 * calls.
 */
package app.ui.ar;

import app.ar.recognition.ArViewModel;
import app.ar.usecase.CollectionSyncUseCase;
import app.crypto.keystore.CryptoUtil;
import app.sound.SoundPlayer;
import app.ui.base.BaseViewModel;
import ar.repository.ArPhotoRepository;
import ar.repository.ContestRepository;

import javax.inject.Provider;

/**
 * Makes a new ArViewModel on each get call; updateHoldsUseCase is set only after its
 * constructor has run.
 */
public final class ArViewModelProvider implements Provider {
   public final Provider<ArPhotoRepository> arPhotoRepositoryProvider;
   public final Provider<ContestRepository> garvaVelRepositoryProvider;
   public final Provider<SoundPlayer> soundPlayerProvider;
   public final Provider<CryptoUtil> cryptoUtilProvider;
   /**
    * The same use case type that the Redeem and Information providers attach after construction.
    */
   public final Provider<CollectionSyncUseCase> updateHoldsUseCaseProvider;

   public ArViewModelProvider(Provider<ArPhotoRepository> arPhotoRepositoryProvider, Provider<ContestRepository> garvaVelRepositoryProvider, Provider<SoundPlayer> soundPlayerProvider, Provider<CryptoUtil> cryptoUtilProvider, Provider<CollectionSyncUseCase> updateHoldsUseCaseProvider) {
      this.arPhotoRepositoryProvider = arPhotoRepositoryProvider;
      this.garvaVelRepositoryProvider = garvaVelRepositoryProvider;
      this.soundPlayerProvider = soundPlayerProvider;
      this.cryptoUtilProvider = cryptoUtilProvider;
      this.updateHoldsUseCaseProvider = updateHoldsUseCaseProvider;
   }

   @Override
   public Object get() {
      // Each call makes a new ArViewModel through new, so two get calls never share an instance,
      // even if the providers return shared dependencies.
      BaseViewModel viewModel = new ArViewModel(this.arPhotoRepositoryProvider.get(), this.garvaVelRepositoryProvider.get(), this.soundPlayerProvider.get(), this.cryptoUtilProvider.get());
      viewModel.updateHoldsUseCase = this.updateHoldsUseCaseProvider.get();
      return viewModel;
   }
}
