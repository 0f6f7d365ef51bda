package app.di.factory2;

/**
 * Each get call builds a fresh FragmentProvider10 tied to this subcomponent instance.
 */
public class FragmentProvider10Factory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public FragmentProvider10Factory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new ArCollectionFragmentSubcomponentBuilder();
  }
}
