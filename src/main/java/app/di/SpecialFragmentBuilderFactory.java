package app.di;

/**
 * Each get call builds a fresh SpecialFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class SpecialFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public SpecialFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new SpecialFragmentSubcomponentBuilder();
  }
}
