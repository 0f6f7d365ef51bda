package app.di.module;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dralatix.moing.data.source.local.AppDatabase;

import javax.inject.Provider;

public final class DatabaseProvider implements Provider {
  public final DatabaseModule module;

  public final Provider<Application> applicationProvider;

  public DatabaseProvider(
      DatabaseModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Application application = applicationProvider.get();
    // The database file name must stay fixed, or existing data is not reopened.
    RoomDatabase.Builder builder = Room.databaseBuilder(application, AppDatabase.class, "moing.db");
    // Every migration field of DatabaseModule is passed before build is called. A new field there has no
    // effect unless it is also added here.
    builder.addMigrations(module.migration1To2);
    builder.addMigrations(module.migration2To3);
    builder.addMigrations(module.migration3To4);
    builder.addMigrations(module.migration4To5);
    builder.addMigrations(module.migration5To6);
    builder.addMigrations(module.migration6To7);
    builder.addMigrations(module.migration7To8);
    builder.addMigrations(module.migration8To9);
    return (AppDatabase) builder.build();
  }
}
