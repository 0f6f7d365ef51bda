/*
 * Supplies a CouponRepository by calling its constructor directly with an Application, an
 * AppDatabase and an ApiService. Unlike the other repository providers in this package, it does
 * not go through a module method.
 */
package app.di.module;

import android.app.Application;

import com.dralatix.moing.data.source.local.AppDatabase;

import app.data.local.CouponRepository;
import app.data.repo.ApiService;

import javax.inject.Provider;

public final class CouponRepositoryProvider implements Provider {
  public final RepositoryModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<AppDatabase> databaseProvider;

  public final Provider<ApiService> retrofitServiceProvider;

  public CouponRepositoryProvider(
      RepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<ApiService> retrofitServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  /**
   * All three dependencies are fetched on every call. The argument order must match the
   * CouponRepository constructor: application, database, then service.
   */
  @Override
  public Object get() {
    Application application = applicationProvider.get();
    // With the singleton database binding from DatabaseModule, every CouponRepository built here
    // shares one AppDatabase.
    AppDatabase database = databaseProvider.get();
    ApiService retrofitService = retrofitServiceProvider.get();
    // A fresh instance comes back on each call, so any sharing between injections has to come from
    // a scope placed around this provider.
    return new CouponRepository(application, database, retrofitService);
  }
}
