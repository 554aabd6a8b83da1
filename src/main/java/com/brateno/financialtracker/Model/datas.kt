/*
 * Bundles monthly expense totals, two flags and display strings into one immutable data class,
 * giving value equality, copy and destructuring over its eight fields.
 */
package com.brateno.financialtracker.Model

data class datas( val isRecurringExpense: Boolean,
                  val isNotificationAdded: Boolean,
                  val preBudgetAmt:Double,
                  val totalAmountForNormalCurrentMonthExpenses:Double,
                  val totalAmountForNormalCurrentMonthRecurringExpenses:Double,
                  val totalMonthExpense:Double,
                  val piggyBankImg:String,
val strNextPaymentDate:String)
