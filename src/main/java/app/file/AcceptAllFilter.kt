/*
 * FileFilter that accepts every file, so listFilesRecursive then filters only by includeDirs.
 */
package app.file

import java.io.File
import java.io.FileFilter

class AcceptAllFilter : FileFilter {
    override fun accept(file: File): Boolean = true
}
