package app.di;

/**
 * Each get call builds a fresh CollectionArPhotoFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class CollectionArPhotoFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public CollectionArPhotoFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new CollectionArPhotoFragmentSubcomponentBuilder();
  }
}
