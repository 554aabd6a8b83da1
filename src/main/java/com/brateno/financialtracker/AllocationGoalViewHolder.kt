/*
 * Looks up the four views of an allocation goal row once, when the holder is created, so
 * AllocationGoalAdapter can fill them on each bind without searching the view tree again.
 */
package com.brateno.financialtracker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class AllocationGoalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivImage: ImageView = itemView.findViewById(R.id.iv_img)
    val Name: TextView = itemView.findViewById(R.id.tv_label)
    val descption: TextView = itemView.findViewById(R.id.tv_des)
    val per: TextView = itemView.findViewById(R.id.tv_per)


}
