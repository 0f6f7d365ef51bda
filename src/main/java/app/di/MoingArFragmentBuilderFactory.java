package app.di;

/**
 * Each get call builds a fresh MoingArFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class MoingArFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public MoingArFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new MoingArFragmentSubcomponentBuilder();
  }
}
