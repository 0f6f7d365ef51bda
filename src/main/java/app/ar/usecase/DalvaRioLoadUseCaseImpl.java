/*
 * Keeps one pack repository provider and resolves it only when get builds a DalvaRioLoadUseCase.
 */
package app.ar.usecase;

import ar.repository.DalvaRioRepository;

import javax.inject.Provider;

/**
 * Makes a new DalvaRioLoadUseCase on each get call.
 */
public final class DalvaRioLoadUseCaseImpl implements Provider {
   public final Provider<DalvaRioRepository> dalvaRioRepositoryProvider;

   public DalvaRioLoadUseCaseImpl(Provider<DalvaRioRepository> dalvaRioRepositoryProvider) {
      this.dalvaRioRepositoryProvider = dalvaRioRepositoryProvider;
   }

   @Override
   public Object get() {
      // Each new use case starts with its vars at their defaults, so callers set them before
      // subscribing.
      return new DalvaRioLoadUseCase(this.dalvaRioRepositoryProvider.get());
   }
}
