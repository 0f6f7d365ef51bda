/*
 * Pins ByteUnitConverter.convert to 1024-based units rounded up to two decimals, and pins 1536
 * bytes as TB to 0.0.
 */
package app.file

import org.junit.Assert.assertEquals
import org.junit.Test

class ByteUnitConverterTest {

    @Test
    fun convertsBySymbolAndRoundsUpToTwoDecimals() {
        assertEquals(1.5, ByteUnitConverter.convert(1536, "KB"), 0.0)
        // 1000 / 1024 = 0.9765..., which rounds up to 0.98.
        assertEquals(0.98, ByteUnitConverter.convert(1000, "KB"), 0.0)
        assertEquals(2.0, ByteUnitConverter.convert(2L * 1024 * 1024, "MB"), 0.0)
        assertEquals(0.0, ByteUnitConverter.convert(1536, "TB"), 0.0)
    }
}
