package app.ui.base

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.data.repo.ErrorDialogs
import app.util.setAppDarkMode
import com.dralatix.moing.R
import com.scottyab.rootbeer.RootBeerNative
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.Scanner
import kotlin.reflect.KClass
import v.k.f
import v.p.p
import v.p.x_2
import w.a.d.a

abstract class BaseActivity<VM : BaseViewModel, B : ViewDataBinding>(
    @LayoutRes private val layoutResId: Int,
    viewModelClass: KClass<VM>
) : a() {
    companion object {
        private const val defaultFlag: Int = 0
    }

    val viewModel: VM by x_2(viewModelClass, { viewModelStore }, { viewModelFactory })
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dark mode is set before super.onCreate.
        setAppDarkMode(this, false)
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        // Binds to the layout setContentView already inflated into the content view.
        binding = f.b<ViewDataBinding>(
            null,
            window.decorView.findViewById<ViewGroup>(android.R.id.content),
            0,
            layoutResId
        ) as B

        binding.run {
            C(4, viewModel)
            B(this@BaseActivity)
            l()
        }
        //루팅된 단말기 체크
        val rootBeer = b.m.a.b_2(this)
        // The checks are joined with ||, so evaluation stops at the first positive. The
        // process-spawning checks run only when the earlier ones found nothing.
        val isRooted = rootBeer.b(ArrayList(Arrays.asList(*b.m.a.a.a))) ||
                rootBeer.b(ArrayList<String>().apply { addAll(Arrays.asList(*b.m.a.a.b)) }) ||
                rootBeer.a("su") ||
                run {
                    // A line matches when it holds both the key and the bracketed value, for
                    // example "[ro.secure]: [0]".
                    val props = HashMap<String, String>()
                    props["ro.debuggable"] = "1"
                    props["ro.secure"] = "0"
                    var lines: Array<String>? = null
                    try {
                        val inputStream = Runtime.getRuntime().exec("getprop").inputStream
                        if (inputStream != null) {
                            // The "\\A" delimiter reads the whole output as one token. Empty
                            // output throws NoSuchElementException, which leaves lines null, so
                            // the result is false.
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
                                    b.m.a.c.a.c("$key = $value detected!")
                                    found = true
                                }
                            }
                        }
                    }
                    found
                } ||
                run {
                    // Fields are split on single spaces. Index 1 is the mount point and index 3
                    // the comma-separated options.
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
                        // Lines with fewer than four fields are logged and skipped.
                        if (parts.size < 4) {
                            b.m.a.c.a.a("Error formatting mount line: $line")
                        } else {
                            val mountPoint = parts[1]
                            val options = parts[3]
                            for (path in b.m.a.a.d) {
                                if (mountPoint.equals(path, ignoreCase = true)) {
                                    for (option in options.split(",")) {
                                        if (option.equals("rw", ignoreCase = true)) {
                                            b.m.a.c.a.c("$path path is mounted with rw permissions! $line")
                                            found = true
                                            // Leaves only the option loop; the remaining paths are
                                            // still checked.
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
                    val tags = Build.TAGS
                    tags != null && tags.contains("test-keys")
                } ||
                run {
                    var process: Process? = null
                    try {
                        // Any output line from "which su" counts as found, and any failure counts
                        // as not found. The process is always destroyed.
                        process = Runtime.getRuntime().exec(arrayOf("which", "su"))
                        BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
                    } catch (e: Throwable) {
                        false
                    } finally {
                        process?.destroy()
                    }
                } ||
                run {
                    // Without the native library this check reports false instead of failing.
                    if (!RootBeerNative.a_4) {
                        b.m.a.c.a.a("We could not load the native library to test for root")
                        false
                    } else {
                        val paths = b.m.a.a.a()
                        // "su" is appended directly, so each prefix must already end with a path
                        // separator.
                        val suPaths = Array(paths.size) { i -> paths[i] + "su" }
                        val rootBeerNative = RootBeerNative()
                        try {
                            rootBeerNative.setLogDebugMessages(true)
                            rootBeerNative.checkForRoot(suPaths) > 0
                        } catch (e: UnsatisfiedLinkError) {
                            false
                        }
                    }
                } ||
                rootBeer.a("magisk")
        // When root is found, the error observer below is never registered. Confirming the dialog
        // finishes every activity in the affinity.
        if (isRooted) {
            viewModel.rootDetected.g(true)
            val dialog = b.a.a.f(this, null, 2)
            b.a.a.f.b(dialog, R.string.dialog_found_root_error_content, null, null, 6)
            b.a.a.f.d(dialog, R.string.dialog_ok, null, null, 6)
            b.a.a.f.d(dialog, null, null, { _: b.a.a.f ->
                finishAffinity()
            }, 3)
            dialog.a(false)
            dialog.show()

        } else {
            viewModel.error.e(this, p<Throwable> {
                ErrorDialogs.showError(this, it)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // ErrorDialogs.currentDialog is shared, so it is dismissed and cleared to keep it from
        // outliving this activity.
        ErrorDialogs.currentDialog?.dismiss()
        ErrorDialogs.currentDialog = null
    }
}
