/*
 * Holds the views of one goal row, looked up once when the holder is created, so the adapter can
 * bind name, description, icon and percent.
 */
package com.brateno.financialtracker

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class EditAllocationGoalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val Name: TextView
    val descption: TextView
    val ivImage: ImageView
    val etPer: TextView

    init {
        Name = itemView.findViewById(R.id.tv_label)
        descption = itemView.findViewById(R.id.tv_des)
        ivImage = itemView.findViewById(R.id.iv_img)
        etPer = itemView.findViewById(R.id.et_per)
    }
}
