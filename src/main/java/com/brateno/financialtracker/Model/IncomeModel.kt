/*
 * Data class, so equality and copy cover all five constructor fields.
 */
package com.brateno.financialtracker.Model

data class IncomeModel(
    val pID: Int, val expenseOrIncome: String, val parentID: Int, val fName: String, val amount: Double
)
