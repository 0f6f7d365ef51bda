/*
 * Each call to get takes the Application from the injected provider and returns its application
 * context, which lives as long as the app, not as long as any single activity.
 */
package app.di.module;

import android.app.Application;

import javax.inject.Provider;

public final class ApplicationContextProvider implements Provider {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public ApplicationContextProvider(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Application application = applicationProvider.get();
    return application.getApplicationContext();
  }
}
