package c0

class c : z_2 {
   override fun timeout(): c0_2 {
      return c0_2.NONE
   }

   override fun write(source: d, byteCount: Long) {
      source.h(byteCount)
   }

   /**
    * close and flush hold no state, so they do nothing and can be called repeatedly.
    */
   override fun close() { }

   override fun flush() { }
}
