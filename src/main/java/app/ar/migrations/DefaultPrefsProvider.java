package app.ar.migrations;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class DefaultPrefsProvider implements y.a.a {
  public final AppModule module;

  public final y.a.a<Context> contextProvider;

  public DefaultPrefsProvider(
      AppModule module, y.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Returns the default preferences for the context's package, not the encrypted store built in
    // EncryptedPrefsProvider.
    Context context = contextProvider.get();
    SharedPreferences defaultSharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context);
    return defaultSharedPreferences;
  }
}
