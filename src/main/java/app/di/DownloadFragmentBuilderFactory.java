package app.di;

/**
 * Each get call builds a fresh DownloadFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class DownloadFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public DownloadFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new DownloadFragmentSubcomponentBuilder();
  }
}
