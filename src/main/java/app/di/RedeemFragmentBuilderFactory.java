package app.di;

/**
 * Each get call builds a fresh RedeemFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class RedeemFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public RedeemFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new RedeemFragmentSubcomponentBuilder();
  }
}
