/*
 * Shows allocation goals in a RecyclerView, using one row layout for every item. Binding copies
 * the name, description and percentage into the holder's cached views, then picks an icon by
 * comparing fImage with five fixed strings.
 */
package com.brateno.financialtracker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.Model.AllocationGoalModel

class AllocationGoalAdapter(
    val mContext: Context,
    val list: ArrayList<AllocationGoalModel>
) : RecyclerView.Adapter<AllocationGoalViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllocationGoalViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_layout_allocation_goal, parent, false)
        return AllocationGoalViewHolder(v)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AllocationGoalViewHolder, position: Int) {
        val model = list[position]
        holder.Name.text = model.fName
        holder.descption.text = model.fDescription
        // The percentage is shown as the number's plain toString, with no sign or formatting added
        // here.
        holder.per.text = model.goalPercentage.toString()
        // Matches are exact and case-sensitive; if fImage equals none of the five strings, no
        // image is set and the view keeps whatever it last showed.
        if(model.fImage=="Fun&Play")
            holder.ivImage.setImageResource(R.drawable.fp)

        if(model.fImage=="Personal Growth")
            holder.ivImage.setImageResource(R.drawable.pg)

        if(model.fImage=="Charity, Gifts, Pets")
            holder.ivImage.setImageResource(R.drawable.cgp)

        if(model.fImage=="Financial Freedom_purple")
            holder.ivImage.setImageResource(R.drawable.ff)



        if(model.fImage=="Long Term Savings_red")
            holder.ivImage.setImageResource(R.drawable.lts)



    }

}
