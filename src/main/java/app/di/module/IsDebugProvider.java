/*
 * Supplies the debug flag: each get fetches a Context and passes it to
 * NetworkModule.provideIsDebug, whose result sets the HTTP logging level in provideOkHttpClient.
 */
package app.di.module;

import android.content.Context;

import javax.inject.Provider;

public final class IsDebugProvider implements Provider {
  public final NetworkModule module;

  public final Provider<Context> contextProvider;

  public IsDebugProvider(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // True when the installed application is debuggable.
    Context context = contextProvider.get();
    return module.provideIsDebug(context);
  }
}
