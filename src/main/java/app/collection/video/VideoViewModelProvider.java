package app.collection.video;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;

import javax.inject.Provider;

public final class VideoViewModelProvider implements Provider {
   public final Provider<CollectionSyncUseCase> adsLoaderProvider;

   public VideoViewModelProvider(Provider<CollectionSyncUseCase> adsLoaderProvider) {
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      // Returns a new VideoViewModel per call; updateHoldsUseCase is set only after its
      // constructor has run.
      BaseViewModel viewModel = new VideoViewModel();
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
