/*
 * On each get, asks the VerificationRepository provider for a repository and passes it to a new
 * VerifyCollectionUseCase.
 */
package app.ar.usecase;

import ar.repository.VerificationRepository;

import javax.inject.Provider;

/**
 * Makes a new VerifyCollectionUseCase on each get call.
 */
public final class VerifyCollectionUseCaseImpl implements Provider {
   public final Provider<VerificationRepository> verificationRepositoryProvider;

   public VerifyCollectionUseCaseImpl(Provider<VerificationRepository> verificationRepositoryProvider) {
      this.verificationRepositoryProvider = verificationRepositoryProvider;
   }

   @Override
   public Object get() {
      // The Provider is raw, so callers receive an Object and must cast it.
      return new VerifyCollectionUseCase(this.verificationRepositoryProvider.get());
   }
}
