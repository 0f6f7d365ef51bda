package app.di.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.base.BaseFragment
import app.ui.base.BaseViewModel
import com.dralatix.moing.ui.main.MainActivity

/**
 * The download handlers in this package reach MainActivity and its fragments through these, in the
 * getter form they call: getFragment takes the activity whose navigation host is searched.
 */
fun <F : Fragment> MainActivity.getFragment(activity: AppCompatActivity, fragmentClass: Class<F>): F? =
    activity.getFragment(fragmentClass)

fun MainActivity.getViewModel(): DownloadViewModel = viewModel

fun MainActivity.getDalvaRioRepository() = dalvaRioRepository

fun MainActivity.getPatchRepository() = patchRepository

fun MainActivity.getCryptoUtil() = cryptoUtil

fun MainActivity.getDownloadManager() = downloadManager

fun <VM : BaseViewModel> BaseFragment<VM, *>.getViewModel(): VM = viewModel
