package app.collection.dalvario.detail;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.DalvaRioRepository;
import ar.repository.ArPhotoRepository;

import javax.inject.Provider;

public final class DalvaRioDetailCollectionViewModelProvider implements Provider {
   public final Provider<ArPhotoRepository> arPhotoRepositoryProvider;
   public final Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;
   public final Provider<DalvaRioRepository> dalvaRioRepositoryProvider;

   /**
    * Parameter order is dalvaRioRepositoryProvider, arPhotoRepositoryProvider,
    * collectionSyncUseCaseProvider, which differs from the field declaration order.
    */
   public DalvaRioDetailCollectionViewModelProvider(Provider<DalvaRioRepository> dalvaRioRepositoryProvider, Provider<ArPhotoRepository> arPhotoRepositoryProvider, Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider) {
      this.dalvaRioRepositoryProvider = dalvaRioRepositoryProvider;
      this.arPhotoRepositoryProvider = arPhotoRepositoryProvider;
      this.collectionSyncUseCaseProvider = collectionSyncUseCaseProvider;
   }

   @Override
   public Object get() {
      // The dalvaRioRepositoryProvider value goes first and the arPhotoRepositoryProvider value
      // second; updateHoldsUseCase is set once construction has returned.
      BaseViewModel viewModel = new DalvaRioDetailCollectionViewModel(this.dalvaRioRepositoryProvider.get(), this.arPhotoRepositoryProvider.get());
      viewModel.updateHoldsUseCase = this.collectionSyncUseCaseProvider.get();
      return viewModel;
   }
}
