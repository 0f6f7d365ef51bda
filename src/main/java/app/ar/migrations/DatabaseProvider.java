package app.ar.migrations;

import android.app.Application;

import com.dralatix.moing.data.source.local.AppDatabase;

public final class DatabaseProvider implements y.a.a {
  public final ArMigrations module;

  public final y.a.a<Application> applicationProvider;

  public DatabaseProvider(
      ArMigrations module, y.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    ArMigrations migrations = module;
    Application application = applicationProvider.get();
    // The database file name must stay fixed, or existing data is not reopened.
    v.v.i.a builder = v.s.v_2.e(application, AppDatabase.class, "moing.db");
    // Every migration field of ArMigrations is passed before b is called. A new field there has no
    // effect unless it is also added here.
    builder.a(migrations.migration1);
    builder.a(migrations.migration2);
    builder.a(migrations.migration3);
    builder.a(migrations.migration4);
    builder.a(migrations.migration5);
    builder.a(migrations.migration6);
    builder.a(migrations.migration7);
    builder.a(migrations.migration8);
    v.v.i database = builder.b();
    return (AppDatabase) database;
  }
}
