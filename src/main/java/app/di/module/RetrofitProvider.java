package app.di.module;

import android.content.Context;

import com.dralatix.moing.R;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider implements Provider {
  public final NetworkModule module;

  public final Provider<Context> contextProvider;

  public final Provider<GsonConverterFactory> gsonConverterProvider;

  public final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitProvider(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<GsonConverterFactory> gsonConverterProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonConverterProvider = gsonConverterProvider;
    this.rxJava2CallAdapterProvider = rxJava2CallAdapterProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    GsonConverterFactory gsonConverterFactory = gsonConverterProvider.get();
    RxJava2CallAdapterFactory rxJava2CallAdapterFactory = rxJava2CallAdapterProvider.get();
    OkHttpClient client = okHttpClientProvider.get();
    // The base URL comes from the base_url string resource. It must end in /, or build throws.
    // User call adapters first, then the platform defaults.
    // Built-in converters first, then the user converters, then the platform defaults.
    // Both lists are wrapped unmodifiable, so adding factories later throws.
    return new Retrofit.Builder()
        .client(client)
        .baseUrl(context.getString(R.string.base_url))
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(rxJava2CallAdapterFactory)
        .build();
  }
}
