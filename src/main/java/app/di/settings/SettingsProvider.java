package app.di.settings;

import app.ar.usecase.CollectionSyncUseCase;
import app.ar.usecase.patch.GetSignedUrlsUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.DalvaRioRepository;
import ar.repository.ArPhotoRepository;
import ar.repository.PatchRepository;

public final class SettingsProvider implements y.a.a {
   public final y.a.a<ArPhotoRepository> adsCacheProvider;
   public final y.a.a<CollectionSyncUseCase> adsLoaderProvider;
   public final y.a.a<PatchRepository> settingsProvider;
   public final y.a.a<DalvaRioRepository> sessionProvider;
   public final y.a.a<GetSignedUrlsUseCase> workManagerProvider;

   /**
    * Parameter order is workManager, session, adsCache, settings, adsLoader, which differs from
    * the field declaration order.
    */
   public SettingsProvider(y.a.a<GetSignedUrlsUseCase> workManagerProvider, y.a.a<DalvaRioRepository> sessionProvider, y.a.a<ArPhotoRepository> adsCacheProvider, y.a.a<PatchRepository> settingsProvider, y.a.a<CollectionSyncUseCase> adsLoaderProvider) {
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
