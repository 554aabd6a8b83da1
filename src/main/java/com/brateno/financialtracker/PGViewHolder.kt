/*
 * Keeps one list row's views for a RecyclerView: the name, amount and next-date text, the image
 * and the container layout. They are looked up when the holder is created, so later binding reuses
 * them without searching the row again.
 */
package com.brateno.financialtracker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class PGViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val expenseName: TextView
    val expenseAmount: TextView
    val clData: ConstraintLayout
    val ivImage: ImageView
    val nextRecurring: TextView

    init {
        expenseName = itemView.findViewById(R.id.tv_expense_name)
        expenseAmount = itemView.findViewById(R.id.tv_expense_amount)
        clData = itemView.findViewById(R.id.cl_data)
        ivImage = itemView.findViewById(R.id.iv_image)
        nextRecurring = itemView.findViewById(R.id.tv_next_date)
    }
}
