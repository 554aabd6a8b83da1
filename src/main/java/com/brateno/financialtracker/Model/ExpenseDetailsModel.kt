/*
 * Models expense records as a sealed hierarchy with exactly two subclasses, so a `when` over an
 * ExpenseDetailsModel can cover both cases without an else branch.
 */
package com.brateno.financialtracker.Model

import java.util.ArrayList

sealed class ExpenseDetailsModel {
    /**
     * Here mpID is a String and the amount a Float, while the recurring case stores mpID as an
     * Int.
     */
    data class ExpenseDetailsModelOneTime(
        val sId: Int, val sparentID: Int, val sfName: String, val samount: Float, val sDate: String, val mpID: String
    ) : ExpenseDetailsModel()

    /**
     * Keeps its flags as Strings, dates as text, and a Double nrecurringAmtDB alongside the Float
     * samount.
     */
    data class ExpenseDetailsModelRecurring(
        val sId: Int,
        val sparentID: Int,
        val sfName: String,
        val samount: Float,
        val sDate: String,
        val dbStartDate: String,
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
        val arrDetail: ArrayList<InnerModel>,
        val nrecurringAmtDB: Double,
        val nextRecurringDate: String,
        val mpID: Int,
    ) : ExpenseDetailsModel()
}
