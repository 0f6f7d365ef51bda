/*
 * Decides, as an RxJava retryWhen handler, whether and when a failed request runs again. Up to two
 * retries are allowed per call of apply. An ApiException with code 401 first logs in again and
 * stores the new account and token; other errors just wait. Each item emitted triggers a retry,
 * and an error, including a failed login, ends the chain.
 */
package app.data.repo

import android.app.Application
import android.provider.Settings
import app.game.model.Account
import com.orhanobut.logger.Logger
import com.dralatix.moing.data.source.local.AppDatabase
import com.dralatix.moing.data.source.remote.ApiException
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Locale
import java.util.concurrent.TimeUnit

class RetryWithLogin(private val application: Application,
                     private val appDatabase: AppDatabase,
                     private val retrofitService: ApiService
) : Function<Flowable<Throwable>, Flowable<Any>> {

    private var retryCount = 0
    private var maxRetries: Int = 2

    override fun apply(t: Flowable<Throwable>): Flowable<Any> {
        // Reset on each call, so the count covers one error stream rather than the instance's
        // lifetime.
        retryCount = 0
        return t.flatMap<Any> {
            // Example with maxRetries 2: the first and second errors raise retryCount to 1 and 2
            // and retry; the third finds 2 == 2 and passes on as the final error.
            if (retryCount == maxRetries) {
                Flowable.error(it)
            } else {

                retryCount++

                Logger.d("retryCount : $retryCount")

                var retry = false

                // Only an ApiException with a parsed error body reaches the code check; other
                // errors, including an ApiException without one, wait 1.5 seconds.
                if (it is ApiException) {
                    if (it.apiError.error != null) {
                        retry = true
                    }
                }

                if (retry) {
                    val ex = it as ApiException
                    val res = ex.apiError.error
                    val errorCode = res?.error_code ?: 9999

                    Logger.d("errorCode : $errorCode")

                    when (errorCode) {
                        // 토큰 만료 시 재로그인 후 계정 정보 갱신
                        401 -> {
                            // Logs in with the device's ANDROID_ID and the default locale's
                            // country.
                            val uuid = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
                            val countryCode = Locale.getDefault().country
                            retrofitService.login(uuid, countryCode).flatMap {
                                // The insert runs inside fromCallable when subscribed; the account
                                // read back afterwards is the item that signals the retry.
                                Single.fromCallable { appDatabase.accountDao().insert(Account(it.login.user.id, it.login.user.uuid, it.login.user.countryCode, it.login.user.os, it.login.user.status, it.login.user.updatedAt, it.login.user.createdAt, it.login.token, it.login.currentTime)); true }.flatMap { appDatabase.accountDao().observeAll() }
                            }.toFlowable()
                        }
                        else -> {
                            // Any other API error code retries after one second.
                            Flowable.timer(1, TimeUnit.SECONDS)
                        }
                    }
                } else {
                    Flowable.timer(1500, TimeUnit.MILLISECONDS)
                }
            }
        }
    }
}
