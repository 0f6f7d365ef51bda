package app.file

import java.io.File

/**
 * File moves for downloads and patches. Each returns false instead of throwing when the step
 * fails; callers decide whether that is fatal.
 */
object FileUtils {

    /**
     * True when the directory is gone afterwards, including when it never existed.
     */
    fun deleteDirectory(path: String): Boolean {
        val dir = File(path)
        return !dir.exists() || dir.deleteRecursively()
    }

    fun deleteFile(path: String): Boolean {
        val file = File(path)
        return !file.exists() || file.delete()
    }

    /**
     * Copies the file srcPath into the directory dstDirPath (created if missing), keeping its name
     * and replacing a file of that name.
     */
    fun copyFile(srcPath: String, dstDirPath: String): Boolean {
        return try {
            val dstDir = File(dstDirPath)
            dstDir.mkdirs()
            File(srcPath).copyTo(File(dstDir, File(srcPath).name), true)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Moves the file srcPath into the directory dstDirPath (created if missing), keeping its name
     * and replacing a file of that name.
     */
    fun moveFile(srcPath: String, dstDirPath: String): Boolean {
        val src = File(srcPath)
        val dst = File(dstDirPath, src.name)
        File(dstDirPath).mkdirs()
        if (src.isFile && (!dst.exists() || dst.delete()) && src.renameTo(dst)) return true
        return copyFile(srcPath, dstDirPath) && deleteFile(srcPath)
    }

    fun move(srcPath: String, dstDirPath: String): Boolean = moveFile(srcPath, dstDirPath)

    /**
     * Moves the directory srcPath so that it becomes dstPath.
     */
    fun moveDirectory(srcPath: String, dstPath: String): Boolean {
        val src = File(srcPath)
        val dst = File(dstPath)
        if (!src.isDirectory) return false
        dst.parentFile?.mkdirs()
        if (src.renameTo(dst)) return true
        return try {
            src.copyRecursively(dst, true) && src.deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
