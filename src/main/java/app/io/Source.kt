/*
 * Declares a closeable byte source that fills an okio Buffer and reports a Timeout.
 */
package app.io

import java.io.Closeable
import java.io.IOException
import okio.Buffer
import okio.Timeout

interface Source : Closeable {
   fun read(sink: Buffer, byteCount: Long): Long

   fun timeout(): Timeout

   @Throws(IOException::class)
   override fun close()
}
