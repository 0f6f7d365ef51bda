package app.di.factory2;

/**
 * Each get call builds a fresh FragmentProvider2 tied to this subcomponent instance.
 */
public class FragmentProvider2Factory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public FragmentProvider2Factory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new DownloadFragmentSubcomponentBuilder();
  }
}
