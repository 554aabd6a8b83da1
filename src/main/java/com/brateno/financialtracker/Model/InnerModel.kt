/*
 * Immutable record; amount is a Double, while the other models use Float.
 */
package com.brateno.financialtracker.Model

data class InnerModel(
    val date : String,
    val amount: Double,
    val piggyBankImg: String,

)
