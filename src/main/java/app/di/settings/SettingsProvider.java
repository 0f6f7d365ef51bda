package app.di.settings;

import app.ar.usecase.CollectionSyncUseCase;
import app.ar.usecase.patch.GetSignedUrlsUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.DalvaRioRepository;
import ar.repository.ArPhotoRepository;
import ar.repository.PatchRepository;

import javax.inject.Provider;

public final class SettingsProvider implements Provider {
   public final Provider<ArPhotoRepository> adsCacheProvider;
   public final Provider<CollectionSyncUseCase> adsLoaderProvider;
   public final Provider<PatchRepository> settingsProvider;
   public final Provider<DalvaRioRepository> sessionProvider;
   public final Provider<GetSignedUrlsUseCase> workManagerProvider;

   /**
    * Parameter order is workManager, session, adsCache, settings, adsLoader, which differs from
    * the field declaration order.
    */
   public SettingsProvider(Provider<GetSignedUrlsUseCase> workManagerProvider, Provider<DalvaRioRepository> sessionProvider, Provider<ArPhotoRepository> adsCacheProvider, Provider<PatchRepository> settingsProvider, Provider<CollectionSyncUseCase> adsLoaderProvider) {
      this.workManagerProvider = workManagerProvider;
      this.sessionProvider = sessionProvider;
      this.adsCacheProvider = adsCacheProvider;
      this.settingsProvider = settingsProvider;
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      // The four constructor arguments keep that same order. updateHoldsUseCase is excluded and
      // set after construction.
      BaseViewModel viewModel = new DownloadViewModel(this.workManagerProvider.get(), this.sessionProvider.get(), this.adsCacheProvider.get(), this.settingsProvider.get());
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
