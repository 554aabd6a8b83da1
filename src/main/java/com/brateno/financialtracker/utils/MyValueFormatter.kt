package com.brateno.financialtracker.utils

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/**
 * Writes a pie slice's value as a percentage: the allocation goals are stored as percentages, so
 * 45 is shown as "45%" and 12.5 as "12.5%".
 */
class MyValueFormatter : ValueFormatter() {

    private val format = DecimalFormat("0.#")

    override fun getFormattedValue(value: Float): String {
        return format.format(value.toDouble()) + "%"
    }
}
