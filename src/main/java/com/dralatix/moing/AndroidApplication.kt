/*
 * Sets up the application process: it supplies the dependency-injection graph built from the
 * listed modules plus this application, and on creation, unless required splits are missing, it
 * publishes the instance, starts Firebase Analytics, registers a notification channel on Android O
 * and later, and attaches a log adapter whose isLoggable returns false for every level.
 */
package com.dralatix.moing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.di.AppComponent
import app.di.module.NetworkModule
import app.di.module.AppModule
import app.di.module.SoundModule
import app.di.module.ContestModule
import app.di.module.RepositoryModule
import app.di.module.DatabaseModule
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import kotlin.properties.Delegates

class AndroidApplication : DaggerApplication() {

    companion object {
        /**
         * Set once in onCreate; reading it before that throws IllegalStateException, because
         * Delegates.notNull has no initial value.
         */
        var instance: AndroidApplication by Delegates.notNull()
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = AppComponent(
        AppModule(),
        NetworkModule(),
        DatabaseModule(),
        RepositoryModule(),
        ContestModule(),
        SoundModule(),
        this
    )

    override fun onCreate() {
        // If required splits are missing, disable the app and skip the rest of onCreate()
        if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
            return
        }

        // Runs only after the split check, so DaggerApplication performs injection just for a
        // complete install.
        super.onCreate()

        instance = this

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this)

        // Notification channels exist only from API 26 (O); on older versions the whole channel
        // step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
            if (notificationManager is NotificationManager) {
                val channel = NotificationChannel(
                    "MOING_REC",
                    getString(R.string.screen_recorder_notification_channel_title),
                    NotificationManager.IMPORTANCE_DEFAULT
                )

                // Creating a channel whose id already exists updates its name rather than adding a
                // duplicate, so repeating this on every start is harmless.
                notificationManager.createNotificationChannels(listOf(channel))
            }
        }

        // Since isLoggable always returns false, Logger calls routed through this adapter, such as
        // those in the AR fragment, produce no output.
        val logger = NoOpLogger()
        Logger.addLogAdapter(logger)
    }

    class NoOpLogger : AndroidLogAdapter() {
        override fun isLoggable(level: Int, message: String?): Boolean {
            return false
        }
    }

}
