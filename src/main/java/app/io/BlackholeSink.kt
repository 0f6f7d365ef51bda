/*
 * Okio sink that discards written data by skipping byteCount bytes from the source, with no
 * timeout.
 */
package app.io

import okio.Buffer
import okio.Sink
import okio.Timeout

class BlackholeSink : Sink {
   override fun timeout(): Timeout {
      return Timeout.NONE
   }

   override fun write(source: Buffer, byteCount: Long) {
      source.skip(byteCount)
   }

   override fun close() { }

   override fun flush() { }
}
