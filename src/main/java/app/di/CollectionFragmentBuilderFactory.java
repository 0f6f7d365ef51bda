package app.di;

/**
 * Each get call builds a fresh CollectionFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class CollectionFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public CollectionFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new CollectionFragmentSubcomponentBuilder();
  }
}
