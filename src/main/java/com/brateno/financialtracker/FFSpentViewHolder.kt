/*
 * Caches the amount, parent name and image views of one spent row, so FFSpentAdapter can bind them
 * without looking them up again.
 */
package com.brateno.financialtracker

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class FFSpentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val expenseAmount: TextView = itemView.findViewById(R.id.tv_expense_amount)
    val parentExpenseName: TextView = itemView.findViewById(R.id.tv_parent_expense_name)
    val img: ImageView = itemView.findViewById(R.id.iv_image)
}
