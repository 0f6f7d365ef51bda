package app.ar.migrations;

import android.app.Application;

import com.dralatix.moing.data.source.local.AppDatabase;

import app.data.local.CouponRepository;
import app.data.repo.RetrofitService;

public final class ServiceRepositoryProvider implements y.a.a {
  public final RepositoryModule module;

  public final y.a.a<Application> applicationProvider;

  public final y.a.a<AppDatabase> databaseProvider;

  public final y.a.a<RetrofitService> retrofitServiceProvider;

  public ServiceRepositoryProvider(
      RepositoryModule module,
      y.a.a<Application> applicationProvider,
      y.a.a<AppDatabase> databaseProvider,
      y.a.a<RetrofitService> retrofitServiceProvider) {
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
    AppDatabase database = databaseProvider.get();
    RetrofitService retrofitService = retrofitServiceProvider.get();
    return new CouponRepository(application, database, retrofitService);
  }
}
