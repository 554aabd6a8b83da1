/*
 * Holds the amount, date and status icon views of one InnerDetailAdapter row, looked up once when
 * the row is created.
 */
package com.brateno.financialtracker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class InnerDetailHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    val amount: TextView = itemView.findViewById(R.id.tv_amount)
    val recurringDate: TextView = itemView.findViewById(R.id.tv_recurring_income_date)
    val ivStatus: ImageView = itemView.findViewById(R.id.iv_status)

}
