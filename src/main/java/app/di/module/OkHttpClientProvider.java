/*
 * Builds a new OkHttpClient on each get call from three injected providers: a context, a debug
 * flag and an account repository. The flag sets how much the logging interceptor records, and the
 * context and repository go to a HeaderInterceptor that is added after logging.
 */
package app.di.module;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ar.repository.AccountRepository;

public final class OkHttpClientProvider implements Provider {
  public final NetworkModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Boolean> debugProvider;

  public final Provider<AccountRepository> accountRepositoryProvider;

  public OkHttpClientProvider(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<Boolean> debugProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.debugProvider = debugProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    // Unboxing throws NullPointerException if the debug provider yields null.
    boolean isDebug = debugProvider.get().booleanValue();
    // Fetched once per get, so the built client keeps this repository instance for its lifetime.
    AccountRepository accountRepository = accountRepositoryProvider.get();
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    // When isDebug is true the level is BODY, which logs headers and bodies. When it is false the
    // level is NONE, so the interceptor stays in the chain but logs nothing.
    interceptor.level(isDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    TimeUnit unit = TimeUnit.SECONDS;
    // Connect, write and read timeouts are each 60 seconds. Interceptors run in the order they are
    // added, so the logging interceptor sees each request before HeaderInterceptor changes it.
    OkHttpClient client =
        builder
            .connectTimeout(60L, unit)
            .writeTimeout(60L, unit)
            .readTimeout(60L, unit)
            .addInterceptor(interceptor)
            .addInterceptor(new HeaderInterceptor(module, context, accountRepository))
            .build();
    // Keeps the non-null contract of the provided client explicit.
    Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
