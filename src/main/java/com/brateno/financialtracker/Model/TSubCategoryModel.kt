/*
 * Immutable data record; amount is a Float and sDate is an unparsed String.
 */
package com.brateno.financialtracker.Model

data class TSubCategoryModel(
    val pID: Int,
    val parentID: Int,
    val fName: String,
    val amount: Float,
    val sDate: String,
)
