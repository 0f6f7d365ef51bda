/*
 * Builds the HTTP stack in dependency order. It makes the Gson converter and RxJava2 call adapter
 * factories, then the debug flag, then an OkHttpClient with logging and header interceptors. A
 * Retrofit bound to the base URL resource follows, and from it the ApiService proxy.
 */
package app.di.module

import android.content.Context
import android.content.pm.ApplicationInfo
import app.data.repo.ApiService
import ar.repository.AccountRepository
import com.dralatix.moing.R
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The network module. Has no state; GsonConverterProvider, OkHttpClientProvider, RetrofitProvider
 * and RetrofitServiceProvider carry the same bodies inline.
 */
@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideGsonConverterFactory(): GsonConverterFactory = GsonConverterFactory.create(Gson())

    @Provides
    @Singleton
    fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    /**
     * Infix and binds tighter than !=, so the masked flag bits are compared with zero; a build
     * with the debuggable bit set gives true.
     */
    @Provides
    @Singleton
    fun provideIsDebug(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @Provides
    @Singleton
    fun provideOkHttpClient(
        context: Context, isDebug: Boolean, accountRepository: AccountRepository
    ): OkHttpClient {
        val interceptor = HttpLoggingInterceptor()
        // BODY logs request and response lines, headers and bodies, while NONE logs nothing, so a
        // non-debuggable build writes no HTTP log.
        interceptor.level = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // Connect, write and read each time out after 60 seconds. Interceptors run in the order
        // they are added, so the logging interceptor records a request before HeaderInterceptor
        // can change it.
        return OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .addInterceptor(HeaderInterceptor(this, context, accountRepository))
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        context: Context,
        converterFactory: GsonConverterFactory,
        callAdapterFactory: RxJava2CallAdapterFactory,
        client: OkHttpClient
    ): Retrofit = Retrofit.Builder()
        .client(client)
        .baseUrl(context.getString(R.string.base_url))
        .addConverterFactory(converterFactory)
        .addCallAdapterFactory(callAdapterFactory)
        .build()

    /**
     * retrofit.create returns a proxy implementing ApiService whose calls go through the client
     * and factories above.
     */
    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
