package app.di.factory2;

/**
 * Each get call builds a fresh FragmentProvider13 tied to this subcomponent instance.
 */
public class FragmentProvider13Factory implements y.a.a<Object> {
  public final AppComponent.MainActivitySubcomponent module;

  public FragmentProvider13Factory(AppComponent.MainActivitySubcomponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new FragmentProvider13();
  }
}
