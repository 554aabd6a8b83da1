/*
 * Defines two immutable row types, ExpenseLayout and IncomeLayout, with the same thirty fields;
 * only the subclass chosen tells them apart, so code holding a FutureTransactionModel branches on
 * its type.
 */
package com.brateno.financialtracker.Model

/**
 * Sealing keeps direct subclasses in this module and package, so a when covering both nested
 * classes needs no else branch.
 */
sealed class FutureTransactionModel {

    /**
     * No field is nullable, so every value must be given at construction; dates, year and flags
     * stay unparsed strings.
     */
    data class ExpenseLayout(
        val epId:Int,
        val eparentId:Int,
        val eFname:String,
        val eAmount:Double,
        val eDate:String,
        val spId:Int,
        val sExpenseOrIncome:String,
        val sparentId:Int,
        val sFname:String,
        val sGoalPer:Int,
        val sAmount:Double,
        val sBudget:Double,
        val pFname:String,
        val pGoalPer:Int,
        val pAmount:Double,
        val pBudget:Double,
        val monthName:String,
        val intMonth:Int,
        val year:String,
        val Date:String,
        val actDate:String,
        val tableName:String,
        val sDisplayOrder:Int,
        val isNormalRecord:String,
        val dNextRecurringDate:String,
        val npId:Int,
        val nType:String,
        val nRecurringAmt:Double,
        val weekDay:Int,
        val nEndDate:String,
    ): FutureTransactionModel()

    /**
     * Fields mirror ExpenseLayout, yet equal values never compare equal across the two, since
     * data-class equals also checks the class.
     */
    data class IncomeLayout(
        val epId:Int,
        val eparentId:Int,
        val eFname:String,
        val eAmount:Double,
        val eDate:String,
        val spId:Int,
        val sExpenseOrIncome:String,
        val sparentId:Int,
        val sFname:String,
        val sGoalPer:Int,
        val sAmount:Double,
        val sBudget:Double,
        val pFname:String,
        val pGoalPer:Int,
        val pAmount:Double,
        val pBudget:Double,
        val monthName:String,
        val intMonth:Int,
        val year:String,
        val Date:String,
        val actDate:String,
        val tableName:String,
        val sDisplayOrder:Int,
        val isNormalRecord:String,
        val dNextRecurringDate:String,
        val npId:Int,
        val nType:String,
        val nRecurringAmt:Double,
        val weekDay:Int,
        val nEndDate:String,
    ): FutureTransactionModel()
}
