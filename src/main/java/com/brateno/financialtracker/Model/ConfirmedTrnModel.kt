/*
 * Two immutable data variants of ConfirmedTrnModel; CTExpense repeats CTIncome's five fields and
 * adds pFname.
 */
package com.brateno.financialtracker.Model

/**
 * Sealed, so a when expression over both subclasses is exhaustive without else.
 */
sealed class ConfirmedTrnModel {
    data class CTIncome(
        val nType : String,
        val sFname : String,
        val nRecurringAmt : Double,
        val nNextRecurringDate : String,
        val eFname : String,
    ) : ConfirmedTrnModel()

    data class CTExpense(
        val nType : String,
        val sFname : String,
        val nRecurringAmt : Double,
        val nNextRecurringDate : String,
        val eFname : String,
        val pFname : String,
    ) : ConfirmedTrnModel()

}
