package app.file

import java.math.BigDecimal

object ByteUnitConverter {

/**
 * Unknown symbols give 0.0. For example, 1536 with "KB" gives 1.5. Division runs in Double, exact
 * for a power of two, so rounding up adds no noise.
 */
fun convert(size: Long, symbol: String): Double {
    var result: Double = when(symbol) {
        "GB" -> (size.toDouble() / (1024 * 1024 * 1024))
        "MB" -> (size.toDouble() / (1024 * 1024))
        "KB" -> (size.toDouble() / 1024)
        "BYTE" -> size.toDouble()
        else -> 0.0
    }

    // 소숫점 2번째 자리 까지만 표시
    result = BigDecimal(result).setScale(2, BigDecimal.ROUND_UP).toDouble()

    return result
}

}
