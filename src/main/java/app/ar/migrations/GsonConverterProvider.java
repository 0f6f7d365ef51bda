package app.ar.migrations;

public final class GsonConverterProvider implements y.a.a {
  public final ArConfig module;

  public GsonConverterProvider(ArConfig module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Each call wraps a newly constructed b.j.h.i in a new converter factory.
    b.j.h.i gson = new b.j.h.i();
    e0.h0.a.a converterFactory = new e0.h0.a.a(gson);
    return converterFactory;
  }
}
