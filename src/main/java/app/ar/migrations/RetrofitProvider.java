package app.ar.migrations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class RetrofitProvider implements y.a.a {
  public final ArConfig module;

  public final y.a.a<e0.h0.a.a> gsonConverterProvider;

  public final y.a.a<e0.g0.a.g> rxJava2CallAdapterProvider;

  public final y.a.a<OkHttpClient> okHttpClientProvider;

  public RetrofitProvider(
      ArConfig module,
      y.a.a<e0.h0.a.a> gsonConverterProvider,
      y.a.a<e0.g0.a.g> rxJava2CallAdapterProvider,
      y.a.a<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonConverterProvider = gsonConverterProvider;
    this.rxJava2CallAdapterProvider = rxJava2CallAdapterProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Object get() {
    e0.h0.a.a gsonConverterFactory = gsonConverterProvider.get();
    e0.g0.a.g rxJava2CallAdapterFactory = rxJava2CallAdapterProvider.get();
    OkHttpClient client = okHttpClientProvider.get();
    e0.w_2 platform = e0.w_2.c;
    ArrayList converterFactories = new ArrayList<>();
    ArrayList callAdapterFactories = new ArrayList<>();
    // The base URL is fixed here. Changing it must still satisfy the trailing-slash rule below.
    HttpUrl baseUrl = HttpUrl.get("https://api.backend.example");
    Objects.requireNonNull(baseUrl, "baseUrl == null");
    List<String> pathSegments = baseUrl.pathSegments();
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
    }
    converterFactories.add(gsonConverterFactory);
    callAdapterFactories.add(rxJava2CallAdapterFactory);
    Executor callbackExecutor = platform.a();
    // User call adapters first, then the platform defaults.
    ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
    e0.i defaultCallAdapterFactory = new e0.i(callbackExecutor);
    allCallAdapterFactories.addAll(
        platform.a
            ? Arrays.asList(new e0.e.a[] {e0.g.a, defaultCallAdapterFactory})
            : Collections.singletonList(defaultCallAdapterFactory));
    // Built-in converters first, then the user converters, then the platform defaults.
    ArrayList allConverterFactories =
        new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
    // Order sets precedence, so keep e0.c first and the user converter ahead of the platform
    // extras.
    allConverterFactories.add(new e0.c());
    allConverterFactories.addAll(converterFactories);
    allConverterFactories.addAll(
        platform.a ? Collections.singletonList(e0.s.a) : Collections.emptyList());
    // Both lists are wrapped unmodifiable, so adding factories later throws.
    e0.b0_2 retrofit =
        new e0.b0_2(
            client,
            baseUrl,
            Collections.unmodifiableList(allConverterFactories),
            Collections.unmodifiableList(allCallAdapterFactories),
            callbackExecutor,
            false);
    return retrofit;
  }
}
