package app.crypto.keystore

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts stored file names and decrypts downloaded media. The content server encrypts its files
 * the same way, so this format is fixed:
 *
 * Keys (AES-256, 32 bytes each):
 * - content key = SHA-256 of the UTF-8 bytes of "moing/content-key/v1". Returned by loadAesKey()
 *   and getSecretKey(); used for names, `<name>.gniom`, `<name>.gniomgmi` and the encrypted-name
 *   files.
 * - moing key = SHA-256 of the UTF-8 bytes of "moing/moing-key/v1". Returned by
 *   loadWrappedAesKey(); used for `<name>.moing` files.
 * Both are kept in the encrypted preferences given to the constructor: "crypto_aes_key" holds the
 * content key (Base64, no wrap); "crypto_wrapped_aes_key" holds the moing key wrapped with the
 * content key in the file format below (Base64, no wrap). A missing entry is derived and stored
 * on first use.
 *
 * File format (decryptFile): AES/GCM/NoPadding, 128-bit tag.
 *   bytes = IV (12 random bytes) || ciphertext || tag (16 bytes)
 *
 * Name format (encryptString / decryptString): deterministic, so the same name always gives the
 * same text. AES/CBC/PKCS5Padding with the content key, IV = the first 16 bytes of
 * HmacSHA256(key = content key bytes, data = UTF-8 name).
 *   text = Base64 (standard alphabet, with padding, no line breaks) of IV (16 bytes) || ciphertext
 * Callers replace '/' by '#' in the text to use it as a file name; decryptString accepts either.
 */
class CryptoUtil(context: Context, private val prefs: SharedPreferences) {

    companion object {
        private const val CONTENT_KEY_SEED = "moing/content-key/v1"
        private const val MOING_KEY_SEED = "moing/moing-key/v1"
        private const val PREF_AES_KEY = "crypto_aes_key"
        private const val PREF_WRAPPED_AES_KEY = "crypto_wrapped_aes_key"
        private const val GCM_IV_SIZE = 12
        private const val GCM_TAG_BITS = 128
        private const val CBC_IV_SIZE = 16
    }

    fun loadAesKey(): SecretKey {
        val stored = prefs.getString(PREF_AES_KEY, null)
        val keyBytes = if (stored != null) {
            Base64.decode(stored, Base64.NO_WRAP)
        } else {
            deriveKey(CONTENT_KEY_SEED).also {
                prefs.edit().putString(PREF_AES_KEY, Base64.encodeToString(it, Base64.NO_WRAP)).apply()
            }
        }
        return SecretKeySpec(keyBytes, "AES")
    }

    fun getSecretKey(): SecretKey = loadAesKey()

    fun loadWrappedAesKey(): SecretKey {
        val wrapped = prefs.getString(PREF_WRAPPED_AES_KEY, null)?.let { Base64.decode(it, Base64.NO_WRAP) }
            ?: encryptBytes(deriveKey(MOING_KEY_SEED), loadAesKey()).also {
                prefs.edit().putString(PREF_WRAPPED_AES_KEY, Base64.encodeToString(it, Base64.NO_WRAP)).apply()
            }
        return SecretKeySpec(decryptBytes(wrapped, loadAesKey()), "AES")
    }

    fun encryptString(text: String): String {
        val key = loadAesKey()
        val plain = text.toByteArray(Charsets.UTF_8)
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.encoded, "HmacSHA256"))
        val iv = mac.doFinal(plain).copyOf(CBC_IV_SIZE)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(plain), Base64.NO_WRAP)
    }

    fun decryptString(text: String): String {
        val data = Base64.decode(text.replace('#', '/'), Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, loadAesKey(), IvParameterSpec(data, 0, CBC_IV_SIZE))
        return String(cipher.doFinal(data, CBC_IV_SIZE, data.size - CBC_IV_SIZE), Charsets.UTF_8)
    }

    fun decryptFile(file: File, key: SecretKey): ByteArray = decryptBytes(file.readBytes(), key)

    private fun deriveKey(seed: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(seed.toByteArray(Charsets.UTF_8))

    private fun encryptBytes(plain: ByteArray, key: SecretKey): ByteArray {
        val iv = ByteArray(GCM_IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(GCM_TAG_BITS, iv))
        return iv + cipher.doFinal(plain)
    }

    private fun decryptBytes(data: ByteArray, key: SecretKey): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(GCM_TAG_BITS, data, 0, GCM_IV_SIZE))
        return cipher.doFinal(data, GCM_IV_SIZE, data.size - GCM_IV_SIZE)
    }
}
