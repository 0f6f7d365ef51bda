/*
 * Base for data-bound, Dagger-injected activities: it fixes the night mode, injects dependencies,
 * inflates the layout and binds it to a lazily created view model. It then runs a chain of root
 * checks. On any hit, it marks the view model and shows a blocking dialog that closes the task;
 * otherwise, it wires the view model's error stream to ErrorDialogs. Subclasses supply the layout
 * and view-model class, and receive viewModelFactory and fragmentInjector by injection.
 */
package app.ui.base

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.data.repo.ErrorDialogs
import app.util.setMoingDarkMode
import com.afollestad.materialdialogs.MaterialDialog
import com.dralatix.moing.BR
import com.dralatix.moing.R
import com.scottyab.rootbeer.RootBeer
import com.scottyab.rootbeer.RootBeerNative
import com.scottyab.rootbeer.util.QLog
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.Scanner
import kotlin.reflect.KClass

abstract class BaseActivity<VM : BaseViewModel, B : ViewDataBinding>(
    @LayoutRes private val layoutResId: Int,
    viewModelClass: KClass<VM>
) : AppCompatActivity(), HasAndroidInjector {
    companion object {
        private const val defaultFlag: Int = 0
    }

    val viewModel: VM by ViewModelLazy(viewModelClass, { viewModelStore }, { viewModelFactory })
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
    lateinit var binding: B

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        setMoingDarkMode(false)
        // Injection must run before super.onCreate and before viewModel is first read, because the
        // lazy view model takes its factory from viewModelFactory, a lateinit that is unset until
        // this call.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        // setContentView places the layout as the first child of the content frame, so binding
        // that child yields the generated binding; the cast to B is unchecked.
        binding = DataBindingUtil.bind<ViewDataBinding>(
            window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        ) as B

        // With the activity as lifecycle owner, LiveData used in layout expressions updates the
        // views; executePendingBindings applies the first values at once instead of on the next
        // frame.
        binding.run {
            setVariable(BR.viewModel, viewModel)
            lifecycleOwner = this@BaseActivity
            executePendingBindings()
        }
        //루팅된 단말기 체크
        val rootBeer = RootBeer(this)
        // The checks are joined with ||, so they run in order, each later one runs only if every
        // earlier one returned false, and the first hit ends the chain.
        val isRooted = rootBeer.detectRootManagementApps() ||
                rootBeer.detectPotentiallyDangerousApps() ||
                rootBeer.checkForBinary("su") ||
                run {
                    // Each entry maps a property to the value that counts as a hit: a line matches
                    // when it contains the key and also the value wrapped in brackets, as in
                    // "[ro.secure]: [0]".
                    val props = HashMap<String, String>()
                    props["ro.debuggable"] = "1"
                    props["ro.secure"] = "0"
                    var lines: Array<String>? = null
                    try {
                        val inputStream = Runtime.getRuntime().exec("getprop").inputStream
                        if (inputStream != null) {
                            // The \A delimiter makes Scanner return the whole output as one token;
                            // empty output makes next throw NoSuchElementException, lines stays
                            // null and this check yields false.
                            lines = Scanner(inputStream).useDelimiter("\\A").next()
                                .split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: NoSuchElementException) {
                        e.printStackTrace()
                    }
                    var found = false
                    lines?.forEach { line ->
                        for (key in props.keys) {
                            if (line.contains(key)) {
                                val value = "[${props[key]}]"
                                if (line.contains(value)) {
                                    QLog.v("$key = $value detected!")
                                    found = true
                                }
                            }
                        }
                    }
                    found
                } ||
                run {
                    var lines: Array<String>? = null
                    try {
                        val inputStream = Runtime.getRuntime().exec("mount").inputStream
                        if (inputStream != null) {
                            lines = Scanner(inputStream).useDelimiter("\\A").next()
                                .split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: NoSuchElementException) {
                        e.printStackTrace()
                    }
                    var found = false
                    lines?.forEach { line ->
                        val parts = line.split(" ").dropLastWhile { it.isEmpty() }
                        // Lines with fewer than four space-separated fields are logged and
                        // skipped. For "/dev/block/x /system ext4 rw,seclabel 0 0", field 1 is
                        // /system and field 3 is "rw,seclabel", so the rw option makes this check
                        // a hit.
                        if (parts.size < 4) {
                            QLog.e("Error formatting mount line: $line")
                        } else {
                            val mountPoint = parts[1]
                            val options = parts[3]
                            for (path in arrayOf("/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc")) {
                                if (mountPoint.equals(path, ignoreCase = true)) {
                                    for (option in options.split(",")) {
                                        if (option.equals("rw", ignoreCase = true)) {
                                            QLog.v("$path path is mounted with rw permissions! $line")
                                            found = true
                                            // break leaves only the option loop; found stays true
                                            // while the outer loops continue, which affects only
                                            // the logging.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    found
                } ||
                run {
                    // Build.TAGS may be null; a hit needs the tag string to contain test-keys.
                    val tags = Build.TAGS
                    tags != null && tags.contains("test-keys")
                } ||
                run {
                    var process: Process? = null
                    try {
                        // Any line printed by which su counts as root. Any Throwable, such as a
                        // missing which binary, counts as no root, and the process is destroyed in
                        // every case.
                        process = Runtime.getRuntime().exec(arrayOf("which", "su"))
                        BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
                    } catch (e: Throwable) {
                        false
                    } finally {
                        process?.destroy()
                    }
                } ||
                run {
                    // Without the native library this check yields false instead of failing
                    // onCreate.
                    if (!RootBeerNative().wasNativeLibraryLoaded()) {
                        QLog.e("We could not load the native library to test for root")
                        false
                    } else {
                        // The fixed su directories are joined with each PATH entry, each given a
                        // trailing slash so "/vendor/bin" becomes "/vendor/bin/", and duplicates
                        // are dropped; an unset or empty PATH adds nothing.
                        val paths = (listOf("/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/") +
                                (System.getenv("PATH")?.takeIf { it != "" }?.split(":")?.dropLastWhile { it.isEmpty() }?.map { if (it.endsWith("/")) it else "$it/" } ?: listOf())).distinct()
                        val suPaths = Array(paths.size) { i -> paths[i] + "su" }
                        val rootBeerNative = RootBeerNative()
                        try {
                            rootBeerNative.setLogDebugMessages(true)
                            // A positive count from the native check is a hit; a link error at
                            // call time counts as no root.
                            rootBeerNative.checkForRoot(suPaths) > 0
                        } catch (e: UnsatisfiedLinkError) {
                            false
                        }
                    }
                } ||
                rootBeer.checkForBinary("magisk")
        // On a hit, the view-model flag is set and a non-cancelable dialog is shown whose OK
        // button finishes every activity in the task; in that case the error observer below is
        // never registered.
        if (isRooted) {
            viewModel.rootDetected.set(true)
            val dialog = MaterialDialog(this)
            dialog.message(R.string.dialog_found_root_error_content)
            dialog.positiveButton(R.string.dialog_ok)
            dialog.positiveButton { _: MaterialDialog ->
                finishAffinity()
            }
            dialog.cancelable(false)
            dialog.show()

        } else {
            // Each Throwable posted to viewModel.error is shown through ErrorDialogs while the
            // activity is at least started.
            viewModel.error.observe(this, Observer<Throwable> {
                ErrorDialogs.showError(this, it)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // currentDialog is shared, so whatever dialog it holds is dismissed, even one opened by
        // another screen, and the reference is then cleared.
        ErrorDialogs.currentDialog?.dismiss()
        ErrorDialogs.currentDialog = null
    }
}
