/*
 * Reads one video of a GarvaVelEntity as bytes. type picks the file name from 2 to 7, then the
 * loader searches collection/<dalvaRioId> under the app files dir for an encrypted-name file, a
 * .gniom file, a .moing file and the plain original, in that order.
 */
package app.garvavel

import android.content.Context
import app.util.getAppFilesDir
import app.game.model.GarvaVelEntity
import java.io.File

internal class VideoByteArrayLoader(
  val viewModel: GarvaVelViewModel,
  val content: GarvaVelEntity,
  val context: Context,
  val type: Int
) {

  fun invoke(): ByteArray? {
    val cryptoUtil = viewModel.cryptoUtil
    val fileName: String
    // Any type outside 2 to 7 returns null before touching the file system.
    if (type == 2) {
      fileName = content.videoStart
    } else if (type == 3) {
      fileName = content.videoLoop1
    } else if (type == 4) {
      fileName = content.videoStaring
    } else if (type == 5) {
      fileName = content.videoLoop2
    } else if (type == 6) {
      fileName = content.videoWin
    } else {
      if (type != 7) {
        return null
      }
      fileName = content.videoLose
    }
    val origin: File = File(
      getAppFilesDir(context),
      "collection" + (File.separator + content.dalvaRioId) + (File.separator + fileName)
    )
    var encName: String =
      cryptoUtil.encryptString(origin.nameWithoutExtension + ".gniom")
    // Slashes are swapped for '#' so the encrypted name stays one path segment rather than nesting
    // folders.
    encName = encName.replace("/", "#", false).trim()
    val enc: File = File(
      getAppFilesDir(context),
      ("collection" + File.separator + content.dalvaRioId) + File.separator + encName
    )
    val gniomFile: File = File(
      getAppFilesDir(context),
      ("collection" + File.separator + content.dalvaRioId) + File.separator + origin.nameWithoutExtension + ".gniom"
    )
    val moingFile: File = File(
      getAppFilesDir(context),
      ("collection" + File.separator + content.dalvaRioId) + File.separator + origin.nameWithoutExtension + ".moing"
    )
    // .moing files use the wrapped key and the other encrypted forms use loadAesKey; if none of
    // the four files exists the result is null.
    return if (enc.exists()) {
      cryptoUtil.decryptFile(enc, cryptoUtil.loadAesKey())
    } else if (gniomFile.exists()) {
      cryptoUtil.decryptFile(gniomFile, cryptoUtil.loadAesKey())
    } else if (moingFile.exists()) {
      cryptoUtil.decryptFile(moingFile, cryptoUtil.loadWrappedAesKey())
    } else {
      if (origin.exists()) {
        origin.readBytes()
      } else {
        null
      }
    }
  }
}
