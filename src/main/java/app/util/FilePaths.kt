/*
 * Builds File locations under the app's files directory for collection media, downloads and
 * patches, and reads media back as bytes by probing several candidate files in a fixed order.
 * Encrypted file names come from passing a plain base name plus an extension through
 * CryptoUtil.encryptString and swapping "/" for "#", so a lookup finds a written file only if the
 * same inputs give the same string. Reads use loadAesKey for the encrypted and .gniom variants,
 * loadWrappedAesKey for .moing, and otherwise fall back to the plain file. Small Fragment and
 * Activity helpers for the action bar, status bar height and bar colours sit alongside.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.collection.model.Combination
import app.crypto.keystore.CryptoUtil
import app.game.model.DalvaRio
import app.game.model.ArPhoto
import app.game.model.Patch
import app.game.model.GarvaVelEntity
import android.view.View
import android.view.Window
import com.dralatix.moing.R
import com.orhanobut.logger.Logger
import java.io.File

/**
 * Every path in this file resolves against this directory.
 */
fun getAppFilesDir(context: Context): File = context.filesDir

// collection
fun ArPhoto.getOriginalPhotoFile(context: Context): File =
    File(getAppFilesDir(context), "collection${File.separator}$dalvaRioId${File.separator}$photo")

/**
 * All ArPhoto paths share the folder collection/<dalvaRioId>; only the final name differs, taken
 * from the matching property.
 */
fun ArPhoto.getEncryptPhotoFile(context: Context): File =
    File(getAppFilesDir(context), "collection${File.separator}$dalvaRioId${File.separator}$encryptPhoto")

fun ArPhoto.getEncryptVideoFile(context: Context): File =
    File(getAppFilesDir(context), "collection${File.separator}$dalvaRioId${File.separator}$encryptVideo")

fun ArPhoto.getOriginalVideoFile(context: Context): File =
    File(getAppFilesDir(context), "collection${File.separator}$dalvaRioId${File.separator}$video")

/**
 * The .gniom and .moing names reuse the video's base name, e.g. video "clip.mp4" gives
 * "clip.gniom" and "clip.moing" in the same folder.
 */
fun ArPhoto.getGniomFile(context: Context): File =
    File(getAppFilesDir(context), "collection${File.separator}$dalvaRioId${File.separator}${getOriginalVideoFile(context).nameWithoutExtension}.gniom")

fun ArPhoto.getMoingFile(context: Context): File =
    File(getAppFilesDir(context), "collection${File.separator}$dalvaRioId${File.separator}${getOriginalVideoFile(context).nameWithoutExtension}.moing")

/**
 * Replaces the first character of photo with "v", e.g. "p01.jpg" becomes "v01.jpg"; an empty photo
 * makes substring(1) throw.
 */
fun ArPhoto.getOriginalVideoCallPhotoFile(context: Context): File =
    File(getAppFilesDir(context), "collection${File.separator}$dalvaRioId${File.separator}v${photo.substring(1)}")

/**
 * The name is encryptString of the base name plus ".gniomgmi"; "/" becomes "#" because a slash
 * would be read as a directory separator, and trim drops surrounding whitespace.
 */
fun ArPhoto.getEncryptVideoCallPhotoFile(context: Context, cryptoUtil: CryptoUtil): File =
    File(getAppFilesDir(context), "collection${File.separator}$dalvaRioId${File.separator}${cryptoUtil.encryptString(getOriginalVideoCallPhotoFile(context).nameWithoutExtension + ".gniomgmi").replace("/", "#").trim()}")

fun GarvaVelEntity.getOriginalThumbnail(context: Context): File =
    File(getAppFilesDir(context), "collection${File.separator}$dalvaRioId${File.separator}$thumbnail")

/**
 * Same naming rule as the video call photo, applied to the thumbnail's base name.
 */
fun GarvaVelEntity.getEncryptThumbnail(context: Context, cryptoUtil: CryptoUtil): File =
    File(getAppFilesDir(context), "collection${File.separator}$dalvaRioId${File.separator}${cryptoUtil.encryptString(getOriginalThumbnail(context).nameWithoutExtension + ".gniomgmi").replace("/", "#").trim()}")

/**
 * isEmptyDownloadFile checks this same collection/<id> folder.
 */
fun getCollectionFile(context: Context, id: Int): File =
    File(getAppFilesDir(context), "collection${File.separator}$id")

/**
 * Reads the video from the collection folder named by position and returns the first candidate
 * that exists: encrypted name, then .gniom, then .moing, then the plain file, or null if none
 * exists; exceptions from decrypting or reading reach the caller.
 */
fun Combination.getVideoByteArrayAt(context: Context, position: Int, cryptoUtil: CryptoUtil): ByteArray? {
    return File(getAppFilesDir(context), "collection${File.separator}$position${File.separator}$video").let {
        // The suffix added before encryption here is ".gniom", not the ".gniomgmi" used for photos
        // and thumbnails.
        val encryptedFile = File(getAppFilesDir(context), "collection${File.separator}$position${File.separator}${cryptoUtil.encryptString(it.nameWithoutExtension + ".gniom").replace("/", "#").trim()}")
        val gniomFile = File(getAppFilesDir(context), "collection${File.separator}$position${File.separator}${it.nameWithoutExtension}.gniom")
        val moingFile = File(getAppFilesDir(context), "collection${File.separator}$position${File.separator}${it.nameWithoutExtension}.moing")
        if (encryptedFile.exists()) {
            Logger.d("TEST_DOE encryptFile ${encryptedFile.name} exists : ${encryptedFile.exists()}")
            cryptoUtil.decryptFile(encryptedFile, cryptoUtil.loadAesKey())
        } else if (gniomFile.exists()) {
            Logger.d("TEST_DOE gniomFile ${gniomFile.name} exists : ${gniomFile.exists()}")
            cryptoUtil.decryptFile(gniomFile, cryptoUtil.loadAesKey())
        } else if (moingFile.exists()) {
            Logger.d("TEST_DOE moingFile ${moingFile.name} exists : ${moingFile.exists()}")
            // Only .moing files are decrypted with the wrapped key.
            cryptoUtil.decryptFile(moingFile, cryptoUtil.loadWrappedAesKey())
        } else if (it.exists()) {
            Logger.d("TEST_DOE originalFile ${it.name} exists : ${it.exists()}")
            it.readBytes()
        } else {
            null
        }
    }
}

/**
 * Prefers the encrypted photo over the plain one; any exception is printed and becomes null, so
 * callers get the same result for a failure as for a missing file.
 */
fun ArPhoto.getPhotoByteArray(context: Context, cryptoUtil: CryptoUtil): ByteArray? {
    return try {
        val originalPhotoFile = getOriginalPhotoFile(context)
        val encryptPhotoFile = getEncryptPhotoFile(context)
        if (encryptPhotoFile.exists()) {
            cryptoUtil.decryptFile(encryptPhotoFile, cryptoUtil.loadAesKey())
        } else if (originalPhotoFile.exists()) {
            originalPhotoFile.readBytes()
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Same probe order as getVideoByteArrayAt, with encryptVideo as the first candidate; exceptions
 * become null.
 */
fun ArPhoto.getVideoByteArray(context: Context, cryptoUtil: CryptoUtil): ByteArray? {
    return try {
        val originalVideoFile = getOriginalVideoFile(context)
        val encryptVideoFile = getEncryptVideoFile(context)
        val gniomFile = getGniomFile(context)
        val moingFile = getMoingFile(context)

        if (encryptVideoFile.exists()) {
            cryptoUtil.decryptFile(encryptVideoFile, cryptoUtil.loadAesKey())
        } else if (gniomFile.exists()) {
            cryptoUtil.decryptFile(gniomFile, cryptoUtil.loadAesKey())
        } else if (moingFile.exists()) {
            cryptoUtil.decryptFile(moingFile, cryptoUtil.loadWrappedAesKey())
        } else if (originalVideoFile.exists()) {
            originalVideoFile.readBytes()
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

// download
fun DalvaRio.getDownloadSignedFile(context: Context): File =
    File(getAppFilesDir(context), "download${File.separator}$id${File.separator}$id.zip")

/**
 * Absolute path string of images.imgdb in the same download/<id> folder as the zip.
 */
fun DalvaRio.getDownloadImageDBPath(context: Context): String = File(getAppFilesDir(context), "download${File.separator}$id${File.separator}images.imgdb").absolutePath


// patch
fun Patch.getDownloadPatchOriginalFile(context: Context): File =
    File(getAppFilesDir(context), "patch${File.separator}$dalvaRioId${File.separator}$video")

/**
 * Same rule as collection videos: base name of video plus ".gniom", encrypted, "/" turned into
 * "#".
 */
fun Patch.getDownloadPatchEncryptFile(context: Context, cryptoUtil: CryptoUtil): File =
    File(getAppFilesDir(context), "patch${File.separator}$dalvaRioId${File.separator}${cryptoUtil.encryptString(getDownloadPatchOriginalFile(context).nameWithoutExtension + ".gniom").replace("/", "#").trim()}")

/**
 * Decides whether a patch is due at now, which must share one unit with patchedAt and renewalDate.
 * Example: patched at 100 with renewal 200, now 250 gives true since the patch predates renewal,
 * while now 150 gives false. Unpatched with renewalDate 0 gives false.
 */
fun Patch.isPatch(now: Long): Boolean {
    return if (isPatched && renewalDate > 0L && patchedAt < renewalDate && now >= renewalDate) { // 패치는 되어있지만 재계약 날 전에 패치 후 실제 재계약날이 되었을 때
        true
    } else if (isPatched) {
        false
    } else { // 패치가 안된 상태라면 재계약날이 있고 그 날이 되었을 때만 패치한다
        renewalDate > 0L && now >= renewalDate
    }
}

fun DalvaRio.getPatchFolder(context: Context): File =
    File(getAppFilesDir(context), "patch${File.separator}$id")

/**
 * True unless all three hold: imagedb/images.imgdb exists, collection/<id> exists, and
 * isDownloaded; this imagedb path is a different location from the download/<id> one built by
 * getDownloadImageDBPath.
 */
fun DalvaRio.isEmptyDownloadFile(context: Context): Boolean {
    return !(File(getAppFilesDir(context), "imagedb" + File.separator + "images.imgdb").exists() &&
            File(getAppFilesDir(context), "collection" + File.separator + id).exists() &&
            isDownloaded)
}

/**
 * Both action bar helpers do nothing or yield null when the fragment is detached or its activity
 * is not an AppCompatActivity, because of the safe cast.
 */
fun Fragment.getSupportActionBar() = (activity as? AppCompatActivity)?.supportActionBar

fun Fragment.setSupportActionBar(toolbar: Toolbar) {
    (activity as? AppCompatActivity)?.delegate?.setSupportActionBar(toolbar)
}

/**
 * Returns null without a context, or when the lookup throws, e.g. getIdentifier gives 0 for a
 * missing resource and getDimensionPixelSize then throws.
 */
fun Fragment.getStatusBarHeight(): Int? {
    return try {
        context?.resources?.let {
            it.getDimensionPixelSize(it.getIdentifier("status_bar_height", "dimen", "android"))
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Dark mode paints both bars black and clears the light flags so icons draw light; otherwise bars
 * turn white and the flags are set so icons draw dark.
 */
fun Activity.setMoingDarkMode(darkMode: Boolean) {
    val sdkVer = Build.VERSION.SDK_INT

    if (darkMode) {
        window.statusBarColor = getColor(R.color.black)
        window.navigationBarColor = getColor(R.color.black)
        setSystemUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false)
        // The light navigation bar flag exists only on API 26 (O) and above.
        if (sdkVer >= Build.VERSION_CODES.O) {
            setSystemUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, false)
        }
    } else {
        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.white)
        setSystemUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true)
        if (sdkVer >= Build.VERSION_CODES.O) {
            setSystemUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, true)
        }
    }
}

/**
 * A light bar flag draws dark icons on a light bar.
 */
private fun setSystemUiFlag(window: Window, flag: Int, on: Boolean) {
    // Reads the current flags first so only the given bit changes, leaving every other bit as it
    // was.
    val flags = window.decorView.systemUiVisibility
    window.decorView.systemUiVisibility = if (on) flags or flag else flags and flag.inv()
}
