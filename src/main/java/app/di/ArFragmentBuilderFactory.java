package app.di;

/**
 * Each get call builds a fresh ArFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class ArFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public ArFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new ArFragmentSubcomponentBuilder();
  }
}
