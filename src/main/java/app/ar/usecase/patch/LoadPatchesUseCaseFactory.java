/*
 * On each get, asks the UrlRepository provider for a repository and passes it to a new
 * LoadPatchesUseCase.
 */
package app.ar.usecase.patch;

import ar.repository.UrlRepository;

import javax.inject.Provider;

/**
 * Makes a new LoadPatchesUseCase on each get call.
 */
public final class LoadPatchesUseCaseFactory implements Provider {
   /**
    * This supplies a UrlRepository, although its name says download.
    */
   public final Provider<UrlRepository> downloadRepositoryProvider;

   public LoadPatchesUseCaseFactory(Provider<UrlRepository> downloadRepositoryProvider) {
      this.downloadRepositoryProvider = downloadRepositoryProvider;
   }

   @Override
   public Object get() {
      return new LoadPatchesUseCase(this.downloadRepositoryProvider.get());
   }
}
