package com.brateno.financialtracker

/**
 * The title of one tab; FutureTransactionsActivity builds its Income and Expense tabs from these.
 */
data class TabTitle(val name: String)
