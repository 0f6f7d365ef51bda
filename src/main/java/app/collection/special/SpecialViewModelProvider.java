package app.collection.special;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.ArPhotoRepository;
import ar.repository.ContestRepository;

import javax.inject.Provider;

public final class SpecialViewModelProvider implements Provider {
   public final Provider<ArPhotoRepository> arPhotoRepositoryProvider;
   public final Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;
   public final Provider<ContestRepository> contestRepositoryProvider;

   /**
    * Parameter order is contestRepositoryProvider, arPhotoRepositoryProvider,
    * collectionSyncUseCaseProvider, which does not match the field declaration order.
    */
   public SpecialViewModelProvider(Provider<ContestRepository> contestRepositoryProvider, Provider<ArPhotoRepository> arPhotoRepositoryProvider, Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider) {
      this.contestRepositoryProvider = contestRepositoryProvider;
      this.arPhotoRepositoryProvider = arPhotoRepositoryProvider;
      this.collectionSyncUseCaseProvider = collectionSyncUseCaseProvider;
   }

   @Override
   public Object get() {
      // The contestRepositoryProvider value goes first and the arPhotoRepositoryProvider value
      // second; updateHoldsUseCase is assigned only after construction.
      BaseViewModel viewModel = new SpecialViewModel(this.contestRepositoryProvider.get(), this.arPhotoRepositoryProvider.get());
      viewModel.updateHoldsUseCase = this.collectionSyncUseCaseProvider.get();
      return viewModel;
   }
}
