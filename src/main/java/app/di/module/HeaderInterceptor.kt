/*
 * Adds identifying headers to each OkHttp request before passing it on down the chain, with token
 * and user id headers added only while an account is held.
 */
package app.di.module

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.orhanobut.logger.Logger
import ar.repository.AccountRepository
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    private val networkModule: NetworkModule, private val context: Context, private val session: AccountRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // Installed app version for the user-agent
        val packageInfo: PackageInfo? = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        // For versionName 2.1.0, Android release 12 and language ko, this reads
        // moing|android|playstore|2.1.0|12|model|brand|ko.
        val userAgent =
            StringBuilder("moing|android|playstore|").append(packageInfo!!.versionName)
                .append("|").append(Build.VERSION.RELEASE).append("|").append(Build.MODEL).append("|").append(Build.BRAND)
                .append("|").append(Locale.getDefault().language).toString()
        // addHeader appends rather than replaces, so a request already carrying os or user-agent
        // sends both values.
        builder.addHeader("os", "android")
        builder.addHeader("user-agent", userAgent)
        Logger.d("user-agent : " + userAgent)
        // The account is read on every request, so signing in or out affects the next call without
        // rebuilding the client.
        val user = session.account
        if (user != null) {
            builder.addHeader("accesstoken", user.token)
            builder.addHeader("userid", user.id.toString())
            Logger.d("userid : " + user.id)
        }
        return chain.proceed(builder.build())
    }
}
