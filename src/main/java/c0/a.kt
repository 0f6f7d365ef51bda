package c0

import okio.ByteString.Companion.encodeUtf8

object a {
    /**
     * Standard Base64 alphabet, with '+' and '/' for values 62 and 63.
     */
    val a: ByteArray =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()

    init {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8()
    }
}
