package app.collection.special;

import app.ar.usecase.CollectionSyncUseCase;
import app.ui.base.BaseViewModel;
import ar.repository.ArPhotoRepository;
import ar.repository.ContestRepository;

import javax.inject.Provider;

public final class SpecialViewModelProvider implements Provider {
   public final Provider<ArPhotoRepository> adsCacheProvider;
   public final Provider<CollectionSyncUseCase> adsLoaderProvider;
   public final Provider<ContestRepository> sessionProvider;

   /**
    * Parameter order is sessionProvider, adsCacheProvider, adsLoaderProvider, which does not match
    * the field declaration order.
    */
   public SpecialViewModelProvider(Provider<ContestRepository> sessionProvider, Provider<ArPhotoRepository> adsCacheProvider, Provider<CollectionSyncUseCase> adsLoaderProvider) {
      this.sessionProvider = sessionProvider;
      this.adsCacheProvider = adsCacheProvider;
      this.adsLoaderProvider = adsLoaderProvider;
   }

   @Override
   public Object get() {
      // The sessionProvider value goes first and the adsCacheProvider value second;
      // updateHoldsUseCase is assigned only after construction.
      BaseViewModel viewModel = new SpecialViewModel(this.sessionProvider.get(), this.adsCacheProvider.get());
      viewModel.updateHoldsUseCase = this.adsLoaderProvider.get();
      return viewModel;
   }
}
