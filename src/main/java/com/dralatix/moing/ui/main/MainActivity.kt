/*
 * Activity that hosts the app's navigation in mainNavHostFragment and holds injected repositories,
 * a CryptoUtil and a download manager. Up navigation goes to the nav controller first. onDestroy
 * cancels and then closes the download manager's fetch. setInteractive writes its flag into the
 * view model's isProcessing. getFragment finds a fragment of a given class among the nav host's
 * current children.
 */
package com.dralatix.moing.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.crypto.keystore.CryptoUtil
import app.download.handler.MainViewModel
import app.download.manager.ArDownloader
import app.game.model.Patch
import app.ui.base.BaseActivity
import app.ui.binding.MainActivityBaseBinding
import ar.repository.AccountRepository
import ar.repository.DalvaRioRepository
import ar.repository.ArPhotoRepository
import ar.repository.PatchRepository
import com.dralatix.moing.R
import com.orhanobut.logger.Logger
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**====================
 * ==Main activity class==
 * =======================
 */
class MainActivity : BaseActivity<MainViewModel, MainActivityBaseBinding>(R.layout.activity_main, MainViewModel::class) {

    lateinit var downloadManager: ArDownloader

    @Inject
    lateinit var patchRepository: PatchRepository
    var patches: List<Patch>? = null

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var arPhotoRepository: ArPhotoRepository

    @Inject
    lateinit var dalvaRioRepository: DalvaRioRepository

    /**
     * AtomicBoolean lets the flag be read and changed from more than one thread without extra
     * locking.
     */
    var isMovingPatches = AtomicBoolean(false)

    @Inject
    lateinit var cryptoUtil: CryptoUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.d("main cryptoUtil : $cryptoUtil")
    }

    override fun onDestroy() {
        super.onDestroy()

        val manager = downloadManager
        Logger.d("onCloseFetch")
        // cancelAll() is called on fetch before it is closed.
        manager.fetch.cancelAll()
        // close() comes after cancelAll(), so pending downloads are cancelled while fetch can
        // still accept calls.
        manager.fetch.close()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Logger.d("onWindowFocusChanged hasFocus :$hasFocus, ")
    }

    fun setInteractive(interactive: Boolean) {
        viewModel.apply {
            // The argument is stored as given, so setInteractive(true) sets isProcessing to true.
            isProcessing.set(interactive)
        }
    }

    /**
     * The nav controller of mainNavHostFragment handles Up first. The default handling runs only
     * when navigateUp() returns false.
     */
    override fun onSupportNavigateUp() = findNavController(R.id.mainNavHostFragment).navigateUp() || super.onSupportNavigateUp()

    /**
     * Assumes the first fragment in supportFragmentManager is the NavHostFragment. An empty list
     * makes first() throw NoSuchElementException, and another type makes the cast throw
     * ClassCastException. Returns the first child whose class is fragmentClass or a subclass of
     * it, or null if none matches.
     */
    fun <F : Fragment> AppCompatActivity.getFragment(fragmentClass: Class<F>): F? {
        val navHostFragment = supportFragmentManager.fragments.first() as NavHostFragment
        navHostFragment.childFragmentManager.fragments.forEach { fragment ->
            if (fragmentClass.isAssignableFrom(fragment.javaClass)) {
                @Suppress("UNCHECKED_CAST")
                return fragment as F
            }
        }
        return null
    }
}
