/*
 * Builds a GetSignedUrlsUseCase from four repository providers, asking each one for a value on
 * every get call. Nothing is cached between calls. The values go to the constructor in a fixed
 * order: account, AR photo, patch, then URL repository.
 */
package app.ar.usecase.patch;

import ar.repository.AccountRepository;
import ar.repository.ArPhotoRepository;
import ar.repository.PatchRepository;
import ar.repository.UrlRepository;

import javax.inject.Provider;

/**
 * Makes a new GetSignedUrlsUseCase on each get call.
 */
public final class GetSignedUrlsUseCaseImpl implements Provider {
   public final Provider<AccountRepository> accountRepositoryProvider;
   public final Provider<ArPhotoRepository> arPhotoRepositoryProvider;
   public final Provider<PatchRepository> patchRepositoryProvider;
   /**
    * Despite its name, this supplies the UrlRepository that becomes the fourth constructor
    * argument.
    */
   public final Provider<UrlRepository> downloadRepositoryProvider;

   public GetSignedUrlsUseCaseImpl(Provider<AccountRepository> accountRepositoryProvider, Provider<ArPhotoRepository> arPhotoRepositoryProvider, Provider<PatchRepository> patchRepositoryProvider, Provider<UrlRepository> downloadRepositoryProvider) {
      this.accountRepositoryProvider = accountRepositoryProvider;
      this.arPhotoRepositoryProvider = arPhotoRepositoryProvider;
      this.patchRepositoryProvider = patchRepositoryProvider;
      this.downloadRepositoryProvider = downloadRepositoryProvider;
   }

   @Override
   public Object get() {
      // The providers are called left to right, once each per get. The result is an Object that
      // callers must cast.
      return new GetSignedUrlsUseCase(this.accountRepositoryProvider.get(), this.arPhotoRepositoryProvider.get(), this.patchRepositoryProvider.get(), this.downloadRepositoryProvider.get());
   }
}
