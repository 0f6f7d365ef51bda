package app.di;

/**
 * Each get call builds a fresh VideoCallFragmentSubcomponentBuilder tied to this subcomponent instance.
 */
public class VideoCallFragmentBuilderFactory implements javax.inject.Provider<Object> {
  public final AppComponent.MainActivitySubcomponentImpl module;

  public VideoCallFragmentBuilderFactory(AppComponent.MainActivitySubcomponentImpl module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new VideoCallFragmentSubcomponentBuilder();
  }
}
