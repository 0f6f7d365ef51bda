package app.di;

/**
 * Each get call creates a new MainActivitySubcomponentBuilder bound to the given AppComponent.
 */
public class MainActivityBuilderProviderFactory implements javax.inject.Provider<Object> {
  public final AppComponent module;

  public MainActivityBuilderProviderFactory(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return module.new MainActivitySubcomponentBuilder();
  }
}
