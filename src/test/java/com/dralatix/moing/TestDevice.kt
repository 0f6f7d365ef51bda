/*
 * Prepares device state for Robolectric before each Application is created. The AndroidKeyStore
 * provider registers two services, and their factories build a Store and a Generator over one
 * shared synchronized map from alias to key. Generator records the KeyGenParameterSpec it is given
 * and saves each new JDK AES key under the spec's alias, and Store then hands that key out by
 * alias. The provider is replaced on every setup, so keys from one test are not seen by the next.
 */
package com.dralatix.moing

import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Environment
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource

/**
 * What Robolectric's device lacks, set up before each test's Application is created (registered in
 * META-INF/services): the "AndroidKeyStore" JCA provider, which holds the master key of the app's
 * EncryptedSharedPreferences, a fixed ANDROID_ID, the uuid the app logs in with, and a data partition with
 * 8 GB free (Robolectric's reports none), which the app checks before it downloads; a back and a front camera
 * (android.hardware.Camera with a 640x480 recording profile, which the camera previews open; they give no frames)
 * and a default ringtone sound.
 */
class TestDevice : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Removing first drops the previous test's provider and its keys before the fresh one is
        // added.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(AndroidKeyStore())
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID)
        // With Robolectric's 4096-byte blocks, 2,000,000 free blocks give 8,192,000,000 bytes free
        // out of about 16 GB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4_000_000, 2_000_000, 2_000_000)
        // Each camera's id equals its facing constant: back is 0 and front is 1.
        for (facing in listOf(Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT)) {
            ShadowCamera.addCameraInfo(facing, Camera.CameraInfo().also { it.facing = facing })
            // Profile: 30 duration, MPEG-4 with H.264 at 1 Mbit/s and 30 fps, 640x480, and AAC at
            // 96 kbit/s, 44.1 kHz, one channel.
            ShadowCamcorderProfile.addProfile(facing, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_LOW, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                1_000_000, 30, 640, 480, MediaRecorder.AudioEncoder.AAC, 96_000, 44_100, 1))
        }
        // Registered so a MediaPlayer opened on the default ringtone URI prepares at once and
        // reports 30,000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Settings.System.DEFAULT_RINGTONE_URI.toString()), ShadowMediaPlayer.MediaInfo(30_000, 0))
    }

    companion object {
        /**
         * Const so test code can compare against the value written into Settings.Secure.
         */
        const val ANDROID_ID = "5a0e1d2c3b4f6789"
    }
}

/** The Android Keystore's KeyStore and AES KeyGenerator, with the keys in memory (JDK keys). */
private class AndroidKeyStore : Provider("AndroidKeyStore", "1.0", "Android Keystore on the JDK") {
    /**
     * LinkedHashMap keeps aliases in insertion order; the synchronized wrapper guards single calls
     * from several threads.
     */
    val secrets: MutableMap<String, Key> = Collections.synchronizedMap(LinkedHashMap())

    init {
        // Each getInstance builds a fresh Store or Generator over the same map, so keys outlive
        // any one instance.
        putService(Spi("KeyStore", "AndroidKeyStore") { Store(secrets) })
        putService(Spi("KeyGenerator", "AES") { Generator(secrets) })
    }

    /**
     * Overriding newInstance means the class name handed to Service is never loaded by reflection,
     * and constructorParameter is ignored.
     */
    inner class Spi(type: String, algorithm: String, val create: () -> Any) :
        Service(this, type, algorithm, AndroidKeyStore::class.java.name, null, null) {
        override fun newInstance(constructorParameter: Any?) = create()
    }
}

/**
 * Only AES generation with a KeyGenParameterSpec is supported, so every generated key has an alias
 * to be stored under.
 */
private class Generator(val keys: MutableMap<String, Key>) : KeyGeneratorSpi() {
    lateinit var spec: KeyGenParameterSpec

    override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
        // Any other parameter spec fails this cast with a ClassCastException.
        spec = params as KeyGenParameterSpec
    }

    override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
    override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

    /**
     * Makes a JDK AES key of spec.keySize bits and stores it under keystoreAlias, replacing any
     * key already stored under that alias.
     */
    override fun engineGenerateKey(): SecretKey =
        KeyGenerator.getInstance("AES").apply { init(spec.keySize) }.generateKey().also { keys[spec.keystoreAlias] = it }
}

/**
 * Holds secret keys only. Certificate queries answer null or false, and engineLoad does nothing
 * because the shared map is the store.
 */
private class Store(val keys: MutableMap<String, Key>) : KeyStoreSpi() {
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    override fun engineGetKey(alias: String, password: CharArray?) = keys[alias]
    override fun engineContainsAlias(alias: String) = alias in keys
    override fun engineIsKeyEntry(alias: String) = alias in keys
    override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
    /**
     * The list copy is a snapshot, so the enumeration does not see keys added after this call.
     */
    override fun engineAliases() = Collections.enumeration(keys.keys.toList())
    override fun engineSize() = keys.size
    /**
     * Password and chain are ignored; the key is stored as given.
     */
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        keys[alias] = key
    }
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String): Certificate? = null
    override fun engineGetCreationDate(alias: String): Date? = null
    override fun engineIsCertificateEntry(alias: String) = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
    /**
     * Raw key bytes, certificate entries and saving to a stream are not supported and throw.
     */
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
    override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
}
