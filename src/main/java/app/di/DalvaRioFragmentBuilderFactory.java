package app.di;

/**
 * Each get call builds a fresh DalvaRioFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class DalvaRioFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public DalvaRioFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new DalvaRioFragmentSubcomponentBuilder();
  }
}
