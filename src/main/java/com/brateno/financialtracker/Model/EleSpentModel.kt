/*
 * An immutable holder of m- and s-prefixed fields, with the amount as Double and the date as
 * String.
 */
package com.brateno.financialtracker.Model

data class EleSpentModel(
    val mpID:  Int,
    val MexpenseOrIncome: String,
    val MparentID: Int,
    val mfName: String,
    val sId: Int,
    val sparentID: Int,
    val sfName: String,
    val samount: Double,
    val sDate: String
)
