/*
 * Each call to get creates a new SoundPlayer with the Context supplied by the injected provider at
 * that moment.
 */
package app.di.module;

import android.content.Context;

import app.sound.SoundPlayer;

import javax.inject.Provider;

public final class SoundPlayerProvider implements Provider {
  public final SoundModule module;

  public final Provider<Context> contextProvider;

  public SoundPlayerProvider(
      SoundModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Each call looks up the context again, so every player gets whatever that provider returns at
    // the time.
    Context context = contextProvider.get();
    return new SoundPlayer(context);
  }
}
