package app.collection.video;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;

import javax.inject.Provider;

public final class VideoViewModelProvider implements Provider {
   public final Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;

   public VideoViewModelProvider(Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider) {
      this.collectionSyncUseCaseProvider = collectionSyncUseCaseProvider;
   }

   @Override
   public Object get() {
      // Returns a new VideoViewModel per call; updateHoldsUseCase is set only after its
      // constructor has run.
      BaseViewModel viewModel = new VideoViewModel();
      viewModel.updateHoldsUseCase = this.collectionSyncUseCaseProvider.get();
      return viewModel;
   }
}
