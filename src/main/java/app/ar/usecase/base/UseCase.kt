package app.ar.usecase.base

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * repository access and api request
 */
abstract class UseCase<T> : UseCaseDisposable() {

    abstract fun create(): Single<T>

    /**
     * 레포지토리 변경 등으로 데이터 업데이트시 dispose 를 통해 onError 배제
     */
    fun subscribe(onSuccess: ((T) -> Unit), onError: ((Throwable) -> Unit), onFinished: (() -> Unit) = {}) {
        // Cancels the previous run, so a repeated subscribe delivers no stale result or error;
        // doFinally still calls its onFinished.
        disposable?.let { if (!it.isDisposed) it.dispose() }
        val disp = create()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onFinished() }
            .subscribe({ onSuccess(it) }, { onError(it) })
        disposable = disp
        // Clearing compositeDisposable cancels every run started here.
        compositeDisposable.add(disp)
    }


}
