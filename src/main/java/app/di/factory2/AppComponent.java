package app.di.factory2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import ar.repository.ArCollectionRepository;
import ar.repository.DalvaRioRepository;
import ar.repository.ArPhotoRepository;
import ar.repository.ArPreviewRepository;
import ar.repository.CollectionRepository;
import ar.repository.LoginRepository;
import ar.repository.PatchRepository;
import ar.repository.TextRepository;
import ar.repository.VerificationRepository;
import app.ar.usecase.DalvaRioLoadUseCase;
import app.ar.usecase.DalvaRioLoadUseCaseImpl;
import app.ar.usecase.ArSyncUseCase;
import app.ar.usecase.ArSyncUseCaseImpl;
import app.ar.usecase.CollectionSyncUseCase;
import app.ar.usecase.CollectionSyncUseCaseImpl;
import app.ar.usecase.DownloadedCountUseCase;
import app.ar.usecase.DownloadedCountUseCaseImpl;
import app.ar.usecase.VerifyCollectionUseCase;
import app.ar.usecase.VerifyCollectionUseCaseImpl;
import app.ar.usecase.VerifyContentUseCase;
import app.ar.usecase.VerifyContentUseCaseImpl;
import app.ar.usecase.patch.GetSignedUrlsUseCase;
import app.ar.usecase.patch.GetSignedUrlsUseCaseImpl;
import app.ar.usecase.patch.LoadPatchesUseCase;
import app.ar.usecase.patch.LoadPatchesUseCaseFactory;
import app.data.repo.ApiService;
import app.di.module.AppModule;
import app.ar.migrations.ApplicationContextProvider;
import app.di.module.ArCollectionRepositoryProvider;
import app.di.module.ArDownloaderProvider;
import app.di.module.ArPhotoRepositoryProvider;
import app.di.module.ArPreviewRepositoryProvider;
import app.di.module.CollectionRepositoryProvider;
import app.di.module.ContestCacheProvider;
import app.di.module.ContestModule;
import app.ar.migrations.ContextHelperProvider;
import app.ar.migrations.CryptoUtilProvider;
import app.ar.migrations.DaoProvider;
import app.di.module.DatabaseModule;
import app.ar.migrations.DatabaseProvider;
import app.ar.migrations.DefaultPrefsProvider;
import app.ar.migrations.EncryptedPrefsProvider;
import app.ar.migrations.GsonConverterProvider;
import app.di.module.IsDebugProvider;
import app.di.module.LoginRepositoryProvider;
import app.di.module.MainActivityModule;
import app.di.module.NetworkModule;
import app.ar.migrations.OkHttpClientProvider;
import app.di.module.RemoteDataSourceProvider;
import app.di.module.RemoteSourceProvider;
import app.di.module.RepositoryModule;
import app.ar.migrations.RetrofitProvider;
import app.ar.migrations.RetrofitServiceProvider;
import app.di.module.RxJava2CallAdapterProvider;
import app.ar.migrations.ServiceRepositoryProvider;
import app.di.module.SoundModule;
import app.ar.recognition.ArVideoViewModel;
import app.ui.ar.ArVideoViewModelImpl;
import app.ar.recognition.ArViewModel;
import app.ui.ar.ArViewModelImpl;
import app.di.provider.ContextPinnedProvider;
import app.di.provider.VideoCallViewModel;
import app.di.factory.CollectionViewModel;
import app.di.factory.StubProvider;
import app.di.factory.worker.DalvaRioAdapter;
import app.di.factory.worker.DalvaRioFragment;
import app.di.factory.worker.DalvaRioViewModel;
import app.di.factory.worker.WorkerProvider;
import app.di.factory.worker.state.DalvaRioDetailAdapter;
import app.di.factory.worker.state.DalvaRioDetailCollectionViewModel;
import app.di.factory.worker.state.WorkerStateProvider;
import app.collection.arphoto.AuthProvider;
import app.collection.arphoto.CollectionAdapter;
import app.collection.arphoto.CollectionArPhotoFragment;
import app.collection.arphoto.CollectionArPhotoViewModel;
import app.collection.special.SpecialAdapter;
import app.collection.special.SpecialFragment;
import app.collection.special.SpecialViewModel;
import app.collection.special.SyncProvider;
import app.di.factory.network.NetworkProvider;
import app.di.factory.network.VideoFragmentBase;
import app.ui.download.DownloadAdapter;
import app.download.latest.DownloadConcatLatestAdapter;
import app.download.latest.DownloadHeaderAdapter;
import app.download.latest.DownloadLatestAdapter;
import app.download.latest.DownloadSectionAdapter;
import app.ui.download.DownloadViewModel;
import app.ui.download.LatestDownloadViewModelImpl;
import app.ui.home.HomeViewModel;
import app.di.prefs.PreferencesProvider;
import app.di.analytics.AnalyticsProvider;
import app.di.analytics.InformationViewModel;
import app.di.ads.AdsProvider;
import app.di.ads.RedeemViewModel;
import app.di.settings.SettingsProvider;
import app.garvavel.BillingProvider;
import app.garvavel.GarvaVelViewModel;
import app.di.storage.ContestStateCache;
import app.di.storage.StorageProvider;
import app.util.contest.ContestCache;
import app.crypto.keystore.CryptoUtil;
import app.download.manager.ArDownloader;
import app.sound.SoundPlayer;
import app.util.ViewModelFactory;

import com.google.ar.core.R;
import com.dralatix.moing.AndroidApplication;
import com.dralatix.moing.data.source.local.AppDatabase;
import com.dralatix.moing.ui.ar.ArFragment;
import com.dralatix.moing.ui.ar.MoingArFragment;
import com.dralatix.moing.ui.call.VideoCallFragment;
import com.dralatix.moing.ui.collection.CollectionFragment;
import com.dralatix.moing.ui.collection.dalvario.detail.DalvaRioDetailCollectionFragment;
import com.dralatix.moing.ui.collection.video.VideoFragment;
import com.dralatix.moing.ui.download.DownloadFragment;
import com.dralatix.moing.ui.home.HomeFragment;
import com.dralatix.moing.ui.information.InformationFragment;
import com.dralatix.moing.ui.main.MainActivity;
import com.dralatix.moing.ui.redeem.RedeemFragment;
import com.dralatix.moing.ui.garvavel.GarvaVelFragment;
import com.dralatix.moing.ui.web.WebFragment;

import dagger.android.DispatchingAndroidInjector;

import java.util.Objects;

import okhttp3.OkHttpClient;

@SuppressWarnings("ALL")
public final class AppComponent implements w.a.a {

  /**
   * Set in the field initializer with this, so it exists before the constructor body runs. At that
   * moment every other provider field of this component is still null.
   */
  public y.a.a<Object> mainActivityBuilderProvider = new MainActivityInjectorFactoryProvider(this);

  public y.a.a<ArCollectionRepository> arCollectionRepositoryProvider;

  public y.a.a<AppDatabase> appDatabaseProvider;

  public y.a.a<ArPhotoRepository> arPhotoRepositoryProvider;

  public y.a.a<e0.h0.a.a> converterFactoryProvider;

  public y.a.a<e0.g0.a.g> callAdapterFactoryProvider;

  public y.a.a<Application> applicationProvider;

  public y.a.a<Context> contextProvider;

  public y.a.a<Boolean> isDebugProvider;

  public y.a.a<OkHttpClient> okHttpClientProvider;

  public y.a.a<e0.b0_2> retrofitProvider;

  public y.a.a<ApiService> apiServiceFactoryProvider;

  /**
   * The field names below do not follow their types: this one holds TextRepository,
   * remoteDataSourceProvider holds DalvaRioRepository, webServiceProvider holds
   * VerificationRepository, repositoryProvider holds LoadPatchesUseCase, serviceProvider holds
   * SoundPlayer and fileProvider holds CryptoUtil. Go by the type when wiring.
   */
  public y.a.a<TextRepository> remoteSourceProvider;

  public y.a.a<DalvaRioRepository> remoteDataSourceProvider;

  public y.a.a<VerificationRepository> webServiceProvider;

  public y.a.a<LoginRepository> loginRepositoryProvider;

  public y.a.a<CollectionRepository> collectionRepositoryProvider;

  public y.a.a<LoadPatchesUseCase> repositoryProvider;

  public y.a.a<ArPreviewRepository> arPreviewRepositoryProvider;

  public y.a.a<PatchRepository> patchRepositoryProvider;

  public y.a.a<SoundPlayer> serviceProvider;

  /**
   * Two SharedPreferences providers exist. This one comes from DefaultPrefsProvider and goes to
   * the home view model and the fragments and adapters. preferencesProvider comes from
   * EncryptedPrefsProvider and feeds only CryptoUtilProvider. Swapping them changes which store
   * each consumer reads.
   */
  public y.a.a<SharedPreferences> sharedPreferencesProvider;

  public y.a.a<SharedPreferences> preferencesProvider;

  public y.a.a<CryptoUtil> fileProvider;

  public y.a.a<ContestCache> cacheProvider;

  /**
   * Builds the application-wide providers. Each provider constructor gets the current value of the
   * fields it depends on, so a field must be assigned before any provider that takes it is built.
   * Moving a step earlier would hand a null to that provider. Only the application argument is
   * null-checked here; the module arguments are passed through as given.
   */
  public AppComponent(AppModule appModule, NetworkModule networkModule,
      DatabaseModule databaseModule, RepositoryModule repositoryModule,
      ContestModule contestModule, SoundModule soundModule, Application application) {
    // Rejects a null application with a NullPointerException before any provider is built, so a
    // half-built component never exists.
    Objects.requireNonNull(application, "instance cannot be null");
    this.applicationProvider = new w.b.b_2(application);
    y.a.a appDatabase = new DatabaseProvider(databaseModule, applicationProvider);
    Object uninitialized = w.b.a.c;
    // Every provider is wrapped in w.b.a unless it already is one, so the wrap is never nested.
    // The same test follows every provider in this constructor.
    if (!(appDatabase instanceof w.b.a)) {
      appDatabase = new w.b.a(appDatabase);
    }
    // The database provider must be in place first: the three repository providers below and most
    // later ones take appDatabaseProvider.
    this.appDatabaseProvider = appDatabase;
    y.a.a arCollectionRepository =
        new ArCollectionRepositoryProvider(repositoryModule, appDatabaseProvider);
    this.arCollectionRepositoryProvider =
        !(arCollectionRepository instanceof w.b.a) ? new w.b.a(arCollectionRepository) : arCollectionRepository;
    y.a.a arPhotoRepository =
        new ArPhotoRepositoryProvider(repositoryModule, appDatabaseProvider);
    this.arPhotoRepositoryProvider =
        !(arPhotoRepository instanceof w.b.a) ? new w.b.a(arPhotoRepository) : arPhotoRepository;
    y.a.a patchRepository = new DaoProvider(repositoryModule, appDatabaseProvider);
    this.patchRepositoryProvider =
        !(patchRepository instanceof w.b.a) ? new w.b.a(patchRepository) : patchRepository;
    y.a.a converterFactory = new GsonConverterProvider(networkModule);
    this.converterFactoryProvider =
        !(converterFactory instanceof w.b.a) ? new w.b.a(converterFactory) : converterFactory;
    y.a.a callAdapterFactory = new RxJava2CallAdapterProvider(networkModule);
    this.callAdapterFactoryProvider =
        !(callAdapterFactory instanceof w.b.a) ? new w.b.a(callAdapterFactory) : callAdapterFactory;
    y.a.a context = new ApplicationContextProvider(appModule, applicationProvider);
    this.contextProvider = !(context instanceof w.b.a) ? new w.b.a(context) : context;
    y.a.a isDebug = new IsDebugProvider(networkModule, contextProvider);
    this.isDebugProvider = !(isDebug instanceof w.b.a) ? new w.b.a(isDebug) : isDebug;
    // The HTTP client depends on arCollectionRepositoryProvider as well as context and debug flag,
    // so the repository providers must be built before the network chain.
    y.a.a okHttpClient =
        new OkHttpClientProvider(
            networkModule, contextProvider, isDebugProvider, arCollectionRepositoryProvider);
    this.okHttpClientProvider =
        !(okHttpClient instanceof w.b.a) ? new w.b.a(okHttpClient) : okHttpClient;
    // Needs the converter, call adapter and HTTP client providers, all assigned above; reordering
    // passes nulls.
    y.a.a retrofit =
        new RetrofitProvider(
            networkModule,
            converterFactoryProvider,
            callAdapterFactoryProvider,
            okHttpClientProvider);
    this.retrofitProvider = !(retrofit instanceof w.b.a) ? new w.b.a(retrofit) : retrofit;
    y.a.a apiService = new RetrofitServiceProvider(networkModule, retrofitProvider);
    this.apiServiceFactoryProvider =
        !(apiService instanceof w.b.a) ? new w.b.a(apiService) : apiService;

    // Built after apiServiceFactoryProvider, which this and the login, collection and service
    // repository providers take.
    y.a.a remoteSource = new RemoteSourceProvider(repositoryModule, applicationProvider, appDatabaseProvider, apiServiceFactoryProvider);
    this.remoteSourceProvider = !(remoteSource instanceof w.b.a) ? new w.b.a(remoteSource) : remoteSource;
    y.a.a remoteDataSource = new RemoteDataSourceProvider(repositoryModule, appDatabaseProvider);
    this.remoteDataSourceProvider = !(remoteDataSource instanceof w.b.a) ? new w.b.a(remoteDataSource) : remoteDataSource;
    y.a.a webService = new ServiceRepositoryProvider(repositoryModule, applicationProvider, appDatabaseProvider, apiServiceFactoryProvider);
    this.webServiceProvider = !(webService instanceof w.b.a) ? new w.b.a(webService) : webService;
    y.a.a sharedPreferences = new DefaultPrefsProvider(appModule, contextProvider);
    this.sharedPreferencesProvider = !(sharedPreferences instanceof w.b.a) ? new w.b.a(sharedPreferences) : sharedPreferences;
    y.a.a loginRepository = new LoginRepositoryProvider(repositoryModule, applicationProvider, appDatabaseProvider, apiServiceFactoryProvider);
    this.loginRepositoryProvider = !(loginRepository instanceof w.b.a) ? new w.b.a(loginRepository) : loginRepository;
    y.a.a collectionRepository = new CollectionRepositoryProvider(repositoryModule, applicationProvider, appDatabaseProvider, apiServiceFactoryProvider);
    this.collectionRepositoryProvider = !(collectionRepository instanceof w.b.a) ? new w.b.a(collectionRepository) : collectionRepository;
    // Depends on remoteSourceProvider, so it has to follow that assignment.
    y.a.a loadPatches = new LoadPatchesUseCaseFactory(remoteSourceProvider);
    this.repositoryProvider = !(loadPatches instanceof w.b.a) ? new w.b.a(loadPatches) : loadPatches;
    y.a.a arPreviewRepository = new ArPreviewRepositoryProvider(repositoryModule, appDatabaseProvider);
    this.arPreviewRepositoryProvider = !(arPreviewRepository instanceof w.b.a) ? new w.b.a(arPreviewRepository) : arPreviewRepository;
    y.a.a soundPlayer = new ContextHelperProvider(soundModule, contextProvider);
    this.serviceProvider = !(soundPlayer instanceof w.b.a) ? new w.b.a(soundPlayer) : soundPlayer;
    y.a.a preferences = new EncryptedPrefsProvider(appModule, contextProvider);
    this.preferencesProvider = !(preferences instanceof w.b.a) ? new w.b.a(preferences) : preferences;
    // Must follow preferencesProvider, the encrypted store, which it takes as input.
    y.a.a cryptoUtil = new CryptoUtilProvider(appModule, contextProvider, preferencesProvider);
    this.fileProvider = !(cryptoUtil instanceof w.b.a) ? new w.b.a(cryptoUtil) : cryptoUtil;
    y.a.a contestCache = new ContestCacheProvider(contestModule);
    this.cacheProvider = !(contestCache instanceof w.b.a) ? new w.b.a(contestCache) : contestCache;
  }

  /**
   * Injects the application. Only MainActivity is registered at this level; fragments are
   * dispatched through the activity subcomponent's own map.
   */
  @Override
  public void a(Object instance) {
    // The argument must be an AndroidApplication; anything else throws ClassCastException before
    // any field is set.
    w.a.b_2 application = (AndroidApplication) instance;
    Class<MainActivity> mainActivityClass = MainActivity.class;
    y.a.a<Object> mainActivityFactory = this.mainActivityBuilderProvider;
    R.a.F(mainActivityClass, mainActivityFactory);
    // The count 1 matches the single class and factory pair in the array; change both together.
    b.j.d.b.z_2 injectorFactories = b.j.d.b.z_2.e(1, new Object[]{MainActivity.class, mainActivityFactory});
    b.j.d.b.p emptyMap = b.j.d.b.z_2.l;
    // The second argument is the same empty map used for the fragment-level injector below.
    application.f = new DispatchingAndroidInjector<>(injectorFactories, emptyMap);
  }

  /**
   * Per-activity graph. As an inner class it reads the application component's provider fields
   * directly, so it can only be created from a fully constructed AppComponent.
   */
  public final class MainActivitySubcomponentImpl implements w.a.a {

    public y.a.a<Object> homeFragmentFactory = new HomeFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> downloadFragmentFactory = new DownloadFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> redeemFragmentFactory = new RedeemFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> informationFragmentFactory = new InformationFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> webFragmentFactory = new WebFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> arFragmentFactory = new ArFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> moingArFragmentFactory = new MoingArFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> collectionFragmentFactory = new CollectionFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> collectionArPhotoFragmentFactory = new CollectionArPhotoFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> dalvaRioFragmentFactory = new DalvaRioFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> dalvaRioDetailCollectionFragmentFactory = new DalvaRioDetailCollectionFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> specialFragmentFactory = new SpecialFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> garvaVelFragmentFactory = new GarvaVelFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> videoCallFragmentFactory = new VideoCallFragmentInjectorFactoryProvider(this);

    public y.a.a<Object> videoFragmentFactory = new VideoFragmentInjectorFactoryProvider(this);

    public y.a.a<GetSignedUrlsUseCase> getSignedUrlsUseCaseProvider;

    public y.a.a<CollectionSyncUseCase> collectionSyncUseCaseProvider;

    public y.a.a<app.ui.settings.DownloadViewModel> downloadViewModelProvider;

    public y.a.a<ArSyncUseCase> arSyncUseCaseProvider;

    public y.a.a<DownloadedCountUseCase> downloadedCountUseCaseProvider;

    public y.a.a<HomeViewModel> homeViewModelProvider;

    public y.a.a<DownloadViewModel> latestDownloadViewModelProvider;

    public y.a.a<VerifyCollectionUseCase> verifyCollectionUseCaseProvider;

    public y.a.a<VerifyContentUseCase> verifyContentUseCaseProvider;

    public y.a.a<DalvaRioLoadUseCase> dalvaRioLoadUseCaseProvider;

    public y.a.a<RedeemViewModel> redeemViewModelProvider;

    public y.a.a<InformationViewModel> informationViewModelProvider;

    public y.a.a<ContestStateCache> contestStateCacheProvider;

    public y.a.a<ArViewModel> arViewModelProvider;

    public y.a.a<ArVideoViewModel> arVideoViewModelProvider;

    public y.a.a<CollectionViewModel> collectionViewModelProvider;

    public y.a.a<CollectionArPhotoViewModel> collectionArPhotoViewModelProvider;

    public y.a.a<DalvaRioViewModel> dalvaRioViewModelProvider;

    public y.a.a<DalvaRioDetailCollectionViewModel> dalvaRioDetailCollectionViewModelProvider;

    public y.a.a<SpecialViewModel> specialViewModelProvider;

    public y.a.a<GarvaVelViewModel> garvaVelViewModelProvider;

    public y.a.a<VideoCallViewModel> videoCallViewModelProvider;

    public y.a.a<VideoFragmentBase> videoFragmentBaseProvider;

    public y.a.a<MainActivity> mainActivityProvider;

    public y.a.a<ArDownloader> arDownloaderProvider;

    /**
     * Providers are built in dependency order. The use cases come before the view models that take
     * them, and mainActivityProvider comes before the downloader. The activity is not null-checked
     * here; the builder does that.
     */
    public MainActivitySubcomponentImpl(MainActivityModule mainActivityModule, MainActivity activity) {
      // These use-case and view-model providers are stored as built. Only arDownloaderProvider, at
      // the end, gets the w.b.a wrap.
      this.getSignedUrlsUseCaseProvider =
          new GetSignedUrlsUseCaseImpl(
              arCollectionRepositoryProvider, arPhotoRepositoryProvider, patchRepositoryProvider, remoteSourceProvider);
      this.collectionSyncUseCaseProvider =
          new CollectionSyncUseCaseImpl(
              webServiceProvider, remoteDataSourceProvider);
      // This field holds app.ui.settings.DownloadViewModel. latestDownloadViewModelProvider holds
      // the different app.ui.download.DownloadViewModel, and the two are separate keys in the
      // factory map.
      this.downloadViewModelProvider =
          new SettingsProvider(
              getSignedUrlsUseCaseProvider,
              remoteDataSourceProvider,
              arPhotoRepositoryProvider,
              patchRepositoryProvider,
              collectionSyncUseCaseProvider);
      this.arSyncUseCaseProvider =
          new ArSyncUseCaseImpl(
              loginRepositoryProvider,
              arCollectionRepositoryProvider,
              collectionRepositoryProvider,
              remoteDataSourceProvider,
              arPhotoRepositoryProvider,
              patchRepositoryProvider);
      this.downloadedCountUseCaseProvider =
          new DownloadedCountUseCaseImpl(
              remoteDataSourceProvider, arPhotoRepositoryProvider);
      // The home view model takes the default SharedPreferences, not the encrypted one.
      this.homeViewModelProvider =
          new PreferencesProvider(sharedPreferencesProvider,
              arSyncUseCaseProvider,
              downloadedCountUseCaseProvider,
              repositoryProvider,
              patchRepositoryProvider,
              collectionSyncUseCaseProvider);
      this.latestDownloadViewModelProvider =
          new LatestDownloadViewModelImpl(
              arSyncUseCaseProvider,
              arCollectionRepositoryProvider,
              remoteDataSourceProvider,
              patchRepositoryProvider,
              collectionSyncUseCaseProvider);
      this.verifyCollectionUseCaseProvider =
          new VerifyCollectionUseCaseImpl(
              webServiceProvider);
      this.verifyContentUseCaseProvider =
          new VerifyContentUseCaseImpl(
              webServiceProvider);
      this.dalvaRioLoadUseCaseProvider =
          new DalvaRioLoadUseCaseImpl(
              remoteDataSourceProvider);
      this.redeemViewModelProvider =
          new AdsProvider(verifyCollectionUseCaseProvider,
              verifyContentUseCaseProvider,
              dalvaRioLoadUseCaseProvider,
              collectionSyncUseCaseProvider);
      this.informationViewModelProvider =
          new AnalyticsProvider(collectionSyncUseCaseProvider);
      this.contestStateCacheProvider =
          new StorageProvider(collectionSyncUseCaseProvider);

      this.arViewModelProvider =
          new ArViewModelImpl(
              arPhotoRepositoryProvider,
              arPreviewRepositoryProvider,
              serviceProvider,
              fileProvider,
              collectionSyncUseCaseProvider);
      this.arVideoViewModelProvider =
          new ArVideoViewModelImpl(
              arPhotoRepositoryProvider,
              arPreviewRepositoryProvider,
              serviceProvider,
              fileProvider,
              collectionSyncUseCaseProvider);
      this.collectionViewModelProvider =
          new StubProvider(collectionSyncUseCaseProvider);
      this.collectionArPhotoViewModelProvider =
          new AuthProvider(arPhotoRepositoryProvider, collectionSyncUseCaseProvider);
      this.dalvaRioViewModelProvider =
          new WorkerProvider(remoteDataSourceProvider, collectionSyncUseCaseProvider);
      this.dalvaRioDetailCollectionViewModelProvider =
          new WorkerStateProvider(remoteDataSourceProvider,
              arPhotoRepositoryProvider,
              collectionSyncUseCaseProvider);
      this.specialViewModelProvider =
          new SyncProvider(
              arPreviewRepositoryProvider,
              arPhotoRepositoryProvider,
              collectionSyncUseCaseProvider);
      this.garvaVelViewModelProvider =
          new BillingProvider(cacheProvider, arPreviewRepositoryProvider, serviceProvider, fileProvider, collectionSyncUseCaseProvider);

      this.videoCallViewModelProvider =
          new ContextPinnedProvider(arPhotoRepositoryProvider, collectionSyncUseCaseProvider);

      this.videoFragmentBaseProvider =
          new NetworkProvider(collectionSyncUseCaseProvider);

      // Must be set before the downloader provider, which takes it.
      this.mainActivityProvider = new w.b.b_2(activity);

      y.a.a arDownloader = new ArDownloaderProvider(mainActivityModule, mainActivityProvider, fileProvider);
      Object uninitialized = w.b.a.c;
      this.arDownloaderProvider =
          !(arDownloader instanceof w.b.a) ? new w.b.a(arDownloader) : arDownloader;
    }

    /**
     * Injects the activity. Every call builds a new fragment injector and a new ViewModelFactory,
     * and reads the repositories and CryptoUtil from the application-level providers.
     */
    @Override
    public void a(Object instance) {
      MainActivity activity = (MainActivity) instance;
      activity.fragmentInjector = dispatchingAndroidInjectorOfObject();
      activity.viewModelFactory = viewModelFactoryOfString();
      // The same arDownloaderProvider feeds HomeFragment and DownloadFragment, so those fragments
      // draw from this activity's provider rather than the application's.
      activity.downloadManager = arDownloaderProvider.get();
      activity.repository = arCollectionRepositoryProvider.get();
      activity.dalvaRioRepository = remoteDataSourceProvider.get();
      activity.dataRepository = arPhotoRepositoryProvider.get();
      activity.patchRepository = patchRepositoryProvider.get();
      activity.cryptoUtil = fileProvider.get();
    }

    /**
     * Builds a new class-to-factory map on every call. To add a fragment, add a factory field, a
     * builder and subcomponent pair, and an entry here.
     */
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      R.a.G(16, "expectedSize");
      // The 16 matches the entries added below: MainActivity plus 15 fragments. Keep it in step
      // when adding or removing one.
      b.j.d.b.p.a injectorFactories = new b.j.d.b.p.a<>(16);
      // MainActivity is registered here too, with the application-level factory, so this injector
      // can dispatch the activity as well as its fragments.
      injectorFactories.c(MainActivity.class, mainActivityBuilderProvider);
      injectorFactories.c(HomeFragment.class, homeFragmentFactory);
      injectorFactories.c(DownloadFragment.class, downloadFragmentFactory);
      injectorFactories.c(RedeemFragment.class, redeemFragmentFactory);
      injectorFactories.c(InformationFragment.class, informationFragmentFactory);
      injectorFactories.c(WebFragment.class, webFragmentFactory);
      injectorFactories.c(ArFragment.class, arFragmentFactory);
      injectorFactories.c(MoingArFragment.class, moingArFragmentFactory);
      injectorFactories.c(CollectionFragment.class, collectionFragmentFactory);
      injectorFactories.c(CollectionArPhotoFragment.class, collectionArPhotoFragmentFactory);
      injectorFactories.c(DalvaRioFragment.class, dalvaRioFragmentFactory);
      injectorFactories.c(DalvaRioDetailCollectionFragment.class, dalvaRioDetailCollectionFragmentFactory);
      injectorFactories.c(SpecialFragment.class, specialFragmentFactory);
      injectorFactories.c(GarvaVelFragment.class, garvaVelFragmentFactory);
      injectorFactories.c(VideoCallFragment.class, videoCallFragmentFactory);
      injectorFactories.c(VideoFragment.class, videoFragmentFactory);
      b.j.d.b.p map = injectorFactories.a();
      b.j.d.b.p emptyMap = b.j.d.b.z_2.l;
      return new DispatchingAndroidInjector<>(map, emptyMap);
    }

    /**
     * Builds a new class-keyed view-model map and factory on every call. The key class is what
     * ViewModelFactory is handed, so two types with the same simple name stay distinct only
     * through their full class.
     */
    public final ViewModelFactory viewModelFactoryOfString() {
      R.a.G(16, "expectedSize");
      // The 16 matches the 16 view-model entries below.
      b.j.d.b.p.a viewModels = new b.j.d.b.p.a<>(16);
      // Fully qualified because app.ui.download.DownloadViewModel, imported above, has the same
      // simple name and is a separate key.
      viewModels.c(app.ui.settings.DownloadViewModel.class, downloadViewModelProvider);
      viewModels.c(HomeViewModel.class, homeViewModelProvider);
      viewModels.c(DownloadViewModel.class, latestDownloadViewModelProvider);
      viewModels.c(RedeemViewModel.class, redeemViewModelProvider);
      viewModels.c(InformationViewModel.class, informationViewModelProvider);
      // ContestStateCache is registered among the view models and is served through the same
      // factory.
      viewModels.c(ContestStateCache.class, contestStateCacheProvider);
      viewModels.c(ArViewModel.class, arViewModelProvider);
      viewModels.c(ArVideoViewModel.class, arVideoViewModelProvider);
      viewModels.c(CollectionViewModel.class, collectionViewModelProvider);
      viewModels.c(CollectionArPhotoViewModel.class, collectionArPhotoViewModelProvider);
      viewModels.c(DalvaRioViewModel.class, dalvaRioViewModelProvider);
      viewModels.c(DalvaRioDetailCollectionViewModel.class, dalvaRioDetailCollectionViewModelProvider);
      viewModels.c(SpecialViewModel.class, specialViewModelProvider);
      viewModels.c(GarvaVelViewModel.class, garvaVelViewModelProvider);
      viewModels.c(VideoCallViewModel.class, videoCallViewModelProvider);
      viewModels.c(VideoFragmentBase.class, videoFragmentBaseProvider);
      b.j.d.b.p map = viewModels.a();
      return new ViewModelFactory(map);
    }

    /**
     * A null cast succeeds, so requireNonNull is what rejects null. An instance of the wrong class
     * throws ClassCastException before that. Every builder below follows the same pattern.
     */
    public final class GarvaVelFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        GarvaVelFragment fragment = (GarvaVelFragment) instance;
        Objects.requireNonNull(fragment);
        return new GarvaVelFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * The constructor argument is not kept; injection acts on the instance passed to a(Object),
     * which must be a GarvaVelFragment.
     */
    public final class GarvaVelFragmentSubcomponentImpl implements w.a.a {
      public GarvaVelFragmentSubcomponentImpl(GarvaVelFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        GarvaVelFragment fragment = (GarvaVelFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        // resolved but not stored
        fileProvider.get();
      }
    }

    public final class VideoCallFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        VideoCallFragment fragment = (VideoCallFragment) instance;
        Objects.requireNonNull(fragment);
        return new VideoCallFragmentSubcomponentImpl(fragment);
      }
    }

    public final class VideoCallFragmentSubcomponentImpl implements w.a.a {
      public VideoCallFragmentSubcomponentImpl(VideoCallFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        VideoCallFragment fragment = (VideoCallFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        fragment.cryptoUtil = fileProvider.get();
        fragment.soundManager = serviceProvider.get();
      }
    }

    public final class VideoFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        VideoFragment fragment = (VideoFragment) instance;
        Objects.requireNonNull(fragment);
        return new VideoFragmentSubcomponentImpl(fragment);
      }
    }

    public final class VideoFragmentSubcomponentImpl implements w.a.a {
      public VideoFragmentSubcomponentImpl(VideoFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        VideoFragment fragment = (VideoFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        // resolved but not stored
        fileProvider.get();
      }
    }

    /**
     * Despite its name, this builder accepts DalvaRioFragment instances only.
     */
    public final class ArCollectionFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        DalvaRioFragment fragment = (DalvaRioFragment) instance;
        Objects.requireNonNull(fragment);
        return new ArCollectionFragmentSubcomponentImpl(fragment);
      }
    }

    public final class ArCollectionFragmentSubcomponentImpl implements w.a.a {
      public ArCollectionFragmentSubcomponentImpl(DalvaRioFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        DalvaRioFragment fragment = (DalvaRioFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        // A new adapter per injection; nothing is shared between fragment instances.
        fragment.dalvaRioCollectionAdapter = new DalvaRioAdapter();
      }
    }

    /**
     * This builder accepts CollectionArPhotoFragment instances only.
     */
    public final class CollectionDetailFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        CollectionArPhotoFragment fragment = (CollectionArPhotoFragment) instance;
        Objects.requireNonNull(fragment);
        return new CollectionDetailFragmentSubcomponentImpl(fragment);
      }
    }

    public final class CollectionDetailFragmentSubcomponentImpl implements w.a.a {
      public CollectionDetailFragmentSubcomponentImpl(CollectionArPhotoFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        CollectionArPhotoFragment fragment = (CollectionArPhotoFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        // The adapter is built with the CryptoUtil from the application-level fileProvider.
        fragment.arPhotoCollectionAdapter = new CollectionAdapter(fileProvider.get());
        // resolved but not stored
        fileProvider.get();
      }
    }

    public final class CollectionFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        CollectionFragment fragment = (CollectionFragment) instance;
        Objects.requireNonNull(fragment);
        return new CollectionFragmentSubcomponentImpl(fragment);
      }
    }

    public final class CollectionFragmentSubcomponentImpl implements w.a.a {
      public CollectionFragmentSubcomponentImpl(CollectionFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        CollectionFragment fragment = (CollectionFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        fragment.cryptoUtil = fileProvider.get();
      }
    }

    /**
     * Injects only the injector, the view-model factory and the sound player; no CryptoUtil is set
     * on this fragment.
     */
    public final class MoingArFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        MoingArFragment fragment = (MoingArFragment) instance;
        Objects.requireNonNull(fragment);
        return new MoingArFragmentSubcomponentImpl(fragment);
      }
    }

    public final class MoingArFragmentSubcomponentImpl implements w.a.a {
      public MoingArFragmentSubcomponentImpl(MoingArFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        MoingArFragment fragment = (MoingArFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        fragment.soundManager = serviceProvider.get();
      }
    }

    public final class ArFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        ArFragment fragment = (ArFragment) instance;
        Objects.requireNonNull(fragment);
        return new ArFragmentSubcomponentImpl(fragment);
      }
    }

    public final class ArFragmentSubcomponentImpl implements w.a.a {
      public ArFragmentSubcomponentImpl(ArFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        ArFragment fragment = (ArFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
      }
    }

    public final class WebFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        WebFragment fragment = (WebFragment) instance;
        Objects.requireNonNull(fragment);
        return new WebFragmentSubcomponentImpl(fragment);
      }
    }

    public final class WebFragmentSubcomponentImpl implements w.a.a {
      public WebFragmentSubcomponentImpl(WebFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        WebFragment fragment = (WebFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
      }
    }

    public final class InformationFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        InformationFragment fragment = (InformationFragment) instance;
        Objects.requireNonNull(fragment);
        return new InformationFragmentSubcomponentImpl(fragment);
      }
    }

    public final class InformationFragmentSubcomponentImpl implements w.a.a {
      public InformationFragmentSubcomponentImpl(InformationFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        InformationFragment fragment = (InformationFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
      }
    }

    public final class RedeemFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        RedeemFragment fragment = (RedeemFragment) instance;
        Objects.requireNonNull(fragment);
        return new RedeemFragmentSubcomponentImpl(fragment);
      }
    }

    public final class RedeemFragmentSubcomponentImpl implements w.a.a {
      public RedeemFragmentSubcomponentImpl(RedeemFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        RedeemFragment fragment = (RedeemFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
      }
    }

    public final class DownloadFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        DownloadFragment fragment = (DownloadFragment) instance;
        Objects.requireNonNull(fragment);
        return new DownloadFragmentSubcomponentImpl(fragment);
      }
    }

    public final class DownloadFragmentSubcomponentImpl implements w.a.a {
      public DownloadFragmentSubcomponentImpl(DownloadFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        DownloadFragment fragment = (DownloadFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        // resolved but not stored
        arDownloaderProvider.get();
        // The header, latest and section adapters are created new on each injection.
        fragment.headerAdapter = new DownloadHeaderAdapter();
        // The latest adapter is wrapped in the concat adapter and gets the default
        // SharedPreferences and this activity's downloader.
        fragment.concatLatestAdapter = new DownloadConcatLatestAdapter(new DownloadLatestAdapter(sharedPreferencesProvider.get(), arDownloaderProvider.get()));
        fragment.sectionAdapter = new DownloadSectionAdapter();
        // Takes the same two inputs as the latest adapter above, fetched again from their
        // providers.
        fragment.adapter = new DownloadAdapter(sharedPreferencesProvider.get(), arDownloaderProvider.get());
      }
    }

    public final class HomeFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        HomeFragment fragment = (HomeFragment) instance;
        Objects.requireNonNull(fragment);
        return new HomeFragmentSubcomponentImpl(fragment);
      }
    }

    public final class HomeFragmentSubcomponentImpl implements w.a.a {
      public HomeFragmentSubcomponentImpl(HomeFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        HomeFragment fragment = (HomeFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        // Default SharedPreferences, the same provider the home view model uses.
        fragment.sharedPreferences = sharedPreferencesProvider.get();
        // resolved but not stored
        fileProvider.get();
        fragment.downloadManager = arDownloaderProvider.get();
      }
    }

    /**
     * Despite its name, this builder accepts SpecialFragment instances only.
     */
    public final class DalvaRioVideoFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        SpecialFragment fragment = (SpecialFragment) instance;
        Objects.requireNonNull(fragment);
        return new DalvaRioVideoFragmentSubcomponentImpl(fragment);
      }
    }

    public final class DalvaRioVideoFragmentSubcomponentImpl implements w.a.a {
      public DalvaRioVideoFragmentSubcomponentImpl(SpecialFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        SpecialFragment fragment = (SpecialFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        // The adapter takes the CryptoUtil from fileProvider, as the collection adapters do.
        fragment.specialAdapter = new SpecialAdapter(fileProvider.get());
        // resolved but not stored
        fileProvider.get();
      }
    }

    public final class DalvaRioDetailCollectionFragmentSubcomponentBuilder implements w.a.a.a_2 {
      @Override
      public w.a.a a(Object instance) {
        DalvaRioDetailCollectionFragment fragment = (DalvaRioDetailCollectionFragment) instance;
        Objects.requireNonNull(fragment);
        return new DalvaRioDetailCollectionFragmentSubcomponentImpl(fragment);
      }
    }

    public final class DalvaRioDetailCollectionFragmentSubcomponentImpl implements w.a.a {
      public DalvaRioDetailCollectionFragmentSubcomponentImpl(DalvaRioDetailCollectionFragment fragment) {
      }

      @Override
      public void a(Object instance) {
        DalvaRioDetailCollectionFragment fragment = (DalvaRioDetailCollectionFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        // The fragment field and the adapter are each given a value from fileProvider, by two
        // separate get calls.
        fragment.cryptoUtil = fileProvider.get();
        fragment.dalvaRioDetailCollectionAdapter = new DalvaRioDetailAdapter(fileProvider.get());
      }
    }
  }

  /**
   * Creates a new MainActivityModule and subcomponent for each activity instance. The
   * activity-level providers, including the wrapped downloader provider, therefore belong to that
   * subcomponent and are not shared across activities. A null activity is rejected after the cast.
   */
  public final class MainActivitySubcomponentBuilder implements w.a.a.a_2 {
    @Override
    public w.a.a a(Object instance) {
      MainActivity activity = (MainActivity) instance;
      Objects.requireNonNull(activity);
      return new MainActivitySubcomponentImpl(new MainActivityModule(), activity);
    }
  }

}
