package app.ar.usecase.patch;

import ar.repository.TextRepository;

import javax.inject.Provider;

/**
 * Makes a new LoadPatchesUseCase on each get call.
 */
public final class LoadPatchesUseCaseFactory implements Provider {
   public final Provider<TextRepository> downloadRepositoryProvider;

   public LoadPatchesUseCaseFactory(Provider<TextRepository> downloadRepositoryProvider) {
      this.downloadRepositoryProvider = downloadRepositoryProvider;
   }

   @Override
   public Object get() {
      return new LoadPatchesUseCase(this.downloadRepositoryProvider.get());
   }
}
