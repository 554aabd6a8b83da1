/*
 * Immutable ten-field data holder; generated equals and copy cover every field, amounts as Double.
 */
package com.brateno.financialtracker.Model

data class DashboardModel(
    val pID: Int,
    val parentID: Int,
    val fName: String,
    val fImage: String,
    val fDescription: String,
    val goalPercentage: Int,
    val amount: Double,
    val fImageWhite : String,
    val budget: Double,
    val totalSpent: Double,
)
