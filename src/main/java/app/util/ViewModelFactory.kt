/*
 * Creates ViewModels from a class-to-Provider map: an exact key wins, else the first entry whose
 * key is a subclass of the requested class, else IllegalArgumentException.
 */
package app.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory constructor(private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("unknown model class $modelClass")

        try {
            // Provider failures are rethrown wrapped in RuntimeException.
            return creator.get() as T
        } catch (e: Exception) {
            throw java.lang.RuntimeException(e)
        }
    }
}
