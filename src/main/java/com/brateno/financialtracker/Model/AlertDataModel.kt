/*
 * Defines a closed set of alert records, income and expense each in three shapes, holding values
 * only as fields with no behaviour. Dates are plain strings, so any parsing or ordering is left to
 * the readers.
 */
package com.brateno.financialtracker.Model

/**
 * Being sealed, a when over an AlertDataModel can be exhaustive without an else branch, and a new
 * variant breaks such whens until it is handled.
 */
sealed class AlertDataModel {
    /**
     * As a data class, equality compares all fourteen properties, so two alerts differing only in
     * dbDate are unequal.
     */
    data class Income(
        val nType: String,
        val scFname: String,
        val nRecurringAmt: Double,
        val nNextRecurringDate: String,
        val ssFname: String,
        val npId: Int,
        val scparentId: Int,
        val scpId: Int,
        val ssAmount: Double,
        val cAmount: Double,
        val ssParentId: Int,
        val scAmount: Double,
        val cpID: Int,
        val dbDate: String
    ) : AlertDataModel()

    /**
     * Has no id fields, so it cannot be tied to a parent record from this data alone.
     */
    data class IncomeOneTime(
        val scFname: String,
        val scAmount: Double,
        val scSDate: String,
        val ssFname: String
    ) : AlertDataModel()

    data class IncomeAfterPayed(
        val scFname: String,
        val nRecurringAmt: Double,
        val scSDate: String,
        val ssFname: String,
        val nType: String,
        val npId: Int,
        val scpId: Int,
        val cpID: Int,
        val dbDate: String,
        val scparentId: Int
    ) : AlertDataModel()

    /**
     * Holds every Income field plus cFname, and each expense variant likewise adds cFname to its
     * income counterpart.
     */
    data class Expense(
        val scFname: String,
        val scAmount: Double,
        val nNextRecurringDate: String,
        val ssFname: String,
        val nType: String,
        val npId: Int,
        val scparentId: Int,
        val nRecurringAmt: Double,
        val scpId: Int,
        val ssAmount: Double,
        val cAmount: Double,
        val ssParentId: Int,
        val cFname: String,
        val cpID: Int,
        val dbDate: String
    ) : AlertDataModel()

    data class ExpenseOneTime(
        val scFname: String,
        val scAmount: Double,
        val scSDate: String,
        val ssFname: String,
        val cFname: String
    ) : AlertDataModel()

    /**
     * Uses scSDate rather than nNextRecurringDate and carries none of the ss or c amounts.
     */
    data class ExpenseAfterPayed(
        val scFname: String,
        val nRecurringAmt: Double,
        val scSDate: String,
        val ssFname: String,
        val nType: String,
        val npId: Int,
        val cFname: String,
        val scpId: Int,
        val cpID: Int,
        val dbDate: String,
        val scparentId: Int
    ) : AlertDataModel()
}
