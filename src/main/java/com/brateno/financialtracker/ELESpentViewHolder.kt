/*
 * Holds a spent expense row's name text, amount text and image, found once at creation for
 * ELESpentAdapter to fill and wire on each bind.
 */
package com.brateno.financialtracker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ELESpentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val parentExpenseName: TextView = itemView.findViewById(R.id.tv_parent_expense_name)
    val expenseAmount: TextView = itemView.findViewById(R.id.tv_expense_amount)
    val img: ImageView = itemView.findViewById(R.id.iv_image)

}
