package app.di.factory2;

/**
 * Each get call builds a fresh FragmentProvider14 tied to this subcomponent instance.
 */
public class FragmentProvider14Factory implements y.a.a<Object> {
  public final AppComponent.MainActivitySubcomponent module;

  public FragmentProvider14Factory(AppComponent.MainActivitySubcomponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new FragmentProvider14();
  }
}
