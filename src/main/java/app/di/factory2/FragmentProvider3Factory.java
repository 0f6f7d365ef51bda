package app.di.factory2;

/**
 * Each get call builds a fresh FragmentProvider3 tied to this subcomponent instance.
 */
public class FragmentProvider3Factory implements y.a.a<Object> {
  public final AppComponent.MainActivitySubcomponent module;

  public FragmentProvider3Factory(AppComponent.MainActivitySubcomponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new FragmentProvider3();
  }
}
