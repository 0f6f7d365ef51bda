package com.dralatix.moing

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.di.factory2.AppComponent
import app.ar.migrations.ArConfig
import app.ar.migrations.ArMigrationHolderA
import app.ar.migrations.ArMigrationHolderB
import app.ar.migrations.ArMigrationHolderC
import app.ar.migrations.ArMigrationHolderE
import app.ar.migrations.ArMigrations
import b.j.b.e.a.e.c
import b.k.a.a
import b.k.a.e
import com.google.android.play.core.missingsplits.PlayCoreMissingSplitsActivity
import com.google.firebase.analytics.FirebaseAnalytics
import w.a.b_2
import java.util.Collections
import kotlin.properties.Delegates

/**
 * Application class; onCreate checks for missing APK splits before any other start-up work runs.
 */
class AndroidApplication : b_2() {

    companion object {
        /**
         * Set only once both split checks pass; reading it earlier throws IllegalStateException.
         */
        var instance: AndroidApplication by Delegates.notNull()
    }

    override fun a(): w.a.a<out b_2> = AppComponent(
        ArMigrationHolderA(),
        ArConfig(),
        ArMigrations(),
        ArMigrationHolderE(),
        ArMigrationHolderC(),
        ArMigrationHolderB(),
        this
    )

    override fun onCreate() {
        // If required splits are missing, disable the app and skip the rest of onCreate()
        val splitsLock = b.j.b.e.a.e.a.a
        val splitsManager = c(this, Runtime.getRuntime(), b.j.b.e.a.e.b_2(this, packageManager), splitsLock)
        // The result is computed once under the shared lock and cached in d; later calls return
        // the cached value.
        val splitsMissing = synchronized(splitsLock) {
            if (splitsManager.d.get() == null) {
                val appPackageManager = splitsManager.a.packageManager
                var missing = false
                var splitsRequired = false
                try {
                    val applicationInfo = appPackageManager.getApplicationInfo(
                        splitsManager.a.packageName,
                        PackageManager.GET_META_DATA
                    )
                    val metaData = applicationInfo?.metaData
                    // Only a Boolean true counts; absent metadata or a package lookup failure
                    // leaves splitsRequired false, so missing stays false.
                    splitsRequired = metaData != null && true == metaData.get("com.android.vending.splits.required")
                } catch (ex: PackageManager.NameNotFoundException) {
                    c.e.b(5, "App '%s' is not found in the PackageManager", arrayOf<Any?>(splitsManager.a.packageName))
                }
                if (splitsRequired) {
                    val installedSplits: Set<String> = try {
                        val packageInfo = splitsManager.a.packageManager.getPackageInfo(splitsManager.a.packageName, 0)
                        val splits = HashSet<String>()
                        val splitNames = packageInfo?.splitNames
                        if (splitNames != null) {
                            Collections.addAll(splits, *splitNames)
                        }
                        splits
                    } catch (ex: PackageManager.NameNotFoundException) {
                        c.e.b(5, "App '%s' is not found in PackageManager", arrayOf<Any?>(splitsManager.a.packageName))
                        Collections.emptySet()
                    }
                    // Only the base APK (or nothing) is installed
                    missing = installedSplits.isEmpty() || installedSplits.size == 1 && installedSplits.contains("")
                }
                splitsManager.d.set(missing)
            }
            splitsManager.d.get()
        }

        if (splitsMissing) {
            var missingSplitsActivityShown = false
            // If the missing-splits activity already heads a task, nothing else is done and
            // onCreate returns.
            for (task in splitsManager.a()) {
                val className = task.taskInfo?.baseIntent?.component?.className
                if (PlayCoreMissingSplitsActivity::class.java.name == className) {
                    missingSplitsActivityShown = true
                    break
                }
            }
            if (!missingSplitsActivityShown) {
                var hasActivityTask = false
                taskLoop@ for (task in splitsManager.a()) {
                    val taskInfo = task.taskInfo ?: continue
                    val component = taskInfo.baseIntent?.component ?: continue
                    val className = component.className
                    // A class that cannot be loaded still counts if the package manager knows it
                    // as an activity of this app.
                    var taskClass: Class<*>? = try {
                        Class.forName(className)
                    } catch (ex: ClassNotFoundException) {
                        c.e.b(5, "ClassNotFoundException when scanning class hierarchy of '%s'", arrayOf<Any?>(className))
                        try {
                            if (splitsManager.a.packageManager.getActivityInfo(component, 0) != null) {
                                hasActivityTask = true
                                break@taskLoop
                            }
                        } catch (notFound: PackageManager.NameNotFoundException) {
                            // Not an activity of this app; check the next task
                        }
                        continue
                    }
                    // Walk up the class hierarchy looking for Activity
                    while (taskClass != null) {
                        if (taskClass == Activity::class.java) {
                            hasActivityTask = true
                            break@taskLoop
                        }
                        val superclass = taskClass.superclass
                        // Ends the walk at Object (null superclass) or if a class reports itself
                        // as its own superclass.
                        taskClass = if (superclass !== taskClass) superclass else null
                    }
                }

                val componentHelper = splitsManager.c
                b.j.b.e.a.e.b_2.c.b(4, "Disabling all non-activity components", arrayOf<Any?>())
                // Components are disabled before tasks are finished; the next start finds them all
                // disabled and resets them below.
                componentHelper.a(componentHelper.b(), PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
                for (task in splitsManager.a()) {
                    task.finishAndRemoveTask()
                }
                if (hasActivityTask) {
                    // DONT_KILL_APP keeps this process alive long enough to call startActivity.
                    splitsManager.a.packageManager.setComponentEnabledSetting(
                        ComponentName(splitsManager.a, PlayCoreMissingSplitsActivity::class.java),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    val intent = Intent(splitsManager.a, PlayCoreMissingSplitsActivity::class.java).addFlags(884998144)
                    splitsManager.a.startActivity(intent)
                }
                // The process exits here whether or not the activity was started.
                splitsManager.b.exit(0)
            }
            // Reached only when the missing-splits activity was already showing.
            return
        }

        val componentHelper = splitsManager.c
        var allDisabled = true
        for (info in componentHelper.b()) {
            if (componentHelper.b.getComponentEnabledSetting(ComponentName(info.packageName, info.name))
                != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            ) {
                b.j.b.e.a.e.b_2.c.b(3, "Not all non-activity components are disabled", arrayOf<Any?>())
                allDisabled = false
                break
            }
        }
        // All disabled means an earlier run took the missing-splits path; their state is reset to
        // default and the process exits before super.onCreate.
        if (allDisabled) {
            b.j.b.e.a.e.b_2.c.b(3, "All non-activity components are disabled", arrayOf<Any?>())
            b.j.b.e.a.e.b_2.c.b(4, "Resetting enabled state of all non-activity components", arrayOf<Any?>())
            componentHelper.a(componentHelper.b(), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)
            splitsManager.b.exit(0)
        }

        // Runs only after both split checks have passed.
        super.onCreate()

        instance = this

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this)

        // Notification channels exist only from API 26; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
            if (notificationManager is NotificationManager) {
                val channel = NotificationChannel(
                    "MOING_REC",
                    getString(R.string.screen_recorder_notification_channel_title),
                    NotificationManager.IMPORTANCE_DEFAULT
                )

                // Creating a channel whose id already exists keeps the importance the user set.
                notificationManager.createNotificationChannels(listOf(channel))
            }
        }

        val logger = NoOpLogger()
        e.a.b.add(logger)
    }

    class NoOpLogger : a() {
        /**
         * Returns false for every level and message.
         */
        override fun b(level: Int, message: String?): Boolean {
            return false
        }
    }

}
