package app.di;

/**
 * Each get call builds a fresh InformationFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class InformationFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public InformationFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new InformationFragmentSubcomponentBuilder();
  }
}
