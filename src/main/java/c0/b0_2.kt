package c0

import java.io.Closeable
import java.io.IOException

interface b0_2 : Closeable {
   fun read(sink: d, byteCount: Long): Long

   fun timeout(): c0_2

   @Throws(IOException::class)
   override fun close()
}
