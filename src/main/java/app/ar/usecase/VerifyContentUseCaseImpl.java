/*
 * On each get, asks the VerificationRepository provider for a repository and passes it to a new
 * VerifyContentUseCase.
 */
package app.ar.usecase;

import ar.repository.VerificationRepository;

import javax.inject.Provider;

/**
 * Makes a new VerifyContentUseCase on each get call.
 */
public final class VerifyContentUseCaseImpl implements Provider {
   public final Provider<VerificationRepository> verificationRepositoryProvider;

   public VerifyContentUseCaseImpl(Provider<VerificationRepository> verificationRepositoryProvider) {
      this.verificationRepositoryProvider = verificationRepositoryProvider;
   }

   @Override
   public Object get() {
      // The returned use case starts with id -1 and the default key, so the caller sets both
      // before using it.
      return new VerifyContentUseCase(this.verificationRepositoryProvider.get());
   }
}
