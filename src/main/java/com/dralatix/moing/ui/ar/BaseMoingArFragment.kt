/*
 * Configures an AR scene fragment that requires ARCore. The session config uses auto focus,
 * latest-camera-image updates, no plane finding, and an augmented image database read from the
 * app's files directory. Session failures are mapped to short user messages, logged, reported to
 * Crashlytics and toasted. On attach, the fragment checks the device's OpenGL ES version and shows
 * a non-cancelable dialog that finishes the activity when the version is below 3.0.
 */
package com.dralatix.moing.ui.ar

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.Toast
import app.core.base.ar.fragment.ArSceneFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.logger.Logger
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Collections

class BaseMoingArFragment : ArSceneFragment() {

    override fun isArRequired() = true

    override fun getSessionFeatures(): Set<Session.Feature> = Collections.emptySet()

    override fun getSessionConfiguration(session: Session): Config {
        val imageBitmapLoader = { imageName: String ->
            requireContext().assets.open(imageName).use { `is` ->
                BitmapFactory.decodeStream(`is`)
            }
        }

        val config = Config(session)
        config.focusMode = Config.FocusMode.AUTO
        // With LATEST_CAMERA_IMAGE, Session.update does not block waiting for a new camera frame.
        config.updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE
        // Plane detection is turned off; only the augmented image database below is configured for
        // tracking.
        config.planeFindingMode = Config.PlaneFindingMode.DISABLED

        // With no context attached, this block is skipped and the config is returned without an
        // augmented image database.
        context?.let {
            // Create the Augmented Image Database from the input stream and assign this to the config.
            try {
                // Reads a prebuilt database from filesDir/imagedb/images.imgdb; use closes the
                // stream even when deserialize throws.
                val augmentedImageDatabase = FileInputStream(
                    File(
                        it.filesDir,
                        "imagedb" + File.separator + "images.imgdb"
                    )
                ).use { inputStream ->
                    AugmentedImageDatabase.deserialize(session, inputStream)
                }

                // Configs
                config.augmentedImageDatabase = augmentedImageDatabase
            } catch (iae: IllegalArgumentException) {
                // On either failure the error is logged, reported and shown, and the config is
                // still returned without the image database set.
                Logger.e("Could not add bitmap to augmented image database : $iae")
                FirebaseCrashlytics.getInstance().recordException(iae)

                Toast.makeText(
                    it,
                    "Could not add bitmap to augmented image database",
                    Toast.LENGTH_LONG
                ).show()
            } catch (ioe: IOException) {
                Logger.e("IO exception loading augmented image bitmap : $ioe")
                FirebaseCrashlytics.getInstance().recordException(ioe)

                Toast.makeText(
                    it,
                    "IO exception loading augmented image bitmap",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        return config
    }

    override fun handleSessionException(sessionException: UnavailableException) {
        // Example: a device without ARCore installed yields "Please install ARCore"; any other
        // UnavailableException subtype falls to the generic message.
        val message = when (sessionException) {
            is UnavailableArcoreNotInstalledException -> "Please install ARCore"
            is UnavailableApkTooOldException -> "Please update ARCore"
            is UnavailableSdkTooOldException -> "Please update this app"
            is UnavailableDeviceNotCompatibleException -> "This device does not support AR"
            else -> "Failed to create AR session"
        }

        Logger.e("Error: $message")
        // Crashlytics receives a fresh Throwable holding only the mapped message, not the original
        // exception.
        FirebaseCrashlytics.getInstance().recordException(Throwable(message))

        var activity: Activity?
        if (getActivity().also { activity = it } != null) {
            activity?.let {
                Toast.makeText(it, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Check the OpenGL ES version supported by this device.
        val openGlVersionString =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .deviceConfigurationInfo
                .glEsVersion

        // glEsVersion is a string such as "3.2"; it is parsed as a double and compared with 3.0,
        // so "2.0" triggers the dialog.
        if (openGlVersionString.toDouble() < 3.0) {
            Log.e("BaseMoingArFragment", "Application requires OpenGL ES 3.0 or later")
            FirebaseCrashlytics.getInstance().recordException(Throwable("Application requires OpenGL ES 3.0 or later"))

            val activity: Activity?
            if (getActivity().also { activity = it } != null) {
                val dlg = MaterialDialog(activity!!)
                dlg.message(text = "Application requires OpenGL ES 3.0 or later")
                // Back presses and outside taps cannot dismiss the dialog, so OK, which finishes
                // the activity, is the only way out.
                dlg.cancelable(false)
                dlg.positiveButton(text = "OK") {
                    activity!!.finish()
                }
                dlg.show()
            }
        }
    }

    /**
     * An empty array: this fragment adds no permissions of its own to request.
     */
    override fun getAdditionalPermissions() = arrayOf<String>()



    override fun onDestroyView() {
        super.onDestroyView()

    }


}
