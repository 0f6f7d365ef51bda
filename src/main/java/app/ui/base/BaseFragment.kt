/*
 * Base for data-bound, Dagger-injected fragments. Injection and analytics are set up on attach,
 * and the layout is inflated once per view. onViewCreated binds the view model, routes its errors
 * to ErrorDialogs, starts a hold sync on most screens and finally calls the subclass hook
 * onViewReady. The binding exists only between onCreateView and onDestroyView, and subclasses
 * release their own view references in onBindingCleared.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.collection.dalvario.DalvaRioFragment
import app.collection.arphoto.CollectionArPhotoFragment
import app.data.repo.ErrorDialogs
import com.orhanobut.logger.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import com.dralatix.moing.BR
import com.dralatix.moing.ui.home.HomeFragment
import com.dralatix.moing.ui.garvavel.GarvaVelFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import kotlin.reflect.KClass

abstract class BaseFragment<VM : BaseViewModel, B : ViewDataBinding>(
    @LayoutRes private val layoutResId: Int,
    viewModelClass: KClass<VM>
) : Fragment(), HasAndroidInjector  {
    val viewModel: VM by ViewModelLazy(viewModelClass, { viewModelStore }, { viewModelFactory })
    lateinit var viewModelFactory : ViewModelProvider.Factory
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

    protected var _binding: B? = null
    /**
     * Throws NullPointerException when read outside the span between onCreateView and
     * onDestroyView.
     */
    val binding get() = _binding!!
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before viewModel is
        // first read.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root itself; the
        // cast to B is unchecked.
        _binding = DataBindingUtil.inflate<ViewDataBinding>( inflater, layoutResId, container, false) as B
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        ErrorDialogs.currentDialog?.dismiss()
        ErrorDialogs.currentDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d("TEST_DEV onDestroyView : ${this}")
        // Clearing the binding lets the old view be collected while the fragment instance lives
        // on, as on the back stack; onBindingCleared runs afterwards, when binding already throws.
        _binding = null
        onBindingCleared()
    }

    open fun onBindingCleared(){}

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getActivity()?.run {
            // Both the screen name and the screen class sent to analytics are the runtime subclass
            // name, such as HomeFragment.
            mFirebaseAnalytics.setCurrentScreen(this, this@BaseFragment.javaClass.simpleName, this@BaseFragment.javaClass.simpleName)
        }

        binding.run {
            setVariable(BR.viewModel, viewModel)
            // Using viewLifecycleOwner means bindings and the error observer stop when the view is
            // destroyed and are not doubled when it is recreated.
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()
        }

        viewModel.error.observe(viewLifecycleOwner, Observer<Throwable> {
            activity?.let { a ->
                ErrorDialogs.showError(a, it)
            }
        })

        // Every screen except these four starts the hold sync each time its view is created, with
        // no success callback.
        if (this !is HomeFragment && this !is CollectionArPhotoFragment && this@BaseFragment !is DalvaRioFragment &&
            this !is GarvaVelFragment) {
            viewModel.checkHoldType(null)
        }
        // onViewReady runs last, so subclasses find the binding, the view model and the error
        // observer already in place.
        onViewReady(view, savedInstanceState)
    }

    abstract fun onViewReady(view: View, savedInstanceState: Bundle?)
}
