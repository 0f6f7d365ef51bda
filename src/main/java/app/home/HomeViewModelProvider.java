/*
 * Builds a HomeViewModel on each get from six providers. Five are called in constructor order, and
 * then the collection sync use case is stored in the inherited updateHoldsUseCase field. Nothing
 * is cached, so every call gives a new view model; whether the dependencies themselves are shared
 * depends on the providers passed in.
 */
package app.home;

import android.content.SharedPreferences;

import app.ar.usecase.ArSyncUseCase;
import app.ar.usecase.CollectionSyncUseCase;
import app.ar.usecase.GetGuideTypeUseCase;
import app.ar.usecase.patch.LoadPatchesUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.PatchRepository;

import javax.inject.Provider;

/**
 * The fields are declared in a different order from the constructor parameters; only the
 * constructor call in get fixes the order in which dependencies are fetched.
 */
public final class HomeViewModelProvider implements Provider {
   public final Provider<GetGuideTypeUseCase> getGuideTypeUseCaseProvider;
   public final Provider<LoadPatchesUseCase> loadPatchesUseCaseProvider;
   public final Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;
   public final Provider<PatchRepository> patchRepositoryProvider;
   /**
    * SharedPreferences is the first constructor argument, so its provider is the first one called
    * in get.
    */
   public final Provider<SharedPreferences> sharedPreferencesProvider;
   public final Provider<ArSyncUseCase> arSyncUseCaseProvider;

   /**
    * Six providers arrive in this order: sharedPreferences, arSyncUseCase, getGuideTypeUseCase,
    * loadPatchesUseCase, patchRepository, collectionSyncUseCase. Only the first five feed the
    * HomeViewModel constructor.
    */
   public HomeViewModelProvider(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ArSyncUseCase> arSyncUseCaseProvider, Provider<GetGuideTypeUseCase> getGuideTypeUseCaseProvider, Provider<LoadPatchesUseCase> loadPatchesUseCaseProvider, Provider<PatchRepository> patchRepositoryProvider, Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider) {
      this.sharedPreferencesProvider = sharedPreferencesProvider;
      this.arSyncUseCaseProvider = arSyncUseCaseProvider;
      this.getGuideTypeUseCaseProvider = getGuideTypeUseCaseProvider;
      this.loadPatchesUseCaseProvider = loadPatchesUseCaseProvider;
      this.patchRepositoryProvider = patchRepositoryProvider;
      this.collectionSyncUseCaseProvider = collectionSyncUseCaseProvider;
   }

   @Override
   public Object get() {
      // The arguments follow the constructor parameter order. collectionSyncUseCaseProvider is kept
      // out of the constructor and assigned on the next line, after construction.
      BaseViewModel viewModel = new HomeViewModel(this.sharedPreferencesProvider.get(), this.arSyncUseCaseProvider.get(), this.getGuideTypeUseCaseProvider.get(), this.loadPatchesUseCaseProvider.get(), this.patchRepositoryProvider.get());
      // Runs after HomeViewModel's constructor has returned, so code in that constructor cannot
      // see this use case; it is the sixth provider called per get.
      viewModel.updateHoldsUseCase = this.collectionSyncUseCaseProvider.get();
      return viewModel;
   }
}
