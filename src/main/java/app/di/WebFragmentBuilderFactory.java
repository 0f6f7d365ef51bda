package app.di;

/**
 * Each get call builds a fresh WebFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class WebFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public WebFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new WebFragmentSubcomponentBuilder();
  }
}
