/*
 * Turns a Throwable into a user-facing MaterialDialog and records it in Crashlytics. showError
 * sorts the error into a kind (network, API, server 500, file, storage or unknown). Every kind but
 * the two exit dialogs shares the single currentDialog slot and the lastErrorType marker. The rule
 * is the same for each: when the new kind matches the last one, a dialog still on screen is left
 * alone, and when it differs, a visible dialog is dismissed and replaced. Network failures, and
 * unknown errors while offline, go through showNetworkError, which applies the same rule as kind
 * 1.
 */
package app.data.repo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.logger.Logger
import com.afollestad.materialdialogs.MaterialDialog
import com.dralatix.moing.R
import com.dralatix.moing.data.source.remote.ApiException
import com.dralatix.moing.util.file.FileOperationException
import com.dralatix.moing.util.file.StorageException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

/**
 * State lives in this process-wide object, so every Activity that reports an error shares the same
 * slot and marker.
 */
object ErrorDialogs {

/**
 * Kind of the error last shown. A repeat of the same kind reuses currentDialog while it shows; a
 * different kind replaces it. Zero is also the start value.
 */
var lastErrorType : Int = 0 // 0 : none/unknown, 1 : network, 2 : api, 3 : server(500), 4 : file, 5 : storage
/**
 * The one shared error dialog; it keeps the Activity it was built with. Once dismissed it is dropped
 * at the next error, which builds its dialog with that error's Activity.
 */
var currentDialog : MaterialDialog? = null;

/**
 * Builds and shows dialogs on the given Activity, so it must run on the main thread. An
 * ApiException with no error body shows nothing and leaves lastErrorType unchanged.
 */
fun showError(activity: Activity, throwable: Throwable) {
    Logger.e("showErrorDialog")
    // Drops a dialog the user already closed, so the branches below build a new one with this
    // Activity instead of reshowing the old one; afterwards currentDialog is null or on screen.
    if (currentDialog?.isShowing == false) currentDialog = null

    // Every error is recorded, whether or not a dialog ends up shown.
    FirebaseCrashlytics.getInstance().recordException(throwable)

    when (throwable) {
        is ConnectException, is SocketTimeoutException, is TimeoutException, is HttpException, is UnknownHostException -> {
            Logger.e("NETWORK ERROR : $throwable")
            showNetworkError(activity)
        }
        is ApiException -> {
            // The parsed error body; when it is null no branch below runs.
            val res = throwable.apiError.error

            if (res != null) {
                Logger.e("API ERROR : $res")
                when (res.error_code) {
                    //서버 에러
                    500 -> {
                        // Example: a second 500 while the first server dialog is up finds kind 3
                        // and a showing dialog, so nothing changes on screen.
                        if (lastErrorType == 3) {
                            if (currentDialog == null) {

                                currentDialog = MaterialDialog(activity).apply {
                                    message(R.string.dialog_server_error_content)
                                    // The button dismisses whatever currentDialog holds when
                                    // pressed, which is this dialog as long as it has not been
                                    // replaced.
                                    positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                                }

                                currentDialog?.show()

                            } else if(currentDialog?.isShowing == false) {
                                currentDialog?.show()
                            }
                        } else {

                            // Example: with a network dialog (kind 1) still showing, a 500 lands
                            // here; that dialog is dismissed, a server dialog replaces it, and the
                            // kind becomes 3.
                            if (currentDialog == null) {
                                currentDialog = MaterialDialog(activity).apply {
                                    message(R.string.dialog_server_error_content)
                                    positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                                }

                                currentDialog?.show()


                            } else {
                                // currentDialog is non-null in this branch, so the forced unwrap
                                // holds here and in the matching branches below.
                                if (currentDialog?.isShowing!!) {
                                    currentDialog?.dismiss()
                                }

                                currentDialog = MaterialDialog(activity).apply {
                                    message(R.string.dialog_server_error_content)
                                    positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                                }

                                currentDialog?.show()

                            }

                        }

                        // Set after the dialog work so the next call compares against this error's
                        // kind.
                        lastErrorType = 3
                    }
                    //업데이트 확인
                    1002 -> {
                        // This dialog is not stored in currentDialog and leaves lastErrorType
                        // alone, so later errors neither reuse nor dismiss it; a tap outside does
                        // not close it.
                        MaterialDialog(activity).apply {
                            message(text = res.error_msg)
                            cancelOnTouchOutside(false)
                            positiveButton(R.string.dialog_ok) {
                                currentDialog?.dismiss()

                                val marketLaunch = Intent(
                                        Intent.ACTION_VIEW)
                                // Forms the store URI by appending this app's package name to the
                                // app_market_link string resource.
                                marketLaunch.data = Uri.parse(activity.getString(R.string.app_market_link) + activity.packageName)
                                activity.startActivity(marketLaunch)
                                // After handing off to the store, closes this Activity and those
                                // below it in the task with the same affinity.
                                activity.finishAffinity()

                            }

                        }.apply {
                            show()
                        }
                    }
                    //메시지 표시 후 종료
                    1000 -> {
                        // Shows the server's own message; pressing OK closes the Activity stack as
                        // in the 1002 case, again bypassing currentDialog.
                        MaterialDialog(activity).apply {
                            message(text = res.error_msg)
                            cancelOnTouchOutside(false)
                            positiveButton(R.string.dialog_ok) {
                                currentDialog?.dismiss()
                                activity.finishAffinity()
                            }

                        }.apply {
                            show()
                        }
                    }
                    else -> {
                        // Any other API code is kind 2 and shows the same generic server-error
                        // text as a 500; only the marker differs, so alternating between a 500 and
                        // another code replaces the dialog each time.
                        if (lastErrorType == 2) {
                            if (currentDialog == null) {

                                currentDialog = MaterialDialog(activity).apply {
                                    message(R.string.dialog_server_error_content)
                                    positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                                }

                                currentDialog?.show()

                            } else if(currentDialog?.isShowing == false) {
                                currentDialog?.show()
                            }
                        } else {

                            if (currentDialog == null) {
                                currentDialog = MaterialDialog(activity).apply {
                                    message(R.string.dialog_server_error_content)
                                    positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                                }

                                currentDialog?.show()

                            } else {
                                if (currentDialog?.isShowing!!) {
                                    currentDialog?.dismiss()
                                }

                                currentDialog = MaterialDialog(activity).apply {
                                    message(R.string.dialog_server_error_content)
                                    positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                                }

                                currentDialog?.show()

                            }

                        }

                        lastErrorType = 2
                    }

                }
            }
        }
        is FileOperationException -> {
            // File operation failures are kind 4 and show the download-failure message.
            if (lastErrorType == 4) {
                if (currentDialog == null) {
                    currentDialog = MaterialDialog(activity).apply {
                        message(R.string.fragment_download_fail_dialog_content)
                        positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                    }
                    currentDialog?.show()
                } else {
                    if(currentDialog?.isShowing == false) {
                        currentDialog?.show()
                    }
                }
            } else {

                if (currentDialog == null) {

                    currentDialog = MaterialDialog(activity).apply {
                        message(R.string.fragment_download_fail_dialog_content)
                        positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                    }

                    currentDialog?.show()
                } else {
                    if (currentDialog?.isShowing!!) {
                        currentDialog?.dismiss()
                    }
                    currentDialog = MaterialDialog(activity).apply {
                        message(R.string.fragment_download_fail_dialog_content)
                        positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                    }

                    currentDialog?.show()
                }

            }
            lastErrorType = 4
        }
        is StorageException -> {
            // Code 0 picks the download-space text; any other code picks the AR-camera text.
            val text = if (throwable.code == 0) {
                activity.getText(R.string.dialog_is_available_size_from_download)
            } else {
                activity.getText(R.string.dialog_is_available_size_from_ar_camera)
            }
            // These dialogs set cancelOnTouchOutside(false), so an outside tap leaves them up.
            if (lastErrorType == 5) {
                if (currentDialog == null) {
                    currentDialog = MaterialDialog(activity).apply {
                        message(text = text)
                        cancelOnTouchOutside(false)
                        positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                    }

                    currentDialog?.show()
                } else {
                    if(currentDialog?.isShowing == false) {
                        currentDialog?.show()
                    }
                }
            } else {
                if (currentDialog == null) {

                    currentDialog = MaterialDialog(activity).apply {
                        message(text = text)
                        cancelOnTouchOutside(false)
                        positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                    }

                    currentDialog?.show()
                } else {
                    if (currentDialog?.isShowing!!) {
                        currentDialog?.dismiss()
                    }

                    currentDialog = MaterialDialog(activity).apply {
                        message(text = text)
                        cancelOnTouchOutside(false)
                        positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                    }

                    currentDialog?.show()
                }

            }

            lastErrorType = 5
        }
        else -> {
            // Unclassified errors first check connectivity; with no connected active network they
            // are shown as a network error instead.
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            // A null activeNetworkInfo counts as offline.
            val isConnected: Boolean = activeNetwork?.isConnected == true
            if (!isConnected) {
                showNetworkError(activity)
            } else {
                Logger.e("UNKNOWN ERROR : $throwable")
                // Kind 0 is also the start value, so the first unknown error after launch takes
                // this same-kind branch; with no prior dialog it still builds one.
                if (lastErrorType == 0) {
                    if (currentDialog == null) {
                        currentDialog = MaterialDialog(activity).apply {
                            message(R.string.dialog_unknown_error_content)
                            positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                        }

                        currentDialog?.show()
                    } else {
                        if(currentDialog?.isShowing == false) {
                            currentDialog?.show()
                        }
                    }
                } else {
                    if (currentDialog == null) {
                        currentDialog = MaterialDialog(activity).apply {
                            message(R.string.dialog_unknown_error_content)
                            positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                        }

                        currentDialog?.show()

                    } else {
                        if (currentDialog?.isShowing!!) {
                            currentDialog?.dismiss()
                        }

                        currentDialog = MaterialDialog(activity).apply {
                            message(R.string.dialog_unknown_error_content)
                            positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
                        }

                        currentDialog?.show()
                    }
                }

                // Only the online path sets kind 0; an offline unknown error leaves kind 1 from
                // showNetworkError.
                lastErrorType = 0
            }


        }
    }

}

/**
 * Shows the no-network dialog as kind 1 under the same reuse-or-replace rule. Called directly, it
 * skips showError's clearing of closed dialogs, so with kind 1 a dismissed dialog is shown again
 * rather than rebuilt.
 */
fun showNetworkError(activity: Activity) {
    if (lastErrorType == 1) {
        if (currentDialog == null) {
            currentDialog = MaterialDialog(activity).apply {
                message(R.string.dialog_unable_network)
                positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }

            }

            currentDialog?.show()

        } else {
            if(currentDialog?.isShowing == false) {
                currentDialog?.show()
            }
        }

    } else {
        if (currentDialog == null) {
            currentDialog = MaterialDialog(activity).apply {
                message(R.string.dialog_unable_network)
                positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }

            }

            currentDialog?.show()

        } else {
            if (currentDialog?.isShowing!!) {
                currentDialog?.dismiss()
            }
            currentDialog = MaterialDialog(activity).apply {
                message(R.string.dialog_unable_network)
                positiveButton(R.string.dialog_ok) { currentDialog?.dismiss() }
            }

            currentDialog?.show()

        }
    }

    lastErrorType = 1
}

}
