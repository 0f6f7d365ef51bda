package app.di.factory.network;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;

public final class NetworkProvider implements y.a.a {
   public final y.a.a<CollectionSyncUseCase> adsLoaderProvider;

   public NetworkProvider(y.a.a<CollectionSyncUseCase> adsLoaderProvider) {
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      // Returns a new VideoFragmentBase per call; updateHoldsUseCase is set only after its
      // constructor has run.
      BaseViewModel viewModel = new VideoFragmentBase();
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
