/*
 * Builds the URL repository on demand. Each get fetches an Application, the database and the API
 * service from their providers and passes them to RepositoryModule.provideUrlRepository, which
 * wraps them in a ContentRepository. The API service comes from NetworkModule's Retrofit and
 * OkHttpClient chain.
 */
package app.di.module;

import android.app.Application;

import com.dralatix.moing.data.source.local.AppDatabase;

import app.data.repo.ApiService;

import javax.inject.Provider;

public final class UrlRepositoryProvider implements Provider {
  public final RepositoryModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<AppDatabase> databaseProvider;

  public final Provider<ApiService> apiServiceProvider;

  public UrlRepositoryProvider(
      RepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Every call builds a new ContentRepository; all three dependencies are fetched each time.
   */
  @Override
  public Object get() {
    Application application = applicationProvider.get();
    AppDatabase database = databaseProvider.get();
    ApiService apiService = apiServiceProvider.get();
    // The module declares the result as UrlRepository, but get returns Object because this class
    // implements Provider without a type argument.
    return module.provideUrlRepository(application, database, apiService);
  }
}
