package app.di.module;

import app.data.repo.ApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitServiceProvider implements Provider {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceProvider(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    Retrofit retrofit = retrofitProvider.get();
    // A dynamic proxy can only implement interfaces, so a class type fails here.
    // The service interface and all its super-interfaces must not be generic.
    // Eagerly loads the service methods when validation is enabled.
    // Every call on the returned interface goes to the handler Retrofit builds from this retrofit
    // instance.
    return retrofit.create(ApiService.class);
  }
}
