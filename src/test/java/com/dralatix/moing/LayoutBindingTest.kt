/*
 * Inflates every layout the generated data-binding mapper lists, except activity_main, through
 * DataBindingUtil. For each binding it walks the class chain up to ViewDataBinding and asserts
 * that every public View field holds a view. A binding that misses one of its views fails with the
 * layout's name and the field's name.
 */
package com.dralatix.moing

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {

    @Test
    fun everyMappedLayoutInflatesThroughItsBindingWithEachView() {
        // On a device the manifest's FirebaseInitProvider does this; Robolectric does not run it.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // A set-up AppCompatActivity provides a themed context for the inflation.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(context)
        // The keys are layout resource ids, which getResourceEntryName turns back into names.
        val layouts = DataBinderMapperImpl.layoutIds
        for (i in 0 until layouts.size()) {
            val name = context.resources.getResourceEntryName(layouts.keyAt(i))
            // activity_main's nav host opens the home screen, which needs the app's graph (StartTest covers it).
            if (name == "activity_main") continue
            // The FrameLayout only supplies layout params; with attachToParent false, the inflated
            // view is not added to it.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layouts.keyAt(i), FrameLayout(context), false)
            assertNotNull(name, binding)
            var type: Class<*> = binding.javaClass
            // Generated Impl classes extend the binding class that declares the view fields, so
            // every superclass below ViewDataBinding is checked.
            while (type != ViewDataBinding::class.java) {
                // Only public View-typed fields count; private fields and variables are skipped.
                type.declaredFields.filter { View::class.java.isAssignableFrom(it.type) && Modifier.isPublic(it.modifiers) }
                    .forEach { assertNotNull("$name: ${it.name}", it.get(binding)) }
                type = type.superclass
            }
        }
    }
}
