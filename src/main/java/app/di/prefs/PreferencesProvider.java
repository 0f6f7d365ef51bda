package app.di.prefs;

import android.content.SharedPreferences;

import app.ar.usecase.ArSyncUseCase;
import app.ar.usecase.CollectionSyncUseCase;
import app.ar.usecase.GetGuideTypeUseCase;
import app.ar.usecase.patch.LoadPatchesUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.PatchRepository;

import javax.inject.Provider;

public final class PreferencesProvider implements Provider {
   public final Provider<GetGuideTypeUseCase> adsCacheProvider;
   public final Provider<LoadPatchesUseCase> adsConfigProvider;
   public final Provider<CollectionSyncUseCase> adsLoaderProvider;
   public final Provider<PatchRepository> settingsProvider;
   public final Provider<SharedPreferences> sharedPreferencesProvider;
   public final Provider<ArSyncUseCase> sessionProvider;

   /**
    * Six providers arrive in this order: sharedPreferences, session, adsCache, adsConfig,
    * settings, adsLoader. Only the first five feed the HomeViewModel constructor.
    */
   public PreferencesProvider(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ArSyncUseCase> sessionProvider, Provider<GetGuideTypeUseCase> adsCacheProvider, Provider<LoadPatchesUseCase> adsConfigProvider, Provider<PatchRepository> settingsProvider, Provider<CollectionSyncUseCase> adsLoaderProvider) {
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
