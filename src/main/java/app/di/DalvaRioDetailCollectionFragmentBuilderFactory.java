package app.di;

/**
 * Each get call builds a fresh DalvaRioDetailCollectionFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class DalvaRioDetailCollectionFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public DalvaRioDetailCollectionFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new DalvaRioDetailCollectionFragmentSubcomponentBuilder();
  }
}
