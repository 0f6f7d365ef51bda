/*
 * Dagger bindings at application scope: the application context feeds both preference stores, and
 * the encrypted store feeds CryptoUtil.
 */
package app.di.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.crypto.keystore.CryptoUtil
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Application-wide bindings. Has no state; ApplicationContextProvider, DefaultPrefsProvider,
 * EncryptedPrefsProvider and CryptoUtilProvider carry the same bodies inline.
 */
@Module
class AppModule {

    /**
     * Every other binding in this module depends on this application-wide Context.
     */
    @Provides
    @Singleton
    fun provideContext(application: Application): Context = application.applicationContext

    /**
     * The default preferences, not the encrypted store below.
     */
    @Provides
    @Singleton
    fun provideDefaultPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The qualifier keeps this store apart from the unnamed default preferences of the same type.
     * The master key lives in the Android keystore and is created on first use. Key names are
     * encrypted deterministically, so lookups still match.
     */
    @Provides
    @Singleton
    @Named("encrypted")
    fun provideEncryptedPreferences(context: Context): SharedPreferences =
        EncryptedSharedPreferences.create(
            "moing_encrypt",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context.applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    /**
     * Asks for the qualified store, so CryptoUtil never receives the plain default preferences.
     */
    @Provides
    @Singleton
    fun provideCryptoUtil(context: Context, @Named("encrypted") preferences: SharedPreferences): CryptoUtil =
        CryptoUtil(context, preferences)
}
