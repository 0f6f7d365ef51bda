package app.ar.migrations;

import android.content.Context;

import app.sound.SoundPlayer;

public final class ContextHelperProvider implements y.a.a {
  public final SoundModule module;

  public final y.a.a<Context> contextProvider;

  public ContextHelperProvider(
      SoundModule module, y.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // A new SoundPlayer per call, built on whatever context the provider supplies.
    Context context = contextProvider.get();
    return new SoundPlayer(context);
  }
}
