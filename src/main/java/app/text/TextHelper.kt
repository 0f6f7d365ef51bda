package app.text

/**
 * String building the data-binding mapper and the header interceptor call.
 */
object TextHelper {
    @JvmStatic
    fun concatWithObject(text: String, value: Any?): String = text + value

    @JvmStatic
    fun builderOf(text: String): StringBuilder = StringBuilder(text)
}
