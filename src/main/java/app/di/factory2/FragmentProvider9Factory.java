package app.di.factory2;

/**
 * Each get call builds a fresh FragmentProvider9 tied to this subcomponent instance.
 */
public class FragmentProvider9Factory implements y.a.a<Object> {
  public final AppComponent.MainActivitySubcomponent module;

  public FragmentProvider9Factory(AppComponent.MainActivitySubcomponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new FragmentProvider9();
  }
}
