/*
 * Holds six repository providers and builds an ArSyncUseCase from them on demand. Each get call
 * resolves every provider and passes the results in login, account, collection, pack, photo and
 * patch order. Nothing is resolved at construction, so repositories are fetched only when get
 * runs. The raw Provider type makes get return Object, so callers cast the result to use it.
 */
package app.ar.usecase;

import ar.repository.AccountRepository;
import ar.repository.ArPhotoRepository;
import ar.repository.CollectionRepository;
import ar.repository.DalvaRioRepository;
import ar.repository.LoginRepository;
import ar.repository.PatchRepository;

import javax.inject.Provider;

/**
 * Makes a new ArSyncUseCase on each get call.
 */
public final class ArSyncUseCaseImpl implements Provider {
   /**
    * Public final fields keep each provider for every later get call, in the same order as the
    * constructor's arguments.
    */
   public final Provider<LoginRepository> loginRepositoryProvider;
   public final Provider<AccountRepository> accountRepositoryProvider;
   public final Provider<CollectionRepository> collectionRepositoryProvider;
   public final Provider<DalvaRioRepository> dalvaRioRepositoryProvider;
   public final Provider<ArPhotoRepository> arPhotoRepositoryProvider;
   public final Provider<PatchRepository> patchRepositoryProvider;

   public ArSyncUseCaseImpl(Provider<LoginRepository> loginRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<CollectionRepository> collectionRepositoryProvider, Provider<DalvaRioRepository> dalvaRioRepositoryProvider, Provider<ArPhotoRepository> arPhotoRepositoryProvider, Provider<PatchRepository> patchRepositoryProvider) {
      this.loginRepositoryProvider = loginRepositoryProvider;
      this.accountRepositoryProvider = accountRepositoryProvider;
      this.collectionRepositoryProvider = collectionRepositoryProvider;
      this.dalvaRioRepositoryProvider = dalvaRioRepositoryProvider;
      this.arPhotoRepositoryProvider = arPhotoRepositoryProvider;
      this.patchRepositoryProvider = patchRepositoryProvider;
   }

   @Override
   public Object get() {
      // Each provider's get runs on every call, so whether two use cases share a repository
      // depends on how those providers scope their results.
      return new ArSyncUseCase(this.loginRepositoryProvider.get(), this.accountRepositoryProvider.get(), this.collectionRepositoryProvider.get(), this.dalvaRioRepositoryProvider.get(), this.arPhotoRepositoryProvider.get(), this.patchRepositoryProvider.get());
   }
}
