package app.ar.migrations;

import android.app.Application;
import android.content.Context;

public final class ApplicationContextProvider implements y.a.a {
  public final AppModule module;

  public final y.a.a<Application> applicationProvider;

  public ApplicationContextProvider(
      AppModule module, y.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Hands out the application context rather than any activity context, so holders never keep an
   * activity alive.
   */
  @Override
  public Object get() {
    Application application = applicationProvider.get();
    Context applicationContext = application.getApplicationContext();
    return applicationContext;
  }
}
