package com.brateno.financialtracker

/**
 * Always two decimals, e.g. 1234.5 gives "1234.50". The default locale sets the decimal mark, so
 * the result may read "1234,50".
 */
private fun addFraction(num: Double): String {
    return String.format("%.2f", num)
}
