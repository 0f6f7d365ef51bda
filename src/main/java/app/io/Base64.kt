/*
 * Exposes the standard Base64 alphabet, ending in '+' and '/', as UTF-8 bytes through okio.
 */
package app.io

import okio.ByteString.Companion.encodeUtf8

object Base64 {
    val BASE64: ByteArray =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()

    init {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8()
    }
}
