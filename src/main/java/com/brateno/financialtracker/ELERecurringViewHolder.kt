/*
 * Holds the four views of a recurring expense row, looked up once when the holder is created so
 * ELERecurringAdapter can fill them on each bind without searching again.
 */
package com.brateno.financialtracker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ELERecurringViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val parentExpenseName: TextView = itemView.findViewById(R.id.tv_parent_expense_name)
    val expenseAmount: TextView = itemView.findViewById(R.id.tv_expense_amount)
    val nextPaymentDate: TextView = itemView.findViewById(R.id.tv_next_payment_date)
    val img: ImageView = itemView.findViewById(R.id.iv_image)
}
