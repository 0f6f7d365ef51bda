package app.di.factory2;

/**
 * Each get call builds a fresh FragmentProvider15 tied to this subcomponent instance.
 */
public class FragmentProvider15Factory implements y.a.a<Object> {
  public final AppComponent.MainActivitySubcomponent module;

  public FragmentProvider15Factory(AppComponent.MainActivitySubcomponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new FragmentProvider15();
  }
}
