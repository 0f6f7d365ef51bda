package app.di.module;

import javax.inject.Provider;

public final class RxJava2CallAdapterProvider implements Provider {
  public final NetworkModule module;

  public RxJava2CallAdapterProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Each call makes a new call adapter factory that subscribes synchronously.
    return module.provideRxJava2CallAdapterFactory();
  }
}
