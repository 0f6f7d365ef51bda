/*
 * Builds a VideoCallViewModel from an AR photo repository, then gives it a collection sync use
 * case as updateHoldsUseCase before returning it. Both providers are asked once per get.
 */
package app.call;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.ArPhotoRepository;

import javax.inject.Provider;

/**
 * Creates a new VideoCallViewModel on each get call, with updateHoldsUseCase assigned only after
 * its constructor has run.
 */
public final class VideoCallViewModelProvider implements Provider {
   public final Provider<ArPhotoRepository> arPhotoRepositoryProvider;
   public final Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;

   public VideoCallViewModelProvider(Provider<ArPhotoRepository> arPhotoRepositoryProvider, Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider) {
      this.arPhotoRepositoryProvider = arPhotoRepositoryProvider;
      this.collectionSyncUseCaseProvider = collectionSyncUseCaseProvider;
   }

   @Override
   public Object get() {
      // The variable is typed as BaseViewModel so that updateHoldsUseCase can be assigned through
      // it.
      BaseViewModel viewModel = new VideoCallViewModel(this.arPhotoRepositoryProvider.get());
      // The provider is asked again on each get, so whether view models share one use case depends
      // on that provider.
      viewModel.updateHoldsUseCase = this.collectionSyncUseCaseProvider.get();
      return viewModel;
   }
}
