/*
 * Drives the home screen's state: on creation it picks the starting scene from a stored agreement
 * flag, and later calls move it forward. Scene and guide changes go out through LiveData holders
 * that the view observes. Each use case is started through subscribe with a success callback and
 * an error callback. loadPatchList keeps the returned patches and can advance the scene even when
 * the call fails, unless the error is one the code flags as isPermanentlyKickOutException.
 * startPatch hands a list to the patch loader, publishes its result and sets isLoading while the
 * work starts.
 */
package app.home

import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.ar.usecase.ArSyncUseCase
import app.ar.usecase.GetGuideTypeUseCase
import app.ar.usecase.patch.LoadPatchesUseCase
import app.game.model.Patch
import app.ui.base.BaseViewModel
import com.orhanobut.logger.Logger
import ar.repository.PatchRepository
import com.dralatix.moing.data.source.remote.ApiException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class HomeViewModel(
    val sharedPreferences: SharedPreferences,
    val startUseCase: ArSyncUseCase,
    val getGuideTypeUseCase: GetGuideTypeUseCase,
    val renewalVideoUseCase: LoadPatchesUseCase,
    val patchRepository: PatchRepository,
) : BaseViewModel() {

    /**
     * Exposed as a plain Java field so layout binding expressions can read it directly; it is set
     * true when startPatch begins with a non-empty list.
     */
    @JvmField
    val isLoading = ObservableBoolean(false)

    /**
     * Holds the current scene and is written only through setHomeSceneData. It must be declared
     * above the init block, because Kotlin runs initializers in declaration order and init already
     * posts to it.
     */
    val homeSceneData = MutableLiveData<HomeSceneData>()

    val guideData = MutableLiveData<GuideData>()

    val patchListLiveData = MutableLiveData<List<Patch>>()

    /**
     * Scene descriptor: type is 1 before agreement, 3 after it, and 4 once loadPatchList is asked
     * to navigate. Both fields are var, so a posted instance can still be changed by whoever holds
     * it.
     */
    data class HomeSceneData(
        var type: Int = 1,
        var isFinishAnim: Boolean = false
    )

    /**
     * Guide descriptor whose default type of 2 is replaced by whatever value checkGuideType
     * receives.
     */
    data class GuideData(
        var type: Int = 2,
        var isFinishAnim: Boolean = false
    )

    /**
     * Exception handler that only logs the exception and goes no further. Passing
     * CoroutineExceptionHandler as its key places it in the handler slot of a coroutine context.
     */
    private class CoroutineErrorLogger(
        key: CoroutineContext.Key<*>,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            Logger.d("errorHandler : $exception")
        }
    }

    //region patch

    var patchList: List<Patch> = arrayListOf()

    //endregion

    private val errorHandler = CoroutineErrorLogger(CoroutineExceptionHandler)

    //region init

    init {
        Logger.d("MOTION_TEST initHomeViewModel")

        // When the key is absent, the default false applies and the screen starts at scene 1; a
        // stored true starts it at scene 3.
        if (sharedPreferences.getBoolean("KEY_IS_AGREE", false)) {
            setHomeSceneData(
                HomeSceneData(
                    type = 3,
                    isFinishAnim = false
                )
            )
        } else {
            setHomeSceneData(
                HomeSceneData(
                    type = 1,
                    isFinishAnim = false
                )
            )
        }
    }

    //endregion

    fun checkGuideType() {
        Logger.d("MOTION_TEST checkGuideType")
        // The success value becomes the guide type directly, replacing the default of 2. Errors
        // without a message are not logged.
        getGuideTypeUseCase.subscribe(
            {
                Logger.d("MOTION_TEST checkGuideType = $it")
                this@HomeViewModel.guideData.value = GuideData(type = it)
            },
            {
                it.message?.let { message ->
                    Logger.e(message)
                }
            }
        )
    }

    /**
     * Fetches patches through startUseCase and keeps them in patchList for a later startPatch
     * call. With navigateToMain true, both success and unflagged failures post scene 4, so the UI
     * moves on even without data.
     */
    fun loadPatchList(navigateToMain: Boolean) {
        startUseCase.subscribe(
            {
                patchList = it

                if (navigateToMain) {
                    setHomeSceneData(
                        HomeSceneData(type = 4).apply {
                            isFinishAnim = false
                        }
                    )
                }
            },
            {
                // Only an ApiException whose apiError.error is non-null with error_code 1000 or
                // 1002 counts. For example, code 1002 gives true, while code 500 or any non-API
                // throwable gives false, and a null error also gives false through the elvis.
                val isPermanentlyKickOutException = when (it) {
                    is ApiException -> {
                        it.apiError.error?.let { apiError ->
                            val content =
                                "API ERROR : $apiError"
                            Logger.e(content)
                            when (apiError.error_code) {
                                1000,
                                1002,
                                -> true
                                else -> false
                            }
                        } ?: false
                    }
                    else -> false
                }

                when {
                    // Branch order matters: a flagged error goes to the inherited error holder and
                    // suppresses navigation even when navigateToMain is true.
                    isPermanentlyKickOutException -> {
                        error.value = it
                    }
                    navigateToMain -> {
                        setHomeSceneData(
                            HomeSceneData(type = 4).apply {
                                isFinishAnim = false
                            }
                        )
                    }
                }

                it.message?.let { message ->
                    Logger.e("MOTION_TEST onError Account : $message")
                }
            }
        )
    }

    /**
     * postValue hands the value to the main thread, so this can be called from any thread; if
     * several posts happen before that runs, only the last one reaches observers.
     */
    fun setHomeSceneData(homeSceneData: HomeSceneData) {
        this.homeSceneData.postValue(homeSceneData)
    }

    /**
     * Loads the given list through renewalVideoUseCase and posts the resulting list to
     * patchListLiveData. The list is assigned to the use case property before subscribe, because
     * subscribe takes no list argument. An empty list skips the call and only clears isLoading. On
     * failure, isLoading is cleared and the message is logged.
     */
    fun startPatch(patchList: List<Patch>) {
        Logger.d("MOTION_TEST startPatch 시작")
        if (patchList.isNotEmpty()) {
            isLoading.set(true)
            renewalVideoUseCase.patchList = patchList
            renewalVideoUseCase.subscribe(
                {
                    Logger.d("MOTION_TEST onSuccess renewalVideoUseCase : $it")
                    patchListLiveData.postValue(it)
                },
                {
                    isLoading.set(false)
                    it.message?.let { message ->
                        Logger.e(message)
                    }
                }
            )
        } else {
            Logger.d("MOTION_TEST patchList is Empty")
            isLoading.set(false)
        }
    }

}
