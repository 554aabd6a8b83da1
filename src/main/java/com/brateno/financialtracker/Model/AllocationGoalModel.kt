/*
 * Immutable data holder for one allocation entry: its names, images, goal percentage, amount and
 * display order.
 */
package com.brateno.financialtracker.Model

data class AllocationGoalModel(
    val pID: Int,
val expenseOrIncome :String,
val parentID :Int,
val fName :String,
val fImage :String,
val fDescription :String,
val goalPercentage :Int,
val fImageWhite :String,
val amount :Double,
val displayOrder :Int


)
