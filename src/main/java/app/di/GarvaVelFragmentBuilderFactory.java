package app.di;

/**
 * Each get call builds a fresh GarvaVelFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class GarvaVelFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public GarvaVelFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new GarvaVelFragmentSubcomponentBuilder();
  }
}
