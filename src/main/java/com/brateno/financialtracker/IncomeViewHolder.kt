/*
 * Looks up the views of one income row once, so IncomeAdapter can fill in the name and amount and
 * attach click handlers to the container, the image and the info icon.
 */
package com.brateno.financialtracker

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class IncomeViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    val textViewType: TextView = itemView.findViewById(R.id.tv_type_name)
    val clData :ConstraintLayout = itemView.findViewById(R.id.cl_data)
    val ivImage :ImageView = itemView.findViewById(R.id.iv_img)

    val etAmount :EditText = itemView.findViewById(R.id.et_data)
    val ivInfoImage :ImageView = itemView.findViewById(R.id.iv_info)

}
