/*
 * Lists dated amounts for a detail screen, one row per InnerModel. Each row shows the amount, the
 * date reformatted for display, and a piggy-bank icon chosen from the model's image name.
 */
package com.brateno.financialtracker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.Model.InnerModel
import java.text.SimpleDateFormat

class InnerDetailAdapter(val mContext: Context, val list: ArrayList<InnerModel>) :
    RecyclerView.Adapter<InnerDetailHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerDetailHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_layout_date_image_expense_detail,
                parent,
                false
            )
        return InnerDetailHolder(v)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: InnerDetailHolder, position: Int) {

        val model = list[position]
        holder.amount.text = YDelegate.MYSingleton.addFraction(model.amount).toString()
        // Dates are read as yyyy-MM-dd and shown as MM/dd/yy. parse reads only the leading part of
        // the text, so any trailing time is ignored.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            val date = inputFormat.parse(model.date)
            val outputFormat = SimpleDateFormat("MM/dd/yy")
            val formattedDate = outputFormat.format(date)
            holder.recurringDate.text = formattedDate
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Update the ImageView based on the value of model.piggyBankImg
        when (model.piggyBankImg) {
            "icon-expense-paid-on-blue" -> holder.ivStatus.setImageResource(R.drawable.piggy_spent)
            "icon-expense-paid-off" -> holder.ivStatus.setImageResource(R.drawable.piggy_unspent)
            "icon_gold_piggy" -> holder.ivStatus.setImageResource(R.drawable.piggy_gold)
        }

    }


}
