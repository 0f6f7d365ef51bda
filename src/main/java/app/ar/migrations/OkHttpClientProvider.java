package app.ar.migrations;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ar.repository.ArCollectionRepository;

public final class OkHttpClientProvider implements y.a.a {
  public final ArConfig module;

  public final y.a.a<Context> contextProvider;

  public final y.a.a<Boolean> debugProvider;

  public final y.a.a<ArCollectionRepository> accountRepositoryProvider;

  public OkHttpClientProvider(
      ArConfig module,
      y.a.a<Context> contextProvider,
      y.a.a<Boolean> debugProvider,
      y.a.a<ArCollectionRepository> accountRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.debugProvider = debugProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    debugProvider.get().booleanValue();
    ArCollectionRepository accountRepository = accountRepositoryProvider.get();
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    interceptor.level(HttpLoggingInterceptor.Level.BODY);
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    TimeUnit unit = TimeUnit.SECONDS;
    // Connect, write and read timeouts are each 60 seconds. Interceptors run in the order they are
    // added, so the logging interceptor sees each request before AccountInterceptor changes it.
    OkHttpClient client =
        builder
            .connectTimeout(60L, unit)
            .writeTimeout(60L, unit)
            .readTimeout(60L, unit)
            .addInterceptor(interceptor)
            .addInterceptor(new AccountInterceptor(module, context, accountRepository))
            .build();
    // Keeps the non-null contract of the provided client explicit.
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
