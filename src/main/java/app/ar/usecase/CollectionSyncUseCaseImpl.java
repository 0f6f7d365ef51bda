/*
 * Keeps the verification and pack repository providers and resolves both on each get call, passing
 * them to CollectionSyncUseCase in that order. Resolution waits until get runs.
 */
package app.ar.usecase;

import ar.repository.DalvaRioRepository;
import ar.repository.VerificationRepository;

import javax.inject.Provider;

/**
 * Makes a new CollectionSyncUseCase on each get call.
 */
public final class CollectionSyncUseCaseImpl implements Provider {
   public final Provider<VerificationRepository> verificationRepositoryProvider;
   public final Provider<DalvaRioRepository> dalvaRioRepositoryProvider;

   public CollectionSyncUseCaseImpl(Provider<VerificationRepository> verificationRepositoryProvider, Provider<DalvaRioRepository> dalvaRioRepositoryProvider) {
      this.verificationRepositoryProvider = verificationRepositoryProvider;
      this.dalvaRioRepositoryProvider = dalvaRioRepositoryProvider;
   }

   @Override
   public Object get() {
      // The raw Provider type returns Object, so callers cast the result to CollectionSyncUseCase.
      return new CollectionSyncUseCase(this.verificationRepositoryProvider.get(), this.dalvaRioRepositoryProvider.get());
   }
}
