/*
 * Checks CryptoUtil under Robolectric. Names encrypt to the same string each time, different names
 * give different results, and names decrypt back. A file written in the downloaded format decrypts
 * with loadAesKey's key, and decrypting it with loadWrappedAesKey's key must fail its GCM tag
 * check.
 */
package app.crypto.keystore

import android.app.Application
import android.content.Context
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.security.SecureRandom
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CryptoUtilTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val cryptoUtil = CryptoUtil(context, context.getSharedPreferences("crypto_test", Context.MODE_PRIVATE))

    @Test
    fun namesEncryptTheSameEachTimeAndDecryptBack() {
        val name = cryptoUtil.encryptString("clip01.gniom")
        // Equal output for equal input shows that name encryption uses no random IV.
        assertEquals(name, cryptoUtil.encryptString("clip01.gniom"))
        assertNotEquals(name, cryptoUtil.encryptString("clip02.gniom"))
        // decryptString is given the name with each '/' replaced by '#'.
        assertEquals("clip01.gniom", cryptoUtil.decryptString(name.replace("/", "#")))
    }

    @Test(expected = AEADBadTagException::class)
    fun filesDecryptWithTheirKeyAndAWrongKeyFails() {
        val plain = "video bytes".toByteArray()
        val file = File(context.filesDir, "clip01.gniom").apply { writeBytes(encrypt(plain, cryptoUtil.loadAesKey())) }
        assertArrayEquals(plain, cryptoUtil.decryptFile(file, cryptoUtil.loadAesKey()))
        // The expected exception has to come from this call, and only after the assert above has
        // passed.
        cryptoUtil.decryptFile(file, cryptoUtil.loadWrappedAesKey())
    }

    /** The downloaded files' format: IV (12 bytes), then the AES/GCM ciphertext with its tag. */
    private fun encrypt(plain: ByteArray, key: SecretKey): ByteArray {
        // Output length is 12 IV bytes plus the plaintext plus a 16-byte tag: the 11-byte "video
        // bytes" becomes 39 bytes.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        return iv + cipher.doFinal(plain)
    }
}
