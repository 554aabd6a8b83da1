/*
 * Sealed hierarchy of two immutable record variants, so a when over BalanceBottomModel can be
 * exhaustive.
 */
package com.brateno.financialtracker.Model

sealed class BalanceBottomModel {
    data class Expense(
        val eFname: String,
        val eAmt: Double,
        val eDate: String,
        val sFname: String,
        val pFname: String
    ) : BalanceBottomModel()

    /**
     * Income carries a type string where Expense carries a second name field.
     */
    data class Income(
        val eFname: String,
        val eAmount: Double,
        val eDate: String,
        val sFname: String,
        val type: String
    ) : BalanceBottomModel()
}
