/*
 * Extracts a zip file into a folder next to it, named after the file without its last extension,
 * and sets a password derived from a DalvaRio when the archive is encrypted. buildPassword joins
 * pieces of the product name, characters of newUpdatedAt's text, a label for the id's last digit
 * and the last characters of the group name, using digitToSymbol and digitToLabel as lookup
 * tables. A ZipException gives false, and any exception while building the password is logged and
 * reported and gives an empty result.
 */
package app.file

import app.game.model.DalvaRio
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.logger.Logger
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException

object ZipUtil {

fun unzipFile(dalvaRio: DalvaRio, zipFilePath: String): Boolean {
    return try {
        val zipFile = ZipFile(zipFilePath)
        val parentDirectory: String? = File(zipFilePath).parent
        var fileName: String = File(zipFilePath).name
        val lastIndexOfDot = fileName.lastIndexOf('.')
        fileName = if (lastIndexOfDot != -1) fileName.substring(0, lastIndexOfDot) else ""

        // For /a/b/pack.v2.zip this is /a/b/pack.v2.
        val destDir = File(parentDirectory, fileName)
        destDir.mkdirs()
        Logger.d("ZipUtil unZipFile zip file: $zipFilePath\ndestFolder : $destDir")
        // A password from buildPassword is set only when the zip is encrypted; otherwise extraction runs
        // without one.
        if (zipFile.isEncrypted) {
            val pass = buildPassword(dalvaRio)
            val convertPass = String(pass.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
            Logger.d("ZipUtil zipFile.isEncrypted: ${zipFile.isEncrypted}")
            zipFile.setPassword(convertPass.toCharArray())
        }
        zipFile.extractAll(destDir.absolutePath)
        true
    } catch (e: ZipException) {
        e.printStackTrace()
        Logger.e("ZipUtil unZipFile error : $e")
        if (e.type == ZipException.Type.WRONG_PASSWORD) {
            Logger.e("ZipUtil WRONG_PASSWORD")
        }
        false
    }
}

fun buildPassword(dalvaRio: DalvaRio): String {
    Logger.d("dalvaRio : $dalvaRio")
    return try {
        // 제품명 앞 3자리 + 수정일 중간 3자리 + 고유번호 단어 + 수정일 특수문자 + 그룹명 끝 3자리
        val productName = if (dalvaRio.productName.length < 4) dalvaRio.productName else dalvaRio.productName.substring(0, 3)
        // Takes characters 3 to 5 of newUpdatedAt's text. Text shorter than 9 characters, or a
        // non-digit at index 6 to 8, throws here or below and lands in the catch.
        val dateMiddle = dalvaRio.newUpdatedAt.toString().substring(3, 6)
        val uniqueWord = digitToLabel(dalvaRio.id)
        // Each of the characters at index 6, 7 and 8 maps to one symbol, so digits 1, 2, 0 give
        // "!@)".
        val dateEndSymbol =
            (digitToSymbol(dalvaRio.newUpdatedAt.toString().substring(6, 7).toInt())
                    + digitToSymbol(dalvaRio.newUpdatedAt.toString().substring(7, 8).toInt())
                    + digitToSymbol(dalvaRio.newUpdatedAt.toString().substring(8, 9).toInt()))
        val groupName =
            if (dalvaRio.groupName.length < 3) dalvaRio.groupName else dalvaRio.groupName
                .substring(dalvaRio.groupName.length - 3, dalvaRio.groupName.length)

        (productName + dateMiddle + uniqueWord + dateEndSymbol + groupName)
    } catch (e: Exception) {
        Logger.d(e.toString())
        FirebaseCrashlytics.getInstance().recordException(e)
        ""
    }
}

fun digitToSymbol(digit: Int): String {
    return when(digit) {
        0 -> ")"
        1 -> "!"
        2 -> "@"
        3 -> "#"
        4 -> "$"
        5 -> "%"
        6 -> "^"
        7 -> "&"
        8 -> "*"
        9 -> "("
        else -> ""
    }
}

/**
 * Uses the last decimal digit of id, so 47 and 7 give the same label. For -5 the text is "-5", and
 * its last character, 5, is used.
 */
fun digitToLabel(id: Int): String {
    return when(id.toString().substring(id.toString().length-1).toInt()) {
        0 -> "Tpfh"
        1 -> "dnsh"
        2 -> "ehtm"
        3 -> "Emfptm"
        4 -> "RhkEmfh"
        5 -> "Tlszh"
        6 -> "Tpdltm"
        7 -> "TldpEp"
        8 -> "dhch"
        9 -> "sndpqp"
        else -> ""
    }
}
}
