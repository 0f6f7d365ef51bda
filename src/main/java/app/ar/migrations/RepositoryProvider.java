package app.ar.migrations;

import com.dralatix.moing.data.source.local.AppDatabase;

import app.data.local.GarvaVelRepository;

public final class RepositoryProvider implements y.a.a {
  public final RepositoryModule module;

  public final y.a.a<AppDatabase> databaseProvider;

  public RepositoryProvider(RepositoryModule module, y.a.a<AppDatabase> databaseProvider) {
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
