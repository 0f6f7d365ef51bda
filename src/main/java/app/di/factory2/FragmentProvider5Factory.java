package app.di.factory2;

/**
 * Each get call builds a fresh FragmentProvider5 tied to this subcomponent instance.
 */
public class FragmentProvider5Factory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public FragmentProvider5Factory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new WebFragmentSubcomponentBuilder();
  }
}
