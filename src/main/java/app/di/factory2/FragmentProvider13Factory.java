package app.di.factory2;

/**
 * Each get call builds a fresh FragmentProvider13 tied to this subcomponent instance.
 */
public class FragmentProvider13Factory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public FragmentProvider13Factory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new GarvaVelFragmentSubcomponentBuilder();
  }
}
