/*
 * Keeps the pack and photo repository providers and resolves both on each get call. Every
 * GetGuideTypeUseCase it returns counts through whatever those providers give at that moment.
 */
package app.ar.usecase;

import ar.repository.ArPhotoRepository;
import ar.repository.DalvaRioRepository;

import javax.inject.Provider;

/**
 * Makes a new GetGuideTypeUseCase on each get call.
 */
public final class GetGuideTypeUseCaseImpl implements Provider {
   public final Provider<DalvaRioRepository> dalvaRioRepositoryProvider;
   public final Provider<ArPhotoRepository> arPhotoRepositoryProvider;

   public GetGuideTypeUseCaseImpl(Provider<DalvaRioRepository> dalvaRioRepositoryProvider, Provider<ArPhotoRepository> arPhotoRepositoryProvider) {
      this.dalvaRioRepositoryProvider = dalvaRioRepositoryProvider;
      this.arPhotoRepositoryProvider = arPhotoRepositoryProvider;
   }

   @Override
   public Object get() {
      // The pack repository goes first, matching the constructor, which counts packs before
      // photos.
      return new GetGuideTypeUseCase(this.dalvaRioRepositoryProvider.get(), this.arPhotoRepositoryProvider.get());
   }
}
