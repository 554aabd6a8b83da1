/*
 * Caches one row's name, amount, data container, image and next-date views when the holder is
 * built. The layout it wraps must contain all five ids, because each is read into a non-null
 * property.
 */
package com.brateno.financialtracker

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class FPViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {

    val expenseName: TextView = itemView.findViewById(R.id.tv_expense_name)
    val expenseAmount: TextView = itemView.findViewById(R.id.tv_expense_amount)
    val clData: ConstraintLayout = itemView.findViewById(R.id.cl_data)
    val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
    val nextRecurring: TextView = itemView.findViewById(R.id.tv_next_date)
}
