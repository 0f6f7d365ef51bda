package app.di;

/**
 * Each get call builds a fresh VideoFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class VideoFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public VideoFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new VideoFragmentSubcomponentBuilder();
  }
}
