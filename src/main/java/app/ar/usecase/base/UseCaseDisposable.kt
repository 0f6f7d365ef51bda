/*
 * Holds the current subscription plus a CompositeDisposable of every subscription that
 * UseCase.subscribe creates.
 */
package app.ar.usecase.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class UseCaseDisposable {
    protected var disposable: Disposable? = null
    val compositeDisposable = CompositeDisposable()
}
