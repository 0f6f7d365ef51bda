package app.di.module;

import com.dralatix.moing.data.source.local.AppDatabase;

import app.data.local.GarvaVelRepository;

import javax.inject.Provider;

public final class GarvaVelRepositoryProvider implements Provider {
  public final RepositoryModule module;

  public final Provider<AppDatabase> databaseProvider;

  public GarvaVelRepositoryProvider(RepositoryModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Every call builds a new GarvaVelRepository over the database from the provider, with no
   * caching here.
   */
  @Override
  public Object get() {
    AppDatabase database = databaseProvider.get();
    return new GarvaVelRepository(database);
  }
}
