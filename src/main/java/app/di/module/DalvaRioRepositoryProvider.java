/*
 * Supplies a DalvaRio repository on demand by passing a database from the injected provider to the
 * repository module's provideDalvaRioRepository.
 */
package app.di.module;

import com.dralatix.moing.data.source.local.AppDatabase;

import javax.inject.Provider;

public final class DalvaRioRepositoryProvider implements Provider {
  public final RepositoryModule module;

  public final Provider<AppDatabase> databaseProvider;

  public DalvaRioRepositoryProvider(RepositoryModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Every call builds a new DalvaRioLocalDataSource over the database from the provider.
   */
  @Override
  public Object get() {
    // The database provider's scope decides whether repositories from successive calls share one
    // database; DatabaseModule binds it as a singleton.
    AppDatabase database = databaseProvider.get();
    return module.provideDalvaRioRepository(database);
  }
}
