package app.di;

/**
 * Each get call builds a fresh HomeFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class HomeFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public HomeFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new HomeFragmentSubcomponentBuilder();
  }
}
