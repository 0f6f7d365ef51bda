/*
 * Logs the device in by sending its Android ID and the default locale's country code to
 * ApiService. Once the response carries no error field, the raw LoginResponse is returned as a
 * Single.
 */
package app.data.local

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings
import app.data.repo.ApiService
import app.data.repo.RetryWithLogin
import app.data.response.LoginResponse
import com.orhanobut.logger.Logger
import com.dralatix.moing.data.source.local.AppDatabase
import com.dralatix.moing.data.source.remote.ApiException
import io.reactivex.Single
import io.reactivex.functions.Predicate
import java.util.Locale

class UserRepository(
    private val application: Application,
    private val appDatabase: AppDatabase,
    private val retrofitService: ApiService
) : ar.repository.LoginRepository {


    @SuppressLint("HardwareIds")
    override fun loadLogin(): Single<LoginResponse> {

        // ANDROID_ID is read from Settings.Secure; the lint check for hardware identifiers is
        // suppressed on this method.
        val uuid =
            Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
        // country is an empty string when the default locale has no region set, and that empty
        // value is sent as is.
        val countryCode = Locale.getDefault().country
        // The device id is the login credential, so it is kept out of the log
        Logger.d("requestLogin countryCode : $countryCode")

        return retrofitService.login(uuid, countryCode)
            .filter(LoginErrorFilter)
            .toSingle()
            .retryWhen(RetryWithLogin(application, appDatabase, retrofitService))
    }

    object LoginErrorFilter : Predicate<LoginResponse> {

        override fun test(result: LoginResponse): Boolean {
            if (result.error != null) {
                // Logs the error before throwing, since this chain has no doOnSuccess logger and
                // the ApiException goes straight on to RetryWithLogin.
                Logger.d("error : ${result.error}")
                throw ApiException(result)
            }
            return true
        }
    }

}
