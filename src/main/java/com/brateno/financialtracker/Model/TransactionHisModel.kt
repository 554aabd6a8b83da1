/*
 * Models a transaction history entry as a sealed type with two data-class cases, so a when over it
 * can be exhaustive with no else branch.
 */
package com.brateno.financialtracker.Model

sealed class TransactionHisModel {
    data class ForIncome(
        val year: String,
        val monthNum: Int,
        val monthName: String,
        val dbDate: String,
        val strDate: String,
        val type: String,
        val amount: Double,
        val fName:String,
        val pName:String,
        val sName:String
    ) : TransactionHisModel()

    /**
     * Has the same fields as ForIncome; only the case itself marks a row as an expense.
     */
    data class ForExpense(
        val year: String,
        val monthNum: Int,
        val monthName: String,
        val dbDate: String,
        val strDate: String,
        val type: String,
        val amount: Double,
        val fName:String,
        val pName:String,
        val sName:String
    ) : TransactionHisModel()
}
