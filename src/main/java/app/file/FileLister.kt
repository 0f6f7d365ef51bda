package app.file

import java.io.File
import java.io.FileFilter

object FileLister {
    /**
     * Every file under dir, at any depth, that filter accepts; directories are included only when
     * includeDirs is true. dir itself is never listed, and a missing dir gives an empty list.
     */
    fun listFilesRecursive(dir: File, filter: FileFilter, includeDirs: Boolean): List<File> {
        return dir.walkTopDown().filter { it != dir && (includeDirs || it.isFile) && filter.accept(it) }.toList()
    }
}
