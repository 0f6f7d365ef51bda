package app.di.factory2;

/**
 * Each get call builds a fresh FragmentProvider6 tied to this subcomponent instance.
 */
public class FragmentProvider6Factory implements y.a.a<Object> {
  public final AppComponent.MainActivitySubcomponent module;

  public FragmentProvider6Factory(AppComponent.MainActivitySubcomponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new FragmentProvider6();
  }
}
