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
import app.ar.migrations.PresenterProvider;
import app.di.module.ArPhotoRepositoryProvider;
import app.ar.migrations.RepositoryProvider;
import app.di.module.CollectionRepositoryProvider;
import app.ar.migrations.ApiServiceProvider;
import app.di.module.ContestModule;
import app.ar.migrations.ContextHelperProvider;
import app.ar.migrations.CryptoUtilProvider;
import app.ar.migrations.DaoProvider;
import app.ar.migrations.ArMigrations;
import app.ar.migrations.DatabaseProvider;
import app.ar.migrations.DefaultPrefsProvider;
import app.ar.migrations.EncryptedPrefsProvider;
import app.ar.migrations.GsonConverterProvider;
import app.di.module.IsDebugProvider;
import app.di.module.LoginRepositoryProvider;
import app.di.module.MainActivityModule;
import app.ar.migrations.ArConfig;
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
import app.ui.ar.ArVideoViewModelProvider;
import app.ar.recognition.ArViewModel;
import app.ui.ar.ArViewModelProvider;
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
import app.download.latest.DownloadViewModel;
import app.ui.download.LatestDownloadViewModelImpl;
import app.di.prefs.HomeViewModel;
import app.di.prefs.PreferencesProvider;
import app.di.analytics.AnalyticsProvider;
import app.di.analytics.InformationViewModel;
import app.di.ads.AdsProvider;
import app.di.ads.RedeemViewModel;
import app.di.settings.SettingsProvider;
import app.garvavel.GarvaVelViewModelProvider;
import app.garvavel.GarvaVelViewModel;
import app.di.storage.ContestStateCache;
import app.di.storage.StorageProvider;
import app.vision.face.FaceFrameAnalyzer;
import app.crypto.keystore.CryptoUtil;
import app.download.manager.ArDownloader;
import app.sound.SoundPlayer;
import app.util.ViewModelFactory;

import com.dralatix.moing.AndroidApplication;
import com.google.common.collect.ImmutableMap;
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

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("ALL")
public final class AppComponent implements AndroidInjector<AndroidApplication> {

  /**
   * Set in the field initializer with this, so it exists before the constructor body runs. At that
   * moment every other provider field of this component is still null.
   */
  public Provider<Object> mainActivityBuilderProvider = new MainActivityBuilderProviderFactory(this);

  public Provider<ArCollectionRepository> arCollectionRepositoryProvider;

  public Provider<AppDatabase> appDatabaseProvider;

  public Provider<ArPhotoRepository> arPhotoRepositoryProvider;

  public Provider<GsonConverterFactory> converterFactoryProvider;

  public Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

  public Provider<Application> applicationProvider;

  public Provider<Context> contextProvider;

  public Provider<Boolean> isDebugProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<ApiService> apiServiceFactoryProvider;

  /**
   * The field names below do not follow their types: this one holds TextRepository,
   * remoteDataSourceProvider holds DalvaRioRepository, webServiceProvider holds
   * VerificationRepository, repositoryProvider holds LoadPatchesUseCase, serviceProvider holds
   * SoundPlayer and fileProvider holds CryptoUtil. Go by the type when wiring.
   */
  public Provider<TextRepository> remoteSourceProvider;

  public Provider<DalvaRioRepository> remoteDataSourceProvider;

  public Provider<VerificationRepository> webServiceProvider;

  public Provider<LoginRepository> loginRepositoryProvider;

  public Provider<CollectionRepository> collectionRepositoryProvider;

  public Provider<LoadPatchesUseCase> repositoryProvider;

  public Provider<ArPreviewRepository> arPreviewRepositoryProvider;

  public Provider<PatchRepository> patchRepositoryProvider;

  public Provider<SoundPlayer> serviceProvider;

  /**
   * Two SharedPreferences providers exist. This one comes from DefaultPrefsProvider and goes to
   * the home view model and the fragments and adapters. preferencesProvider comes from
   * EncryptedPrefsProvider and feeds only CryptoUtilProvider. Swapping them changes which store
   * each consumer reads.
   */
  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<SharedPreferences> preferencesProvider;

  public Provider<CryptoUtil> fileProvider;

  public Provider<FaceFrameAnalyzer> cacheProvider;

  /**
   * Builds the application-wide providers. Each provider constructor gets the current value of the
   * fields it depends on, so a field must be assigned before any provider that takes it is built.
   * Moving a step earlier would hand a null to that provider. Only the application argument is
   * null-checked here; the module arguments are passed through as given.
   */
  public AppComponent(AppModule appModule, ArConfig networkModule,
      ArMigrations databaseModule, RepositoryModule repositoryModule,
      ContestModule contestModule, SoundModule soundModule, Application application) {
    // Rejects a null application with a NullPointerException before any provider is built, so a
    // half-built component never exists.
    Objects.requireNonNull(application, "instance cannot be null");
    this.applicationProvider = InstanceFactory.create(application);
    Provider appDatabase = new DatabaseProvider(databaseModule, applicationProvider);
    // Every provider is wrapped in DoubleCheck unless it already is one, so the wrap is never nested.
    // The same test follows every provider in this constructor.
    if (!(appDatabase instanceof DoubleCheck)) {
      appDatabase = DoubleCheck.provider(appDatabase);
    }
    // The database provider must be in place first: the three repository providers below and most
    // later ones take appDatabaseProvider.
    this.appDatabaseProvider = appDatabase;
    Provider arCollectionRepository =
        new ArCollectionRepositoryProvider(repositoryModule, appDatabaseProvider);
    this.arCollectionRepositoryProvider =
        !(arCollectionRepository instanceof DoubleCheck) ? DoubleCheck.provider(arCollectionRepository) : arCollectionRepository;
    Provider arPhotoRepository =
        new ArPhotoRepositoryProvider(repositoryModule, appDatabaseProvider);
    this.arPhotoRepositoryProvider =
        !(arPhotoRepository instanceof DoubleCheck) ? DoubleCheck.provider(arPhotoRepository) : arPhotoRepository;
    Provider patchRepository = new DaoProvider(repositoryModule, appDatabaseProvider);
    this.patchRepositoryProvider =
        !(patchRepository instanceof DoubleCheck) ? DoubleCheck.provider(patchRepository) : patchRepository;
    Provider converterFactory = new GsonConverterProvider(networkModule);
    this.converterFactoryProvider =
        !(converterFactory instanceof DoubleCheck) ? DoubleCheck.provider(converterFactory) : converterFactory;
    Provider callAdapterFactory = new RxJava2CallAdapterProvider(networkModule);
    this.callAdapterFactoryProvider =
        !(callAdapterFactory instanceof DoubleCheck) ? DoubleCheck.provider(callAdapterFactory) : callAdapterFactory;
    Provider context = new ApplicationContextProvider(appModule, applicationProvider);
    this.contextProvider = !(context instanceof DoubleCheck) ? DoubleCheck.provider(context) : context;
    Provider isDebug = new IsDebugProvider(networkModule, contextProvider);
    this.isDebugProvider = !(isDebug instanceof DoubleCheck) ? DoubleCheck.provider(isDebug) : isDebug;
    // The HTTP client depends on arCollectionRepositoryProvider as well as context and debug flag,
    // so the repository providers must be built before the network chain.
    Provider okHttpClient =
        new OkHttpClientProvider(
            networkModule, contextProvider, isDebugProvider, arCollectionRepositoryProvider);
    this.okHttpClientProvider =
        !(okHttpClient instanceof DoubleCheck) ? DoubleCheck.provider(okHttpClient) : okHttpClient;
    // Needs the converter, call adapter and HTTP client providers, all assigned above; reordering
    // passes nulls.
    Provider retrofit =
        new RetrofitProvider(
            networkModule,
            contextProvider,
            converterFactoryProvider,
            callAdapterFactoryProvider,
            okHttpClientProvider);
    this.retrofitProvider = !(retrofit instanceof DoubleCheck) ? DoubleCheck.provider(retrofit) : retrofit;
    Provider apiService = new RetrofitServiceProvider(networkModule, retrofitProvider);
    this.apiServiceFactoryProvider =
        !(apiService instanceof DoubleCheck) ? DoubleCheck.provider(apiService) : apiService;

    // Built after apiServiceFactoryProvider, which this and the login, collection and service
    // repository providers take.
    Provider remoteSource = new RemoteSourceProvider(repositoryModule, applicationProvider, appDatabaseProvider, apiServiceFactoryProvider);
    this.remoteSourceProvider = !(remoteSource instanceof DoubleCheck) ? DoubleCheck.provider(remoteSource) : remoteSource;
    Provider remoteDataSource = new RemoteDataSourceProvider(repositoryModule, appDatabaseProvider);
    this.remoteDataSourceProvider = !(remoteDataSource instanceof DoubleCheck) ? DoubleCheck.provider(remoteDataSource) : remoteDataSource;
    Provider webService = new ServiceRepositoryProvider(repositoryModule, applicationProvider, appDatabaseProvider, apiServiceFactoryProvider);
    this.webServiceProvider = !(webService instanceof DoubleCheck) ? DoubleCheck.provider(webService) : webService;
    Provider sharedPreferences = new DefaultPrefsProvider(appModule, contextProvider);
    this.sharedPreferencesProvider = !(sharedPreferences instanceof DoubleCheck) ? DoubleCheck.provider(sharedPreferences) : sharedPreferences;
    Provider loginRepository = new LoginRepositoryProvider(repositoryModule, applicationProvider, appDatabaseProvider, apiServiceFactoryProvider);
    this.loginRepositoryProvider = !(loginRepository instanceof DoubleCheck) ? DoubleCheck.provider(loginRepository) : loginRepository;
    Provider collectionRepository = new CollectionRepositoryProvider(repositoryModule, applicationProvider, appDatabaseProvider, apiServiceFactoryProvider);
    this.collectionRepositoryProvider = !(collectionRepository instanceof DoubleCheck) ? DoubleCheck.provider(collectionRepository) : collectionRepository;
    // Depends on remoteSourceProvider, so it has to follow that assignment.
    Provider loadPatches = new LoadPatchesUseCaseFactory(remoteSourceProvider);
    this.repositoryProvider = !(loadPatches instanceof DoubleCheck) ? DoubleCheck.provider(loadPatches) : loadPatches;
    Provider arPreviewRepository = new RepositoryProvider(repositoryModule, appDatabaseProvider);
    this.arPreviewRepositoryProvider = !(arPreviewRepository instanceof DoubleCheck) ? DoubleCheck.provider(arPreviewRepository) : arPreviewRepository;
    Provider soundPlayer = new ContextHelperProvider(soundModule, contextProvider);
    this.serviceProvider = !(soundPlayer instanceof DoubleCheck) ? DoubleCheck.provider(soundPlayer) : soundPlayer;
    Provider preferences = new EncryptedPrefsProvider(appModule, contextProvider);
    this.preferencesProvider = !(preferences instanceof DoubleCheck) ? DoubleCheck.provider(preferences) : preferences;
    // Must follow preferencesProvider, the encrypted store, which it takes as input.
    Provider cryptoUtil = new CryptoUtilProvider(appModule, contextProvider, preferencesProvider);
    this.fileProvider = !(cryptoUtil instanceof DoubleCheck) ? DoubleCheck.provider(cryptoUtil) : cryptoUtil;
    Provider contestCache = new ApiServiceProvider(contestModule);
    this.cacheProvider = !(contestCache instanceof DoubleCheck) ? DoubleCheck.provider(contestCache) : contestCache;
  }

  /**
   * Injects the application. Only MainActivity is registered at this level; fragments are
   * dispatched through the activity subcomponent's own map.
   */
  @Override
  public void inject(AndroidApplication instance) {
    // The argument must be an AndroidApplication; anything else throws ClassCastException before
    // any field is set.
    DaggerApplication application = (AndroidApplication) instance;
    Class<MainActivity> mainActivityClass = MainActivity.class;
    Provider<Object> mainActivityFactory = this.mainActivityBuilderProvider;
    ImmutableMap injectorFactories = ImmutableMap.of(mainActivityClass, mainActivityFactory);
    ImmutableMap emptyMap = ImmutableMap.of();
    // The second argument is the same empty map used for the fragment-level injector below.
    DaggerApplication_MembersInjector.injectAndroidInjector(application, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap));
  }

  /**
   * Per-activity graph. As an inner class it reads the application component's provider fields
   * directly, so it can only be created from a fully constructed AppComponent.
   */
  public final class MainActivitySubcomponentImpl implements AndroidInjector {

    public Provider<Object> homeFragmentFactory = new FragmentProvider1Factory(this);

    public Provider<Object> downloadFragmentFactory = new FragmentProvider2Factory(this);

    public Provider<Object> redeemFragmentFactory = new FragmentProvider3Factory(this);

    public Provider<Object> informationFragmentFactory = new FragmentProvider4Factory(this);

    public Provider<Object> webFragmentFactory = new FragmentProvider5Factory(this);

    public Provider<Object> arFragmentFactory = new FragmentProvider6Factory(this);

    public Provider<Object> moingArFragmentFactory = new FragmentProvider7Factory(this);

    public Provider<Object> collectionFragmentFactory = new FragmentProvider8Factory(this);

    public Provider<Object> collectionArPhotoFragmentFactory = new FragmentProvider9Factory(this);

    public Provider<Object> dalvaRioFragmentFactory = new FragmentProvider10Factory(this);

    public Provider<Object> dalvaRioDetailCollectionFragmentFactory = new FragmentProvider11Factory(this);

    public Provider<Object> specialFragmentFactory = new FragmentProvider12Factory(this);

    public Provider<Object> garvaVelFragmentFactory = new FragmentProvider13Factory(this);

    public Provider<Object> videoCallFragmentFactory = new FragmentProvider14Factory(this);

    public Provider<Object> videoFragmentFactory = new FragmentProvider15Factory(this);

    public Provider<GetSignedUrlsUseCase> getSignedUrlsUseCaseProvider;

    public Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;

    public Provider<app.di.settings.DownloadViewModel> downloadViewModelProvider;

    public Provider<ArSyncUseCase> arSyncUseCaseProvider;

    public Provider<DownloadedCountUseCase> downloadedCountUseCaseProvider;

    public Provider<HomeViewModel> homeViewModelProvider;

    public Provider<DownloadViewModel> latestDownloadViewModelProvider;

    public Provider<VerifyCollectionUseCase> verifyCollectionUseCaseProvider;

    public Provider<VerifyContentUseCase> verifyContentUseCaseProvider;

    public Provider<DalvaRioLoadUseCase> dalvaRioLoadUseCaseProvider;

    public Provider<RedeemViewModel> redeemViewModelProvider;

    public Provider<InformationViewModel> informationViewModelProvider;

    public Provider<ContestStateCache> contestStateCacheProvider;

    public Provider<ArViewModel> arViewModelProvider;

    public Provider<ArVideoViewModel> arVideoViewModelProvider;

    public Provider<CollectionViewModel> collectionViewModelProvider;

    public Provider<CollectionArPhotoViewModel> collectionArPhotoViewModelProvider;

    public Provider<DalvaRioViewModel> dalvaRioViewModelProvider;

    public Provider<DalvaRioDetailCollectionViewModel> dalvaRioDetailCollectionViewModelProvider;

    public Provider<SpecialViewModel> specialViewModelProvider;

    public Provider<GarvaVelViewModel> garvaVelViewModelProvider;

    public Provider<VideoCallViewModel> videoCallViewModelProvider;

    public Provider<VideoFragmentBase> videoFragmentBaseProvider;

    public Provider<MainActivity> mainActivityProvider;

    public Provider<ArDownloader> arDownloaderProvider;

    /**
     * Providers are built in dependency order. The use cases come before the view models that take
     * them, and mainActivityProvider comes before the downloader. The activity is not null-checked
     * here; the builder does that.
     */
    public MainActivitySubcomponentImpl(MainActivityModule mainActivityModule, MainActivity activity) {
      // These use-case and view-model providers are stored as built. Only arDownloaderProvider, at
      // the end, gets the DoubleCheck wrap.
      this.getSignedUrlsUseCaseProvider =
          new GetSignedUrlsUseCaseImpl(
              arCollectionRepositoryProvider, arPhotoRepositoryProvider, patchRepositoryProvider, remoteSourceProvider);
      this.collectionSyncUseCaseProvider =
          new CollectionSyncUseCaseImpl(
              webServiceProvider, remoteDataSourceProvider);
      // This field holds app.di.settings.DownloadViewModel. latestDownloadViewModelProvider holds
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
          new ArViewModelProvider(
              arPhotoRepositoryProvider,
              arPreviewRepositoryProvider,
              serviceProvider,
              fileProvider,
              collectionSyncUseCaseProvider);
      this.arVideoViewModelProvider =
          new ArVideoViewModelProvider(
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
          new GarvaVelViewModelProvider(cacheProvider, arPreviewRepositoryProvider, serviceProvider, fileProvider, collectionSyncUseCaseProvider);

      this.videoCallViewModelProvider =
          new ContextPinnedProvider(arPhotoRepositoryProvider, collectionSyncUseCaseProvider);

      this.videoFragmentBaseProvider =
          new NetworkProvider(collectionSyncUseCaseProvider);

      // Must be set before the downloader provider, which takes it.
      this.mainActivityProvider = InstanceFactory.create(activity);

      Provider arDownloader = new PresenterProvider(mainActivityModule, mainActivityProvider, fileProvider);
      this.arDownloaderProvider =
          !(arDownloader instanceof DoubleCheck) ? DoubleCheck.provider(arDownloader) : arDownloader;
    }

    /**
     * Injects the activity. Every call builds a new fragment injector and a new ViewModelFactory,
     * and reads the repositories and CryptoUtil from the application-level providers.
     */
    @Override
    public void inject(Object instance) {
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
      // The 16 matches the entries added below: MainActivity plus 15 fragments. Keep it in step
      // when adding or removing one.
      ImmutableMap.Builder injectorFactories = ImmutableMap.builderWithExpectedSize(16);
      // MainActivity is registered here too, with the application-level factory, so this injector
      // can dispatch the activity as well as its fragments.
      injectorFactories.put(MainActivity.class, mainActivityBuilderProvider);
      injectorFactories.put(HomeFragment.class, homeFragmentFactory);
      injectorFactories.put(DownloadFragment.class, downloadFragmentFactory);
      injectorFactories.put(RedeemFragment.class, redeemFragmentFactory);
      injectorFactories.put(InformationFragment.class, informationFragmentFactory);
      injectorFactories.put(WebFragment.class, webFragmentFactory);
      injectorFactories.put(ArFragment.class, arFragmentFactory);
      injectorFactories.put(MoingArFragment.class, moingArFragmentFactory);
      injectorFactories.put(CollectionFragment.class, collectionFragmentFactory);
      injectorFactories.put(CollectionArPhotoFragment.class, collectionArPhotoFragmentFactory);
      injectorFactories.put(DalvaRioFragment.class, dalvaRioFragmentFactory);
      injectorFactories.put(DalvaRioDetailCollectionFragment.class, dalvaRioDetailCollectionFragmentFactory);
      injectorFactories.put(SpecialFragment.class, specialFragmentFactory);
      injectorFactories.put(GarvaVelFragment.class, garvaVelFragmentFactory);
      injectorFactories.put(VideoCallFragment.class, videoCallFragmentFactory);
      injectorFactories.put(VideoFragment.class, videoFragmentFactory);
      ImmutableMap map = injectorFactories.build();
      ImmutableMap emptyMap = ImmutableMap.of();
      return DispatchingAndroidInjector_Factory.newInstance(map, emptyMap);
    }

    /**
     * Builds a new class-keyed view-model map and factory on every call. The key class is what
     * ViewModelFactory is handed, so two types with the same simple name stay distinct only
     * through their full class.
     */
    public final ViewModelFactory viewModelFactoryOfString() {
      // The 16 matches the 16 view-model entries below.
      ImmutableMap.Builder viewModels = ImmutableMap.builderWithExpectedSize(16);
      // Fully qualified because app.ui.download.DownloadViewModel, imported above, has the same
      // simple name and is a separate key.
      viewModels.put(app.di.settings.DownloadViewModel.class, downloadViewModelProvider);
      viewModels.put(HomeViewModel.class, homeViewModelProvider);
      viewModels.put(DownloadViewModel.class, latestDownloadViewModelProvider);
      viewModels.put(RedeemViewModel.class, redeemViewModelProvider);
      viewModels.put(InformationViewModel.class, informationViewModelProvider);
      // ContestStateCache is registered among the view models and is served through the same
      // factory.
      viewModels.put(ContestStateCache.class, contestStateCacheProvider);
      viewModels.put(ArViewModel.class, arViewModelProvider);
      viewModels.put(ArVideoViewModel.class, arVideoViewModelProvider);
      viewModels.put(CollectionViewModel.class, collectionViewModelProvider);
      viewModels.put(CollectionArPhotoViewModel.class, collectionArPhotoViewModelProvider);
      viewModels.put(DalvaRioViewModel.class, dalvaRioViewModelProvider);
      viewModels.put(DalvaRioDetailCollectionViewModel.class, dalvaRioDetailCollectionViewModelProvider);
      viewModels.put(SpecialViewModel.class, specialViewModelProvider);
      viewModels.put(GarvaVelViewModel.class, garvaVelViewModelProvider);
      viewModels.put(VideoCallViewModel.class, videoCallViewModelProvider);
      viewModels.put(VideoFragmentBase.class, videoFragmentBaseProvider);
      ImmutableMap map = viewModels.build();
      return new ViewModelFactory(map);
    }

    /**
     * A null cast succeeds, so requireNonNull is what rejects null. An instance of the wrong class
     * throws ClassCastException before that. Every builder below follows the same pattern.
     */
    public final class GarvaVelFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        GarvaVelFragment fragment = (GarvaVelFragment) instance;
        Objects.requireNonNull(fragment);
        return new GarvaVelFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * The constructor argument is not kept; injection acts on the instance passed to a(Object),
     * which must be a GarvaVelFragment.
     */
    public final class GarvaVelFragmentSubcomponentImpl implements AndroidInjector {
      public GarvaVelFragmentSubcomponentImpl(GarvaVelFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        GarvaVelFragment fragment = (GarvaVelFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        // resolved but not stored
        fileProvider.get();
      }
    }

    public final class VideoCallFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        VideoCallFragment fragment = (VideoCallFragment) instance;
        Objects.requireNonNull(fragment);
        return new VideoCallFragmentSubcomponentImpl(fragment);
      }
    }

    public final class VideoCallFragmentSubcomponentImpl implements AndroidInjector {
      public VideoCallFragmentSubcomponentImpl(VideoCallFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        VideoCallFragment fragment = (VideoCallFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        fragment.cryptoUtil = fileProvider.get();
        fragment.soundManager = serviceProvider.get();
      }
    }

    public final class VideoFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        VideoFragment fragment = (VideoFragment) instance;
        Objects.requireNonNull(fragment);
        return new VideoFragmentSubcomponentImpl(fragment);
      }
    }

    public final class VideoFragmentSubcomponentImpl implements AndroidInjector {
      public VideoFragmentSubcomponentImpl(VideoFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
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
    public final class ArCollectionFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        DalvaRioFragment fragment = (DalvaRioFragment) instance;
        Objects.requireNonNull(fragment);
        return new ArCollectionFragmentSubcomponentImpl(fragment);
      }
    }

    public final class ArCollectionFragmentSubcomponentImpl implements AndroidInjector {
      public ArCollectionFragmentSubcomponentImpl(DalvaRioFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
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
    public final class CollectionDetailFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        CollectionArPhotoFragment fragment = (CollectionArPhotoFragment) instance;
        Objects.requireNonNull(fragment);
        return new CollectionDetailFragmentSubcomponentImpl(fragment);
      }
    }

    public final class CollectionDetailFragmentSubcomponentImpl implements AndroidInjector {
      public CollectionDetailFragmentSubcomponentImpl(CollectionArPhotoFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        CollectionArPhotoFragment fragment = (CollectionArPhotoFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        // The adapter is built with the CryptoUtil from the application-level fileProvider.
        fragment.arPhotoCollectionAdapter = new CollectionAdapter(fileProvider.get());
        // resolved but not stored
        fileProvider.get();
      }
    }

    public final class CollectionFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        CollectionFragment fragment = (CollectionFragment) instance;
        Objects.requireNonNull(fragment);
        return new CollectionFragmentSubcomponentImpl(fragment);
      }
    }

    public final class CollectionFragmentSubcomponentImpl implements AndroidInjector {
      public CollectionFragmentSubcomponentImpl(CollectionFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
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
    public final class MoingArFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        MoingArFragment fragment = (MoingArFragment) instance;
        Objects.requireNonNull(fragment);
        return new MoingArFragmentSubcomponentImpl(fragment);
      }
    }

    public final class MoingArFragmentSubcomponentImpl implements AndroidInjector {
      public MoingArFragmentSubcomponentImpl(MoingArFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        MoingArFragment fragment = (MoingArFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        fragment.soundManager = serviceProvider.get();
      }
    }

    public final class ArFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        ArFragment fragment = (ArFragment) instance;
        Objects.requireNonNull(fragment);
        return new ArFragmentSubcomponentImpl(fragment);
      }
    }

    public final class ArFragmentSubcomponentImpl implements AndroidInjector {
      public ArFragmentSubcomponentImpl(ArFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        ArFragment fragment = (ArFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
      }
    }

    public final class WebFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        WebFragment fragment = (WebFragment) instance;
        Objects.requireNonNull(fragment);
        return new WebFragmentSubcomponentImpl(fragment);
      }
    }

    public final class WebFragmentSubcomponentImpl implements AndroidInjector {
      public WebFragmentSubcomponentImpl(WebFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        WebFragment fragment = (WebFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
      }
    }

    public final class InformationFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        InformationFragment fragment = (InformationFragment) instance;
        Objects.requireNonNull(fragment);
        return new InformationFragmentSubcomponentImpl(fragment);
      }
    }

    public final class InformationFragmentSubcomponentImpl implements AndroidInjector {
      public InformationFragmentSubcomponentImpl(InformationFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        InformationFragment fragment = (InformationFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
      }
    }

    public final class RedeemFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        RedeemFragment fragment = (RedeemFragment) instance;
        Objects.requireNonNull(fragment);
        return new RedeemFragmentSubcomponentImpl(fragment);
      }
    }

    public final class RedeemFragmentSubcomponentImpl implements AndroidInjector {
      public RedeemFragmentSubcomponentImpl(RedeemFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        RedeemFragment fragment = (RedeemFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
      }
    }

    public final class DownloadFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        DownloadFragment fragment = (DownloadFragment) instance;
        Objects.requireNonNull(fragment);
        return new DownloadFragmentSubcomponentImpl(fragment);
      }
    }

    public final class DownloadFragmentSubcomponentImpl implements AndroidInjector {
      public DownloadFragmentSubcomponentImpl(DownloadFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        DownloadFragment fragment = (DownloadFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        // resolved but not stored
        arDownloaderProvider.get();
        // The header, latest and section adapters are created new on each injection.
        fragment.downloadHeaderAdapter = new DownloadHeaderAdapter();
        // The latest adapter is wrapped in the concat adapter and gets the default
        // SharedPreferences and this activity's downloader.
        fragment.downloadConcatLatestAdapter = new DownloadConcatLatestAdapter(new DownloadLatestAdapter(sharedPreferencesProvider.get(), arDownloaderProvider.get()));
        fragment.downloadSectionAdapter = new DownloadSectionAdapter();
        // Takes the same two inputs as the latest adapter above, fetched again from their
        // providers.
        fragment.downloadAdapter = new DownloadAdapter(sharedPreferencesProvider.get(), arDownloaderProvider.get());
      }
    }

    public final class HomeFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        HomeFragment fragment = (HomeFragment) instance;
        Objects.requireNonNull(fragment);
        return new HomeFragmentSubcomponentImpl(fragment);
      }
    }

    public final class HomeFragmentSubcomponentImpl implements AndroidInjector {
      public HomeFragmentSubcomponentImpl(HomeFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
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
    public final class DalvaRioVideoFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        SpecialFragment fragment = (SpecialFragment) instance;
        Objects.requireNonNull(fragment);
        return new DalvaRioVideoFragmentSubcomponentImpl(fragment);
      }
    }

    public final class DalvaRioVideoFragmentSubcomponentImpl implements AndroidInjector {
      public DalvaRioVideoFragmentSubcomponentImpl(SpecialFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        SpecialFragment fragment = (SpecialFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactoryOfString();
        // The adapter takes the CryptoUtil from fileProvider, as the collection adapters do.
        fragment.specialAdapter = new SpecialAdapter(fileProvider.get());
        // resolved but not stored
        fileProvider.get();
      }
    }

    public final class DalvaRioDetailCollectionFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        DalvaRioDetailCollectionFragment fragment = (DalvaRioDetailCollectionFragment) instance;
        Objects.requireNonNull(fragment);
        return new DalvaRioDetailCollectionFragmentSubcomponentImpl(fragment);
      }
    }

    public final class DalvaRioDetailCollectionFragmentSubcomponentImpl implements AndroidInjector {
      public DalvaRioDetailCollectionFragmentSubcomponentImpl(DalvaRioDetailCollectionFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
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
  public final class MainActivitySubcomponentBuilder implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      MainActivity activity = (MainActivity) instance;
      Objects.requireNonNull(activity);
      return new MainActivitySubcomponentImpl(new MainActivityModule(), activity);
    }
  }

}
