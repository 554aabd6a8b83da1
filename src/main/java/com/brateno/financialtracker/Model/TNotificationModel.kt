/*
 * Holds one notification record as plain data; dates, time and every is-prefixed field are
 * Strings, so no parsing or validation happens here.
 */
package com.brateno.financialtracker.Model

/**
 * nextRecurringDate is the only var, so changing it changes equals and hashCode results.
 */
data class TNotificationModel(
    val pID: Int,
    val startDate: String,
    val time: String,
    val actualDate: String,
    val type: String,
    val weekDay: Int,
    val isNotificationOn: String,
    val isRecurring: String,
    val isAutomaticWithDrawal: String,
    val isMarkAsPaid: String,
    val eventIdentifier   : String,
    val pIDOfMainExpense: Int,
    var nextRecurringDate: String,
    val recurringAmt: Float,
    val endDate: String,
    val earlyPaymentEndDate: String,
    val previousParentId: Int,
    val mainFirstEntryStartDate: String,
)
