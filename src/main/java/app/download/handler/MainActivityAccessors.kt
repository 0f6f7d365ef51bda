package app.download.handler

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dralatix.moing.ui.main.MainActivity

/**
 * MainActivity's member extension getFragment, in the form the download handlers in this package
 * call it from outside the activity: the activity whose navigation host is searched comes first.
 */
fun <F : Fragment> MainActivity.getFragment(activity: AppCompatActivity, fragmentClass: Class<F>): F? =
    activity.getFragment(fragmentClass)
