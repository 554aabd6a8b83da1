/*
 * Immutable per-month total for one expense-or-income kind, holding both a Date and a string date.
 */
package com.brateno.financialtracker.Model

import java.util.Date

data class BalanceModel(
val year: String,
 val monthNumber: Int,
 val monthName :String,
 val date :Date,
 val strDate :String,
 val expenseOrIncome :String,
 val total :Double,
 val sparentId :Int
)
