/*
 * Builds the app's dependency graph by hand, in the dagger-android style. The AppComponent
 * constructor creates one cached provider for each application-wide service, in dependency order:
 * first the application and database, then the repositories that read only the database, then the
 * HTTP and Retrofit chain, then the repositories that also take the API service, and last the
 * preferences, sound, CryptoUtil and face analyzer. inject gives the application a dispatching
 * injector keyed only by MainActivity. MainActivitySubcomponentBuilder turns a MainActivity into a
 * MainActivitySubcomponentImpl, which puts per-activity use cases, view models and a downloader on
 * top of the outer fields, and whose nested builder and impl pairs set fragment fields directly.
 * Every inner class reads the outer fields, so the constructor must complete before any injection
 * runs.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import ar.repository.AccountRepository;
import ar.repository.DalvaRioRepository;
import ar.repository.ArPhotoRepository;
import ar.repository.ContestRepository;
import ar.repository.CollectionRepository;
import ar.repository.LoginRepository;
import ar.repository.PatchRepository;
import ar.repository.UrlRepository;
import ar.repository.VerificationRepository;
import app.ar.usecase.DalvaRioLoadUseCase;
import app.ar.usecase.DalvaRioLoadUseCaseImpl;
import app.ar.usecase.ArSyncUseCase;
import app.ar.usecase.ArSyncUseCaseImpl;
import app.ar.usecase.CollectionSyncUseCase;
import app.ar.usecase.CollectionSyncUseCaseImpl;
import app.ar.usecase.GetGuideTypeUseCase;
import app.ar.usecase.GetGuideTypeUseCaseImpl;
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
import app.di.module.ApplicationContextProvider;
import app.di.module.AccountRepositoryProvider;
import app.di.module.ArDownloaderProvider;
import app.di.module.ArPhotoRepositoryProvider;
import app.di.module.GarvaVelRepositoryProvider;
import app.di.module.CollectionRepositoryProvider;
import app.di.module.FaceFrameAnalyzerProvider;
import app.di.module.ContestModule;
import app.di.module.SoundPlayerProvider;
import app.di.module.CryptoUtilProvider;
import app.di.module.VideoPatchRepositoryProvider;
import app.di.module.DatabaseModule;
import app.di.module.DatabaseProvider;
import app.di.module.DefaultPrefsProvider;
import app.di.module.EncryptedPrefsProvider;
import app.di.module.GsonConverterProvider;
import app.di.module.IsDebugProvider;
import app.di.module.LoginRepositoryProvider;
import app.di.module.MainActivityModule;
import app.di.module.NetworkModule;
import app.di.module.OkHttpClientProvider;
import app.di.module.DalvaRioRepositoryProvider;
import app.di.module.UrlRepositoryProvider;
import app.di.module.RepositoryModule;
import app.di.module.RetrofitProvider;
import app.di.module.RetrofitServiceProvider;
import app.di.module.RxJava2CallAdapterProvider;
import app.di.module.CouponRepositoryProvider;
import app.di.module.SoundModule;
import app.ar.recognition.ArVideoViewModel;
import app.ui.ar.ArVideoViewModelProvider;
import app.ar.recognition.ArViewModel;
import app.ui.ar.ArViewModelProvider;
import app.call.VideoCallViewModelProvider;
import app.call.VideoCallViewModel;
import app.collection.CollectionViewModel;
import app.collection.CollectionViewModelProvider;
import app.collection.dalvario.DalvaRioAdapter;
import app.collection.dalvario.DalvaRioFragment;
import app.collection.dalvario.DalvaRioViewModel;
import app.collection.dalvario.DalvaRioViewModelProvider;
import app.collection.dalvario.detail.DalvaRioDetailAdapter;
import app.collection.dalvario.detail.DalvaRioDetailCollectionViewModel;
import app.collection.dalvario.detail.DalvaRioDetailCollectionViewModelProvider;
import app.collection.arphoto.CollectionArPhotoViewModelProvider;
import app.collection.arphoto.ArPhotoCollectionAdapter;
import app.collection.arphoto.CollectionArPhotoFragment;
import app.collection.arphoto.CollectionArPhotoViewModel;
import app.collection.special.SpecialAdapter;
import app.collection.special.SpecialFragment;
import app.collection.special.SpecialViewModel;
import app.collection.special.SpecialViewModelProvider;
import app.collection.video.VideoViewModelProvider;
import app.collection.video.VideoViewModel;
import app.ui.download.DownloadAdapter;
import app.download.latest.DownloadConcatLatestAdapter;
import app.download.latest.DownloadHeaderAdapter;
import app.download.latest.DownloadLatestAdapter;
import app.download.latest.DownloadSectionAdapter;
import app.download.latest.DownloadViewModel;
import app.ui.download.LatestDownloadViewModelProvider;
import app.home.HomeViewModel;
import app.home.HomeViewModelProvider;
import app.information.InformationViewModelProvider;
import app.information.InformationViewModel;
import app.redeem.RedeemViewModelProvider;
import app.redeem.RedeemViewModel;
import app.download.handler.MainViewModel;
import app.download.handler.MainViewModelProvider;
import app.garvavel.GarvaVelViewModelProvider;
import app.garvavel.GarvaVelViewModel;
import app.web.WebViewModel;
import app.web.WebViewModelProvider;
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

/**
 * Root injector for the application. Its public provider fields are assigned in the constructor or
 * a field initializer. They are then read without checks by inject and by every inner subcomponent
 * class.
 */
@SuppressWarnings("ALL")
public final class AppComponent implements AndroidInjector<AndroidApplication> {

  /**
   * Set in the field initializer with this, so it exists before the constructor body runs. At that
   * moment every other provider field of this component is still null.
   */
  public Provider<Object> mainActivityBuilderProvider = new MainActivityBuilderProviderFactory(this);

  /**
   * Cached account repository built from the database provider. OkHttpClientProvider,
   * GetSignedUrlsUseCaseImpl, ArSyncUseCaseImpl and LatestDownloadViewModelProvider take it, and
   * MainActivity gets its instance directly. Any get through this field returns the one cached
   * repository.
   */
  public Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Cached database provider. It is the input to nine repository providers: account, AR photo,
   * patch, URL, DalvaRio, verification, login, collection and contest. Replacing it changes the
   * backing store for all of them at once.
   */
  public Provider<AppDatabase> appDatabaseProvider;

  /**
   * Cached AR photo repository and the most widely taken repository provider here. Its consumers
   * are GetSignedUrls, ArSync, GetGuideType, and the main, AR, AR video, collection AR photo,
   * DalvaRio detail, special and video call view-model providers; MainActivity also gets it.
   */
  public Provider<ArPhotoRepository> arPhotoRepositoryProvider;

  /**
   * Gson converter factory from the network module. Only RetrofitProvider takes it.
   */
  public Provider<GsonConverterFactory> converterFactoryProvider;

  /**
   * RxJava2 call adapter factory from the network module. Like the converter, only
   * RetrofitProvider reads it, so both must be set before that provider is built.
   */
  public Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

  /**
   * Wraps the constructor's application argument. The database, context, URL, verification, login
   * and collection providers take it.
   */
  public Provider<Application> applicationProvider;

  /**
   * Application context, derived from applicationProvider through appModule. The debug flag, HTTP
   * client, Retrofit, both SharedPreferences providers, the sound player and CryptoUtil all take
   * it, so it is built before any of them.
   */
  public Provider<Context> contextProvider;

  /**
   * Debug flag computed by the network module from the context. Its only consumer is
   * OkHttpClientProvider.
   */
  public Provider<Boolean> isDebugProvider;

  /**
   * Cached OkHttpClient built from the context, the debug flag and the account repository.
   * RetrofitProvider is its only consumer in this component.
   */
  public Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Cached Retrofit instance. Only RetrofitServiceProvider reads it, to produce the ApiService.
   */
  public Provider<Retrofit> retrofitProvider;

  /**
   * Cached ApiService. The URL, verification, login and collection repository providers take it;
   * the other five repositories get only the database.
   */
  public Provider<ApiService> apiServiceFactoryProvider;

  /**
   * Cached URL repository. LoadPatchesUseCaseFactory and GetSignedUrlsUseCaseImpl take it.
   */
  public Provider<UrlRepository> urlRepositoryProvider;

  /**
   * Cached DalvaRio repository, built from the database alone. It feeds the collection sync,
   * DalvaRio load, AR sync and guide-type use cases, the main, latest-download, DalvaRio and
   * DalvaRio detail view models, and MainActivity.
   */
  public Provider<DalvaRioRepository> dalvaRioRepositoryProvider;

  /**
   * Filled by CouponRepositoryProvider. The collection sync use case and both verify use cases
   * read it.
   */
  public Provider<VerificationRepository> verificationRepositoryProvider;

  /**
   * Cached login repository. Only ArSyncUseCaseImpl takes it.
   */
  public Provider<LoginRepository> loginRepositoryProvider;

  /**
   * Cached collection repository. Like the login repository, only ArSyncUseCaseImpl takes it.
   */
  public Provider<CollectionRepository> collectionRepositoryProvider;

  /**
   * The one use case built at application level; all the others are created in
   * MainActivitySubcomponentImpl. Only HomeViewModelProvider takes it.
   */
  public Provider<LoadPatchesUseCase> loadPatchesUseCaseProvider;

  /**
   * Filled by GarvaVelRepositoryProvider from the database. The AR, AR video, special and GarvaVel
   * view-model providers take it.
   */
  public Provider<ContestRepository> contestRepositoryProvider;

  /**
   * Filled by VideoPatchRepositoryProvider. GetSignedUrls, ArSync, and the main, home and
   * latest-download view-model providers take it, and MainActivity gets its instance.
   */
  public Provider<PatchRepository> patchRepositoryProvider;

  /**
   * Cached SoundPlayer built from the context. The AR, AR video and GarvaVel view models take the
   * provider, and VideoCallFragment and MoingArFragment get its instance directly.
   */
  public Provider<SoundPlayer> soundPlayerProvider;

  /**
   * Two SharedPreferences providers exist. This one comes from DefaultPrefsProvider and goes to
   * the home view model and the fragments and adapters. preferencesProvider comes from
   * EncryptedPrefsProvider and feeds only CryptoUtilProvider. Swapping them changes which store
   * each consumer reads.
   */
  public Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Encrypted SharedPreferences. It is cached like the rest, so every get returns one store object
   * for the life of the component.
   */
  public Provider<SharedPreferences> preferencesProvider;

  /**
   * Cached CryptoUtil built from the context and the encrypted store. Three view models, the
   * downloader, MainActivity, and several fragments and adapters draw from this field, and any get
   * returns the same instance.
   */
  public Provider<CryptoUtil> cryptoUtilProvider;

  /**
   * Face frame analyzer, the only use of contestModule. GarvaVelViewModelProvider is its only
   * consumer.
   */
  public Provider<FaceFrameAnalyzer> faceFrameAnalyzerProvider;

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
    // InstanceFactory hands back this same application object on every get. It is not wrapped in
    // DoubleCheck because it already returns one fixed object.
    this.applicationProvider = InstanceFactory.create(application);
    // The database provider reads the application through applicationProvider, so that field has
    // to be assigned on the line above.
    Provider appDatabase = new DatabaseProvider(databaseModule, applicationProvider);
    // Every provider is wrapped in DoubleCheck unless it already is one, so the wrap is never nested.
    // The same test follows every provider in this constructor.
    if (!(appDatabase instanceof DoubleCheck)) {
      // DoubleCheck.provider caches the first value get returns and gives back that instance
      // afterwards. It locks so that concurrent first calls still see one value, which makes each
      // wrapped field a singleton for the life of this component.
      appDatabase = DoubleCheck.provider(appDatabase);
    }
    // The database provider must be in place first: the three repository providers below and most
    // later ones take appDatabaseProvider.
    this.appDatabaseProvider = appDatabase;
    // The account repository needs only the database. It comes early because OkHttpClientProvider
    // takes it further down.
    Provider accountRepository =
        new AccountRepositoryProvider(repositoryModule, appDatabaseProvider);
    this.accountRepositoryProvider =
        !(accountRepository instanceof DoubleCheck) ? DoubleCheck.provider(accountRepository) : accountRepository;
    // Depends only on the database, like the account repository.
    Provider arPhotoRepository =
        new ArPhotoRepositoryProvider(repositoryModule, appDatabaseProvider);
    this.arPhotoRepositoryProvider =
        !(arPhotoRepository instanceof DoubleCheck) ? DoubleCheck.provider(arPhotoRepository) : arPhotoRepository;
    // The patch repository field is filled from VideoPatchRepositoryProvider, using only the
    // database.
    Provider patchRepository = new VideoPatchRepositoryProvider(repositoryModule, appDatabaseProvider);
    this.patchRepositoryProvider =
        !(patchRepository instanceof DoubleCheck) ? DoubleCheck.provider(patchRepository) : patchRepository;
    // The converter and the call adapter below need only the network module, so their only
    // ordering rule is to come ahead of RetrofitProvider.
    Provider converterFactory = new GsonConverterProvider(networkModule);
    this.converterFactoryProvider =
        !(converterFactory instanceof DoubleCheck) ? DoubleCheck.provider(converterFactory) : converterFactory;
    Provider callAdapterFactory = new RxJava2CallAdapterProvider(networkModule);
    this.callAdapterFactoryProvider =
        !(callAdapterFactory instanceof DoubleCheck) ? DoubleCheck.provider(callAdapterFactory) : callAdapterFactory;
    // The context comes from the application through appModule. It must exist before the debug
    // flag, HTTP client, Retrofit, preferences, sound player and CryptoUtil providers.
    Provider context = new ApplicationContextProvider(appModule, applicationProvider);
    this.contextProvider = !(context instanceof DoubleCheck) ? DoubleCheck.provider(context) : context;
    // Needs contextProvider, which is assigned on the line above.
    Provider isDebug = new IsDebugProvider(networkModule, contextProvider);
    this.isDebugProvider = !(isDebug instanceof DoubleCheck) ? DoubleCheck.provider(isDebug) : isDebug;
    // The HTTP client depends on accountRepositoryProvider as well as context and debug flag,
    // so the repository providers must be built before the network chain.
    Provider okHttpClient =
        new OkHttpClientProvider(
            networkModule, contextProvider, isDebugProvider, accountRepositoryProvider);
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
    // Retrofit feeds the API service provider. Because of the cached wrap, any get returns one
    // ApiService for the four repositories that take it.
    Provider apiService = new RetrofitServiceProvider(networkModule, retrofitProvider);
    this.apiServiceFactoryProvider =
        !(apiService instanceof DoubleCheck) ? DoubleCheck.provider(apiService) : apiService;

    // Built after apiServiceFactoryProvider, which this and the login, collection and service
    // repository providers take.
    Provider urlRepository = new UrlRepositoryProvider(repositoryModule, applicationProvider, appDatabaseProvider, apiServiceFactoryProvider);
    this.urlRepositoryProvider = !(urlRepository instanceof DoubleCheck) ? DoubleCheck.provider(urlRepository) : urlRepository;
    // The DalvaRio repository needs only the database, so its place among the API-backed
    // repositories has no ordering effect.
    Provider dalvaRioRepository = new DalvaRioRepositoryProvider(repositoryModule, appDatabaseProvider);
    this.dalvaRioRepositoryProvider = !(dalvaRioRepository instanceof DoubleCheck) ? DoubleCheck.provider(dalvaRioRepository) : dalvaRioRepository;
    // CouponRepositoryProvider fills verificationRepositoryProvider. It takes the same four inputs
    // as the URL, login and collection repositories.
    Provider verificationRepository = new CouponRepositoryProvider(repositoryModule, applicationProvider, appDatabaseProvider, apiServiceFactoryProvider);
    this.verificationRepositoryProvider = !(verificationRepository instanceof DoubleCheck) ? DoubleCheck.provider(verificationRepository) : verificationRepository;
    // Default preferences need only appModule and the context.
    Provider sharedPreferences = new DefaultPrefsProvider(appModule, contextProvider);
    this.sharedPreferencesProvider = !(sharedPreferences instanceof DoubleCheck) ? DoubleCheck.provider(sharedPreferences) : sharedPreferences;
    // The login repository takes the same four inputs as the URL repository.
    Provider loginRepository = new LoginRepositoryProvider(repositoryModule, applicationProvider, appDatabaseProvider, apiServiceFactoryProvider);
    this.loginRepositoryProvider = !(loginRepository instanceof DoubleCheck) ? DoubleCheck.provider(loginRepository) : loginRepository;
    // The collection repository takes the same four inputs. ArSyncUseCaseImpl is its only reader.
    Provider collectionRepository = new CollectionRepositoryProvider(repositoryModule, applicationProvider, appDatabaseProvider, apiServiceFactoryProvider);
    this.collectionRepositoryProvider = !(collectionRepository instanceof DoubleCheck) ? DoubleCheck.provider(collectionRepository) : collectionRepository;
    // Depends on urlRepositoryProvider, so it has to follow that assignment.
    Provider loadPatches = new LoadPatchesUseCaseFactory(urlRepositoryProvider);
    this.loadPatchesUseCaseProvider = !(loadPatches instanceof DoubleCheck) ? DoubleCheck.provider(loadPatches) : loadPatches;
    // The contest repository comes from GarvaVelRepositoryProvider and the repository module, not
    // from contestModule.
    Provider contestRepository = new GarvaVelRepositoryProvider(repositoryModule, appDatabaseProvider);
    this.contestRepositoryProvider = !(contestRepository instanceof DoubleCheck) ? DoubleCheck.provider(contestRepository) : contestRepository;
    // SoundPlayer is built from soundModule and the context, both available by this point.
    Provider soundPlayer = new SoundPlayerProvider(soundModule, contextProvider);
    this.soundPlayerProvider = !(soundPlayer instanceof DoubleCheck) ? DoubleCheck.provider(soundPlayer) : soundPlayer;
    // Encrypted preferences, from appModule and the context, held in a separate field from the
    // default store.
    Provider preferences = new EncryptedPrefsProvider(appModule, contextProvider);
    this.preferencesProvider = !(preferences instanceof DoubleCheck) ? DoubleCheck.provider(preferences) : preferences;
    // Must follow preferencesProvider, the encrypted store, which it takes as input.
    Provider cryptoUtil = new CryptoUtilProvider(appModule, contextProvider, preferencesProvider);
    this.cryptoUtilProvider = !(cryptoUtil instanceof DoubleCheck) ? DoubleCheck.provider(cryptoUtil) : cryptoUtil;
    // The last step. It needs only contestModule, so no other provider depends on its position.
    Provider faceFrameAnalyzer = new FaceFrameAnalyzerProvider(contestModule);
    this.faceFrameAnalyzerProvider = !(faceFrameAnalyzer instanceof DoubleCheck) ? DoubleCheck.provider(faceFrameAnalyzer) : faceFrameAnalyzer;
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
    // Class key for the only activity this level dispatches.
    Class<MainActivity> mainActivityClass = MainActivity.class;
    // Already set by the field initializer, so it is non-null whenever inject runs.
    Provider<Object> mainActivityFactory = this.mainActivityBuilderProvider;
    // A one-entry map, so an activity of any other class finds no factory in this injector.
    ImmutableMap injectorFactories = ImmutableMap.of(mainActivityClass, mainActivityFactory);
    // The empty second argument for DispatchingAndroidInjector_Factory.newInstance. Every factory
    // in this injector comes from the class-keyed map.
    ImmutableMap emptyMap = ImmutableMap.of();
    // The second argument is the same empty map used for the fragment-level injector below.
    DaggerApplication_MembersInjector.injectAndroidInjector(application, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap));
  }

  /**
   * Per-activity graph. As an inner class it reads the application component's provider fields
   * directly, so it can only be created from a fully constructed AppComponent.
   */
  public final class MainActivitySubcomponentImpl implements AndroidInjector {

    /**
     * Each of these fifteen factory fields is created with this subcomponent during field
     * initialization, before the constructor body runs. dispatchingAndroidInjectorOfObject maps
     * each one to its fragment class.
     */
    public Provider<Object> homeFragmentFactory = new HomeFragmentBuilderFactory(this);

    public Provider<Object> downloadFragmentFactory = new DownloadFragmentBuilderFactory(this);

    public Provider<Object> redeemFragmentFactory = new RedeemFragmentBuilderFactory(this);

    public Provider<Object> informationFragmentFactory = new InformationFragmentBuilderFactory(this);

    public Provider<Object> webFragmentFactory = new WebFragmentBuilderFactory(this);

    /**
     * ArFragment and MoingArFragment below have separate factories and separate map keys, so each
     * is injected through its own subcomponent.
     */
    public Provider<Object> arFragmentFactory = new ArFragmentBuilderFactory(this);

    public Provider<Object> moingArFragmentFactory = new MoingArFragmentBuilderFactory(this);

    public Provider<Object> collectionFragmentFactory = new CollectionFragmentBuilderFactory(this);

    public Provider<Object> collectionArPhotoFragmentFactory = new CollectionArPhotoFragmentBuilderFactory(this);

    public Provider<Object> dalvaRioFragmentFactory = new DalvaRioFragmentBuilderFactory(this);

    public Provider<Object> dalvaRioDetailCollectionFragmentFactory = new DalvaRioDetailCollectionFragmentBuilderFactory(this);

    public Provider<Object> specialFragmentFactory = new SpecialFragmentBuilderFactory(this);

    public Provider<Object> garvaVelFragmentFactory = new GarvaVelFragmentBuilderFactory(this);

    public Provider<Object> videoCallFragmentFactory = new VideoCallFragmentBuilderFactory(this);

    public Provider<Object> videoFragmentFactory = new VideoFragmentBuilderFactory(this);

    /**
     * Combines the account, AR photo, patch and URL repositories. MainViewModelProvider is its
     * only consumer.
     */
    public Provider<GetSignedUrlsUseCase> getSignedUrlsUseCaseProvider;

    /**
     * Built from the verification and DalvaRio repositories. All 16 view-model providers below
     * take it, so it must be assigned before the first of them.
     */
    public Provider<CollectionSyncUseCase> collectionSyncUseCaseProvider;

    /**
     * Registered under MainViewModel.class in viewModelFactory.
     */
    public Provider<MainViewModel> mainViewModelProvider;

    /**
     * Draws on six repositories. HomeViewModelProvider and LatestDownloadViewModelProvider take
     * it.
     */
    public Provider<ArSyncUseCase> arSyncUseCaseProvider;

    /**
     * Reads the DalvaRio and AR photo repositories. Only the home view model takes it.
     */
    public Provider<GetGuideTypeUseCase> getGuideTypeUseCaseProvider;

    public Provider<HomeViewModel> homeViewModelProvider;

    /**
     * Filled by LatestDownloadViewModelProvider but registered under the DownloadViewModel.class
     * key.
     */
    public Provider<DownloadViewModel> latestDownloadViewModelProvider;

    /**
     * This use case and the next two are taken only by RedeemViewModelProvider.
     */
    public Provider<VerifyCollectionUseCase> verifyCollectionUseCaseProvider;

    public Provider<VerifyContentUseCase> verifyContentUseCaseProvider;

    public Provider<DalvaRioLoadUseCase> dalvaRioLoadUseCaseProvider;

    public Provider<RedeemViewModel> redeemViewModelProvider;

    public Provider<InformationViewModel> informationViewModelProvider;

    public Provider<WebViewModel> webViewModelProvider;

    /**
     * The AR view model and the AR video view model below take the same five inputs.
     */
    public Provider<ArViewModel> arViewModelProvider;

    public Provider<ArVideoViewModel> arVideoViewModelProvider;

    public Provider<CollectionViewModel> collectionViewModelProvider;

    public Provider<CollectionArPhotoViewModel> collectionArPhotoViewModelProvider;

    public Provider<DalvaRioViewModel> dalvaRioViewModelProvider;

    public Provider<DalvaRioDetailCollectionViewModel> dalvaRioDetailCollectionViewModelProvider;

    public Provider<SpecialViewModel> specialViewModelProvider;

    /**
     * The only view model that takes the face frame analyzer.
     */
    public Provider<GarvaVelViewModel> garvaVelViewModelProvider;

    public Provider<VideoCallViewModel> videoCallViewModelProvider;

    public Provider<VideoViewModel> videoViewModelProvider;

    /**
     * Wraps the activity handed to this subcomponent's constructor. Only ArDownloaderProvider
     * takes it.
     */
    public Provider<MainActivity> mainActivityProvider;

    /**
     * Cached per subcomponent, so each activity subcomponent has one downloader.
     * MainActivity.downloadManager, HomeFragment.downloadManager and both DownloadFragment
     * adapters that take a downloader draw from it.
     */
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
              accountRepositoryProvider, arPhotoRepositoryProvider, patchRepositoryProvider, urlRepositoryProvider);
      // Collection sync reads only the verification and DalvaRio repositories. It is assigned
      // here, before any view-model provider, because every one of them receives it.
      this.collectionSyncUseCaseProvider =
          new CollectionSyncUseCaseImpl(
              verificationRepositoryProvider, dalvaRioRepositoryProvider);
      // Needs getSignedUrlsUseCaseProvider and collectionSyncUseCaseProvider, both assigned above.
      this.mainViewModelProvider =
          new MainViewModelProvider(
              getSignedUrlsUseCaseProvider,
              dalvaRioRepositoryProvider,
              arPhotoRepositoryProvider,
              patchRepositoryProvider,
              collectionSyncUseCaseProvider);
      // Takes six repositories from the outer component. It is assigned before the home and
      // latest-download view models, which take it.
      this.arSyncUseCaseProvider =
          new ArSyncUseCaseImpl(
              loginRepositoryProvider,
              accountRepositoryProvider,
              collectionRepositoryProvider,
              dalvaRioRepositoryProvider,
              arPhotoRepositoryProvider,
              patchRepositoryProvider);
      // Assigned before the home view model provider, its only consumer.
      this.getGuideTypeUseCaseProvider =
          new GetGuideTypeUseCaseImpl(
              dalvaRioRepositoryProvider, arPhotoRepositoryProvider);
      // The home view model takes the default SharedPreferences, not the encrypted one.
      this.homeViewModelProvider =
          new HomeViewModelProvider(sharedPreferencesProvider,
              arSyncUseCaseProvider,
              getGuideTypeUseCaseProvider,
              loadPatchesUseCaseProvider,
              patchRepositoryProvider,
              collectionSyncUseCaseProvider);
      // Takes the AR sync use case plus the account, DalvaRio and patch repositories, along with
      // collection sync.
      this.latestDownloadViewModelProvider =
          new LatestDownloadViewModelProvider(
              arSyncUseCaseProvider,
              accountRepositoryProvider,
              dalvaRioRepositoryProvider,
              patchRepositoryProvider,
              collectionSyncUseCaseProvider);
      // Both verify use cases read only verificationRepositoryProvider.
      this.verifyCollectionUseCaseProvider =
          new VerifyCollectionUseCaseImpl(
              verificationRepositoryProvider);
      this.verifyContentUseCaseProvider =
          new VerifyContentUseCaseImpl(
              verificationRepositoryProvider);
      // Reads only the DalvaRio repository.
      this.dalvaRioLoadUseCaseProvider =
          new DalvaRioLoadUseCaseImpl(
              dalvaRioRepositoryProvider);
      // Must follow the three use cases assigned just above, or it would receive nulls.
      this.redeemViewModelProvider =
          new RedeemViewModelProvider(verifyCollectionUseCaseProvider,
              verifyContentUseCaseProvider,
              dalvaRioLoadUseCaseProvider,
              collectionSyncUseCaseProvider);
      // The information and web view models take nothing but the collection sync use case.
      this.informationViewModelProvider =
          new InformationViewModelProvider(collectionSyncUseCaseProvider);
      this.webViewModelProvider =
          new WebViewModelProvider(collectionSyncUseCaseProvider);

      // Takes the AR photo and contest repositories, the sound player, CryptoUtil and collection
      // sync, all in place by this point.
      this.arViewModelProvider =
          new ArViewModelProvider(
              arPhotoRepositoryProvider,
              contestRepositoryProvider,
              soundPlayerProvider,
              cryptoUtilProvider,
              collectionSyncUseCaseProvider);
      this.arVideoViewModelProvider =
          new ArVideoViewModelProvider(
              arPhotoRepositoryProvider,
              contestRepositoryProvider,
              soundPlayerProvider,
              cryptoUtilProvider,
              collectionSyncUseCaseProvider);
      // The collection view model, like the video view model further down, takes only collection
      // sync.
      this.collectionViewModelProvider =
          new CollectionViewModelProvider(collectionSyncUseCaseProvider);
      this.collectionArPhotoViewModelProvider =
          new CollectionArPhotoViewModelProvider(arPhotoRepositoryProvider, collectionSyncUseCaseProvider);
      this.dalvaRioViewModelProvider =
          new DalvaRioViewModelProvider(dalvaRioRepositoryProvider, collectionSyncUseCaseProvider);
      this.dalvaRioDetailCollectionViewModelProvider =
          new DalvaRioDetailCollectionViewModelProvider(dalvaRioRepositoryProvider,
              arPhotoRepositoryProvider,
              collectionSyncUseCaseProvider);
      this.specialViewModelProvider =
          new SpecialViewModelProvider(
              contestRepositoryProvider,
              arPhotoRepositoryProvider,
              collectionSyncUseCaseProvider);
      // Adds faceFrameAnalyzerProvider to the contest, sound, crypto and sync inputs that the AR
      // view models take.
      this.garvaVelViewModelProvider =
          new GarvaVelViewModelProvider(faceFrameAnalyzerProvider, contestRepositoryProvider, soundPlayerProvider, cryptoUtilProvider, collectionSyncUseCaseProvider);

      this.videoCallViewModelProvider =
          new VideoCallViewModelProvider(arPhotoRepositoryProvider, collectionSyncUseCaseProvider);

      this.videoViewModelProvider =
          new VideoViewModelProvider(collectionSyncUseCaseProvider);

      // Must be set before the downloader provider, which takes it.
      this.mainActivityProvider = InstanceFactory.create(activity);

      // ArDownloaderProvider takes this subcomponent's module and activity, together with the
      // application-level CryptoUtil.
      Provider arDownloader = new ArDownloaderProvider(mainActivityModule, mainActivityProvider, cryptoUtilProvider);
      this.arDownloaderProvider =
          !(arDownloader instanceof DoubleCheck) ? DoubleCheck.provider(arDownloader) : arDownloader;
    }

    /**
     * Injects the activity. Every call builds a new fragment injector and a new ViewModelFactory,
     * and reads the repositories and CryptoUtil from the application-level providers.
     */
    @Override
    public void inject(Object instance) {
      // Any class other than MainActivity throws ClassCastException here, before a field is set.
      MainActivity activity = (MainActivity) instance;
      // A new fragment injector on each call, built from this subcomponent's factory fields.
      activity.fragmentInjector = dispatchingAndroidInjectorOfObject();
      // A new ViewModelFactory whose map points at this subcomponent's view-model providers.
      activity.viewModelFactory = viewModelFactory();
      // The same arDownloaderProvider feeds HomeFragment and DownloadFragment, so those fragments
      // draw from this activity's provider rather than the application's.
      activity.downloadManager = arDownloaderProvider.get();
      // The repositories are cached at application level, so these fields hold the same instances
      // that any other get on those providers returns.
      activity.accountRepository = accountRepositoryProvider.get();
      activity.dalvaRioRepository = dalvaRioRepositoryProvider.get();
      activity.arPhotoRepository = arPhotoRepositoryProvider.get();
      activity.patchRepository = patchRepositoryProvider.get();
      // CryptoUtil is also application-level and cached.
      activity.cryptoUtil = cryptoUtilProvider.get();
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
      // Each fragment class maps to the factory field declared for it at the top of this class.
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
      // Guava's build rejects a repeated key with IllegalArgumentException, so registering a class
      // twice fails here at injection time.
      ImmutableMap map = injectorFactories.build();
      ImmutableMap emptyMap = ImmutableMap.of();
      // The empty map fills the second argument; only the class-keyed map carries factories.
      return DispatchingAndroidInjector_Factory.newInstance(map, emptyMap);
    }

    /**
     * Builds a new class-keyed view-model map and factory on every call. The key class is what
     * ViewModelFactory is handed, so two types with the same simple name stay distinct only
     * through their full class.
     */
    public final ViewModelFactory viewModelFactory() {
      // The 16 matches the 16 view-model entries below.
      ImmutableMap.Builder viewModels = ImmutableMap.builderWithExpectedSize(16);
      // Keys are view-model classes and values are the providers assigned in the constructor.
      viewModels.put(MainViewModel.class, mainViewModelProvider);
      viewModels.put(HomeViewModel.class, homeViewModelProvider);
      // The key and provider names differ here: DownloadViewModel.class is served by
      // latestDownloadViewModelProvider.
      viewModels.put(DownloadViewModel.class, latestDownloadViewModelProvider);
      viewModels.put(RedeemViewModel.class, redeemViewModelProvider);
      viewModels.put(InformationViewModel.class, informationViewModelProvider);
      // WebViewModel is registered among the view models and is served through the same
      // factory.
      viewModels.put(WebViewModel.class, webViewModelProvider);
      viewModels.put(ArViewModel.class, arViewModelProvider);
      viewModels.put(ArVideoViewModel.class, arVideoViewModelProvider);
      viewModels.put(CollectionViewModel.class, collectionViewModelProvider);
      viewModels.put(CollectionArPhotoViewModel.class, collectionArPhotoViewModelProvider);
      viewModels.put(DalvaRioViewModel.class, dalvaRioViewModelProvider);
      viewModels.put(DalvaRioDetailCollectionViewModel.class, dalvaRioDetailCollectionViewModelProvider);
      viewModels.put(SpecialViewModel.class, specialViewModelProvider);
      viewModels.put(GarvaVelViewModel.class, garvaVelViewModelProvider);
      viewModels.put(VideoCallViewModel.class, videoCallViewModelProvider);
      viewModels.put(VideoViewModel.class, videoViewModelProvider);
      // As with the fragment map, a duplicate key makes build throw IllegalArgumentException.
      ImmutableMap map = viewModels.build();
      // ViewModelFactory receives only this map, so a view-model class missing from it has no
      // provider here.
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
        // Each call yields a new subcomponent; the builder keeps no instance between calls.
        return new GarvaVelFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * The constructor argument is not kept; injection acts on the instance passed to inject(Object),
     * which must be a GarvaVelFragment.
     */
    public final class GarvaVelFragmentSubcomponentImpl implements AndroidInjector {
      public GarvaVelFragmentSubcomponentImpl(GarvaVelFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        GarvaVelFragment fragment = (GarvaVelFragment) instance;
        // Gets a new injector with the same MainActivity and fifteen fragment entries that the
        // activity receives.
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        // A new ViewModelFactory on each injection, over the same subcomponent providers as the
        // activity's.
        fragment.viewModelFactory = viewModelFactory();
        // resolved but not stored
        cryptoUtilProvider.get();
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
        fragment.viewModelFactory = viewModelFactory();
        // CryptoUtil and the SoundPlayer below both come from cached application providers, so
        // this fragment holds the same instances MainActivity and the other fragments receive.
        fragment.cryptoUtil = cryptoUtilProvider.get();
        fragment.soundManager = soundPlayerProvider.get();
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
        // VideoFragment gets its injector and view-model factory and no other field.
        fragment.viewModelFactory = viewModelFactory();
        // resolved but not stored
        cryptoUtilProvider.get();
      }
    }

    public final class DalvaRioFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        DalvaRioFragment fragment = (DalvaRioFragment) instance;
        Objects.requireNonNull(fragment);
        return new DalvaRioFragmentSubcomponentImpl(fragment);
      }
    }

    public final class DalvaRioFragmentSubcomponentImpl implements AndroidInjector {
      public DalvaRioFragmentSubcomponentImpl(DalvaRioFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        DalvaRioFragment fragment = (DalvaRioFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        // Same per-injection view-model factory as the other fragments; the adapter that follows
        // is the only extra field.
        fragment.viewModelFactory = viewModelFactory();
        // A new adapter per injection; nothing is shared between fragment instances.
        fragment.dalvaRioCollectionAdapter = new DalvaRioAdapter();
      }
    }

    /**
     * This builder accepts CollectionArPhotoFragment instances only.
     */
    public final class CollectionArPhotoFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        CollectionArPhotoFragment fragment = (CollectionArPhotoFragment) instance;
        Objects.requireNonNull(fragment);
        return new CollectionArPhotoFragmentSubcomponentImpl(fragment);
      }
    }

    public final class CollectionArPhotoFragmentSubcomponentImpl implements AndroidInjector {
      public CollectionArPhotoFragmentSubcomponentImpl(CollectionArPhotoFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        CollectionArPhotoFragment fragment = (CollectionArPhotoFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        // The view-model factory here is new and distinct from the one the hosting activity holds.
        fragment.viewModelFactory = viewModelFactory();
        // The adapter is built with the CryptoUtil from the application-level cryptoUtilProvider.
        fragment.arPhotoCollectionAdapter = new ArPhotoCollectionAdapter(cryptoUtilProvider.get());
        // resolved but not stored
        cryptoUtilProvider.get();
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
        fragment.viewModelFactory = viewModelFactory();
        // CollectionFragment holds CryptoUtil directly rather than through an adapter.
        fragment.cryptoUtil = cryptoUtilProvider.get();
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
        fragment.viewModelFactory = viewModelFactory();
        // Beyond the injector and factory, only the sound player is set, and it is the cached
        // application instance.
        fragment.soundManager = soundPlayerProvider.get();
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
        // ArFragment receives only the injector and factory, while MoingArFragment also gets the
        // sound player.
        fragment.viewModelFactory = viewModelFactory();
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
        // WebFragment gets just the injector and factory; its view model comes through that
        // factory under WebViewModel.class.
        fragment.viewModelFactory = viewModelFactory();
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
        // Information screen: injector and factory only, with its view model served under
        // InformationViewModel.class.
        fragment.viewModelFactory = viewModelFactory();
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
        // Redeem screen: injector and factory only; its view model draws on the three redeem use
        // cases built in the subcomponent constructor.
        fragment.viewModelFactory = viewModelFactory();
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
        // Same per-call injector as the other fragments. DownloadFragment then gets four adapters,
        // more fields than any other fragment here.
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        fragment.viewModelFactory = viewModelFactory();
        // resolved but not stored
        arDownloaderProvider.get();
        // The header, latest and section adapters are created new on each injection.
        fragment.downloadHeaderAdapter = new DownloadHeaderAdapter();
        // The latest adapter is wrapped in the concat adapter and gets the default
        // SharedPreferences and this activity's downloader.
        fragment.downloadConcatLatestAdapter = new DownloadConcatLatestAdapter(new DownloadLatestAdapter(sharedPreferencesProvider.get(), arDownloaderProvider.get()));
        // The section adapter takes no inputs.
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
        // The view model for this fragment is served under HomeViewModel.class by the factory set
        // here.
        fragment.viewModelFactory = viewModelFactory();
        // Default SharedPreferences, the same provider the home view model uses.
        fragment.sharedPreferences = sharedPreferencesProvider.get();
        // resolved but not stored
        cryptoUtilProvider.get();
        // Within one activity subcomponent, this returns the same downloader object as
        // MainActivity.downloadManager.
        fragment.downloadManager = arDownloaderProvider.get();
      }
    }

    public final class SpecialFragmentSubcomponentBuilder implements AndroidInjector.Factory {
      @Override
      public AndroidInjector create(Object instance) {
        SpecialFragment fragment = (SpecialFragment) instance;
        Objects.requireNonNull(fragment);
        return new SpecialFragmentSubcomponentImpl(fragment);
      }
    }

    public final class SpecialFragmentSubcomponentImpl implements AndroidInjector {
      public SpecialFragmentSubcomponentImpl(SpecialFragment fragment) {
      }

      @Override
      public void inject(Object instance) {
        SpecialFragment fragment = (SpecialFragment) instance;
        fragment.fragmentInjector = dispatchingAndroidInjectorOfObject();
        // Special screen view model, built from the contest and AR photo repositories, is reached
        // through this factory.
        fragment.viewModelFactory = viewModelFactory();
        // The adapter takes the CryptoUtil from cryptoUtilProvider, as the collection adapters do.
        fragment.specialAdapter = new SpecialAdapter(cryptoUtilProvider.get());
        // resolved but not stored
        cryptoUtilProvider.get();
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
        fragment.viewModelFactory = viewModelFactory();
        // The fragment field and the adapter are each given a value from cryptoUtilProvider, by two
        // separate get calls.
        fragment.cryptoUtil = cryptoUtilProvider.get();
        // Because cryptoUtilProvider is cached, this second get returns the same CryptoUtil that
        // the field above received.
        fragment.dalvaRioDetailCollectionAdapter = new DalvaRioDetailAdapter(cryptoUtilProvider.get());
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
      // A non-MainActivity argument throws ClassCastException here; a null one passes the cast and
      // stops at requireNonNull.
      MainActivity activity = (MainActivity) instance;
      Objects.requireNonNull(activity);
      // The module is created here, a new one for each call, and goes only to this subcomponent's
      // downloader provider.
      return new MainActivitySubcomponentImpl(new MainActivityModule(), activity);
    }
  }

}
