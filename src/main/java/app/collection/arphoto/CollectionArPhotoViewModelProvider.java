/*
 * Creates a CollectionArPhotoViewModel around an AR photo repository, then attaches a collection
 * sync use case as its updateHoldsUseCase. Both providers are asked once per get, the repository
 * provider first, and nothing is kept between calls.
 */
package app.collection.arphoto;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.ArPhotoRepository;

import javax.inject.Provider;

/**
 * Makes a new CollectionArPhotoViewModel on each get call.
 */
public final class CollectionArPhotoViewModelProvider implements Provider {
   public final Provider<ArPhotoRepository> arPhotoRepositoryProvider;
   /**
    * This provider feeds updateHoldsUseCase, not the constructor.
    */
   public final Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;

   public CollectionArPhotoViewModelProvider(Provider<ArPhotoRepository> arPhotoRepositoryProvider, Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider) {
      this.arPhotoRepositoryProvider = arPhotoRepositoryProvider;
      this.collectionSyncUseCaseProvider = collectionSyncUseCaseProvider;
   }

   @Override
   public Object get() {
      BaseViewModel viewModel = new CollectionArPhotoViewModel(this.arPhotoRepositoryProvider.get());
      // Assigned after construction, so the constructor runs before updateHoldsUseCase is set
      // here.
      viewModel.updateHoldsUseCase = this.collectionSyncUseCaseProvider.get();
      // The raw Provider returns an Object, so callers cast it to the view model type they need.
      return viewModel;
   }
}
