/*
 * Immutable nine-field data holder; strNextPaymentDate is a plain String, not a parsed date.
 */
package com.brateno.financialtracker.Model

data class EleModel(
    val pID: Int,
    val expenseOrIncome: String,
    val parentID: Int,
    val fName: String,
    val goalPercentage: Int,
    val amount: Double,
    val budget : Double,
    val piggyBankImg: String,
    val strNextPaymentDate : String,

    )
