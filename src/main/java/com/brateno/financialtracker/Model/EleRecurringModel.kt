/*
 * An immutable holder that puts three groups of prefixed fields together with a name and an image
 * string. It has no behaviour beyond what a Kotlin data class gives: equality, copy and
 * destructuring.
 */
package com.brateno.financialtracker.Model

/**
 * The dates, the time and the is-prefixed flags are all Strings rather than Boolean, so callers
 * must parse them. The amounts are Double.
 */
data class EleRecurringModel(
    val fName: String,
    val mpID:  Int,
    val MexpenseOrIncome: String,
    val MparentID: Int,
    val mfName: String,
    val sId: Int,
    val sparentID: Int,
    val sfName: String,
    val samount: Double,
    val sDate: String,
    val npId: Int,
    val nstartDate: String,
    val ntime: String,
    val nactualDate: String,
    val ntype: String,
    val nweekDay: Int,
    val nisNotificationOn: String,
    val nisRecurring: String,
    val nisAutomaticWithDrawal: String,
    val nisMarkAsPaid: String,
    val neventIdentifier: String,
    val npIDOfMainExpense: Int,
    val nnextRecurringDate:String,
    val nrecurringAmtDB: Double,
    val piggyBankImg:String

)
