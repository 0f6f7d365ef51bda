/*
 * Builds a MainViewModel on each get. Four providers feed its constructor, and a fifth supplies
 * the sync use case, which is stored in the inherited updateHoldsUseCase field after construction.
 * Nothing is cached, so every call yields a new view model; whether its dependencies are shared
 * depends on the providers passed in.
 */
package app.download.handler;

import app.ar.usecase.CollectionSyncUseCase;
import app.ar.usecase.patch.GetSignedUrlsUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.DalvaRioRepository;
import ar.repository.ArPhotoRepository;
import ar.repository.PatchRepository;

import javax.inject.Provider;

/**
 * Implements Provider without a type argument, so get hands back Object, held locally only as
 * BaseViewModel.
 */
public final class MainViewModelProvider implements Provider {
   public final Provider<ArPhotoRepository> arPhotoRepositoryProvider;
   public final Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;
   public final Provider<PatchRepository> patchRepositoryProvider;
   public final Provider<DalvaRioRepository> dalvaRioRepositoryProvider;
   public final Provider<GetSignedUrlsUseCase> getSignedUrlsUseCaseProvider;

   /**
    * Parameter order is getSignedUrlsUseCase, dalvaRioRepository, arPhotoRepository,
    * patchRepository, collectionSyncUseCase, which differs from the field declaration order.
    */
   public MainViewModelProvider(Provider<GetSignedUrlsUseCase> getSignedUrlsUseCaseProvider, Provider<DalvaRioRepository> dalvaRioRepositoryProvider, Provider<ArPhotoRepository> arPhotoRepositoryProvider, Provider<PatchRepository> patchRepositoryProvider, Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider) {
      this.getSignedUrlsUseCaseProvider = getSignedUrlsUseCaseProvider;
      this.dalvaRioRepositoryProvider = dalvaRioRepositoryProvider;
      this.arPhotoRepositoryProvider = arPhotoRepositoryProvider;
      this.patchRepositoryProvider = patchRepositoryProvider;
      this.collectionSyncUseCaseProvider = collectionSyncUseCaseProvider;
   }

   @Override
   public Object get() {
      // The four constructor arguments keep that same order. updateHoldsUseCase is excluded and
      // set after construction.
      BaseViewModel viewModel = new MainViewModel(this.getSignedUrlsUseCaseProvider.get(), this.dalvaRioRepositoryProvider.get(), this.arPhotoRepositoryProvider.get(), this.patchRepositoryProvider.get());
      // This provider is called last in get, after the four constructor dependencies; until this
      // line the new view model has no use case set.
      viewModel.updateHoldsUseCase = this.collectionSyncUseCaseProvider.get();
      return viewModel;
   }
}
