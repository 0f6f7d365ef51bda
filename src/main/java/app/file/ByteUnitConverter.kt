package app.file

import java.math.BigDecimal

object ByteUnitConverter {

/**
 * Unknown symbols give 0.0. For example, 1536 with "KB" gives 1.5. Division runs in Float before
 * widening to Double.
 */
fun convert(size: Long, symbol: String): Double {
    var result: Double = when(symbol) {
        "GB" -> (size.toFloat() / (1024 * 1024 * 1024)).toDouble()
        "MB" -> (size.toFloat() / (1024 * 1024)).toDouble()
        "KB" -> (size.toFloat() / 1024).toDouble()
        "BYTE" -> size.toFloat().toDouble()
        else -> 0.0
    }

    // 소숫점 2번째 자리 까지만 표시
    result = BigDecimal(result).setScale(2, BigDecimal.ROUND_UP).toDouble()

    return result
}

}
