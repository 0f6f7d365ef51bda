/*
 * Each call to get builds a new VideoPatchRepository over the AppDatabase from the injected
 * provider, with no caching here.
 */
package app.di.module;

import com.dralatix.moing.data.source.local.AppDatabase;

import app.data.local.VideoPatchRepository;

import javax.inject.Provider;

public final class VideoPatchRepositoryProvider implements Provider {
  public final RepositoryModule module;

  public final Provider<AppDatabase> databaseProvider;

  public VideoPatchRepositoryProvider(RepositoryModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    // Each call fetches the database. Repositories share one database only if that provider
    // returns the same instance.
    AppDatabase database = databaseProvider.get();
    return new VideoPatchRepository(database);
  }
}
