/*
 * Each call to get builds a new CryptoUtil from a Context and SharedPreferences supplied by two
 * injected providers. No instance is cached here, so the caller's scoping decides whether
 * CryptoUtil is shared.
 */
package app.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import app.crypto.keystore.CryptoUtil;

import javax.inject.Provider;

public final class CryptoUtilProvider implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public CryptoUtilProvider(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // The context is fetched before the preferences, and each provider is called exactly once per
    // get.
    Context context = contextProvider.get();
    SharedPreferences preferences = preferencesProvider.get();
    return new CryptoUtil(context, preferences);
  }
}
