package app.log

import com.orhanobut.logger.Logger

/**
 * The app's one logger; every member hands the text on to Orhanobut Logger unformatted.
 */
object AppLogger {

    fun debug(text: String) = Logger.d(text)

    fun info(text: String) = Logger.i(text)

    fun verbose(text: String) = Logger.v(text)

    fun trace(text: String) = Logger.v(text)

    fun error(text: String) = Logger.e(text)

    fun log(text: String) = Logger.d(text)

    fun logDebug(text: String) = Logger.d(text)

    fun logError(text: String) = Logger.e(text)

    fun d(text: String) = Logger.d(text)

    fun e(text: String) = Logger.e(text)

    fun c(text: String) = Logger.d(text)

    fun b(text: String) = Logger.e(text)
}
