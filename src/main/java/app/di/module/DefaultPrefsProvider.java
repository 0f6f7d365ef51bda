/*
 * Each call to get returns the app's default SharedPreferences for the Context supplied by the
 * injected provider. The lookup runs again on every call.
 */
package app.di.module;

import android.content.Context;
import android.preference.PreferenceManager;

import javax.inject.Provider;

public final class DefaultPrefsProvider implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public DefaultPrefsProvider(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    // Any context from the same app package resolves to the same default preference file.
    return PreferenceManager.getDefaultSharedPreferences(context);
  }
}
