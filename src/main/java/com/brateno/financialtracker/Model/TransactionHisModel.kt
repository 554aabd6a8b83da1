package com.brateno.financialtracker.Model

/**
 * Sealed, so a when over it is exhaustive with ForIncome and ForExpense; rows of the two cases
 * never compare equal, even with identical values.
 */
sealed class TransactionHisModel {
    data class ForIncome(
        val year: String,
        val MonthNumber: Int,
        val monthName: String,
        val date: String,
        val strDate: String,
        val expenseOrIncome: String,
        val total: Double,
        val eFname:String,
        val pFname:String,
        val sFname:String
    ) : TransactionHisModel()

    data class ForExpense(
        val year: String,
        val MonthNumber: Int,
        val monthName: String,
        val date: String,
        val strDate: String,
        val expenseOrIncome: String,
        val total: Double,
        val eFname:String,
        val pFname:String,
        val sFname:String
    ) : TransactionHisModel()
}
