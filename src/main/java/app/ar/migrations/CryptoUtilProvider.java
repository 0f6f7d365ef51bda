package app.ar.migrations;

import android.content.Context;
import android.content.SharedPreferences;

import app.crypto.keystore.CryptoUtil;

public final class CryptoUtilProvider implements y.a.a {
  public final AppModule module;

  public final y.a.a<Context> contextProvider;

  public final y.a.a<SharedPreferences> preferencesProvider;

  public CryptoUtilProvider(
      AppModule module,
      y.a.a<Context> contextProvider,
      y.a.a<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call builds a separate CryptoUtil, so any sharing between callers must come from how this
   * provider is scoped.
   */
  @Override
  public Object get() {
    Context context = contextProvider.get();
    SharedPreferences preferences = preferencesProvider.get();
    return new CryptoUtil(context, preferences);
  }
}
