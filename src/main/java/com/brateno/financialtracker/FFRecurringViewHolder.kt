/*
 * Looks up the views of one recurring row once, when the holder is built, so binding does not
 * search for them again: name, amount, image, next-date text and an edit field.
 */
package com.brateno.financialtracker

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class FFRecurringViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val expenseName: TextView = itemView.findViewById(R.id.tv_expense_name)
    val expenseAmount: TextView = itemView.findViewById(R.id.tv_expense_amount)
    val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
    val nextRecurring: TextView = itemView.findViewById(R.id.tv_next_date)
    val etPreExisting: EditText = itemView.findViewById(R.id.et_pre_existing)
}
