package c0

object a {
    /**
     * Standard Base64 alphabet, with '+' and '/' for values 62 and 63.
     */
    val a: ByteArray =
        h.j.c("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").h_2

    init {
        h.j.c("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")
    }
}
