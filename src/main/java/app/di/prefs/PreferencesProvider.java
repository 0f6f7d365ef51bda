package app.di.prefs;

import android.content.SharedPreferences;

import app.ar.usecase.ArSyncUseCase;
import app.ar.usecase.CollectionSyncUseCase;
import app.ar.usecase.DownloadedCountUseCase;
import app.ar.usecase.patch.LoadPatchesUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.PatchRepository;

public final class PreferencesProvider implements y.a.a {
   public final y.a.a<DownloadedCountUseCase> adsCacheProvider;
   public final y.a.a<LoadPatchesUseCase> adsConfigProvider;
   public final y.a.a<CollectionSyncUseCase> adsLoaderProvider;
   public final y.a.a<PatchRepository> settingsProvider;
   public final y.a.a<SharedPreferences> sharedPreferencesProvider;
   public final y.a.a<ArSyncUseCase> sessionProvider;

   /**
    * Six providers arrive in this order: sharedPreferences, session, adsCache, adsConfig,
    * settings, adsLoader. Only the first five feed the HomeViewModel constructor.
    */
   public PreferencesProvider(y.a.a<SharedPreferences> sharedPreferencesProvider, y.a.a<ArSyncUseCase> sessionProvider, y.a.a<DownloadedCountUseCase> adsCacheProvider, y.a.a<LoadPatchesUseCase> adsConfigProvider, y.a.a<PatchRepository> settingsProvider, y.a.a<CollectionSyncUseCase> adsLoaderProvider) {
      this.sharedPreferencesProvider = sharedPreferencesProvider;
      this.sessionProvider = sessionProvider;
      this.adsCacheProvider = adsCacheProvider;
      this.adsConfigProvider = adsConfigProvider;
      this.settingsProvider = settingsProvider;
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      // The arguments follow the constructor parameter order. adsLoaderProvider is kept out of the
      // constructor and assigned on the next line, after construction.
      BaseViewModel viewModel = new HomeViewModel(this.sharedPreferencesProvider.get(), this.sessionProvider.get(), this.adsCacheProvider.get(), this.adsConfigProvider.get(), this.settingsProvider.get());
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
