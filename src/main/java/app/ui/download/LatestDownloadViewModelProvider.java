/*
 * Builds a DownloadViewModel on demand from five providers. Four feed its constructor in the order
 * arSync, account, dalvaRio, patch. The fifth fills BaseViewModel's updateHoldsUseCase field
 * afterwards. Every provider is asked again on each get, so whether dependencies are shared
 * depends on how those providers are scoped.
 */
package app.ui.download;

import app.ar.usecase.ArSyncUseCase;
import app.ar.usecase.CollectionSyncUseCase;
import app.download.latest.DownloadViewModel;
import app.ui.base.BaseViewModel;
import ar.repository.AccountRepository;
import ar.repository.DalvaRioRepository;
import ar.repository.PatchRepository;

import javax.inject.Provider;

/**
 * Makes a new DownloadFragment view model on each get call; updateHoldsUseCase is set only
 * after its constructor has run.
 */
public final class LatestDownloadViewModelProvider implements Provider {
   public final Provider<ArSyncUseCase> arSyncUseCaseProvider;
   public final Provider<AccountRepository> accountRepositoryProvider;
   public final Provider<DalvaRioRepository> dalvaRioRepositoryProvider;
   public final Provider<PatchRepository> patchRepositoryProvider;
   /**
    * Unlike the other four, its value goes to a field and not to the constructor.
    */
   public final Provider<CollectionSyncUseCase> updateHoldsUseCaseProvider;

   public LatestDownloadViewModelProvider(Provider<ArSyncUseCase> arSyncUseCaseProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<DalvaRioRepository> dalvaRioRepositoryProvider, Provider<PatchRepository> patchRepositoryProvider, Provider<CollectionSyncUseCase> updateHoldsUseCaseProvider) {
      this.arSyncUseCaseProvider = arSyncUseCaseProvider;
      this.accountRepositoryProvider = accountRepositoryProvider;
      this.dalvaRioRepositoryProvider = dalvaRioRepositoryProvider;
      this.patchRepositoryProvider = patchRepositoryProvider;
      this.updateHoldsUseCaseProvider = updateHoldsUseCaseProvider;
   }

   /**
    * Provider is used raw, so get returns Object and the caller must cast it.
    */
   @Override
   public Object get() {
      BaseViewModel viewModel = new DownloadViewModel(this.arSyncUseCaseProvider.get(), this.accountRepositoryProvider.get(), this.dalvaRioRepositoryProvider.get(), this.patchRepositoryProvider.get());
      viewModel.updateHoldsUseCase = this.updateHoldsUseCaseProvider.get();
      return viewModel;
   }
}
