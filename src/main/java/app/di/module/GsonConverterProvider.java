package app.di.module;

import com.google.gson.Gson;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterProvider implements Provider {
  public final NetworkModule module;

  public GsonConverterProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Each call wraps a newly constructed Gson in a new converter factory.
    return GsonConverterFactory.create(new Gson());
  }
}
