/*
 * Binds a list of recurring expense records to RecyclerView rows built from
 * row_layout_ele_recurring. Each bind shows the joined names, the amount at two decimals and the
 * next payment date reformatted from its stored text. It also sets a tap on the row image that
 * opens EleExpenseDetailActivity with the row's ids and the constructor's from value. The list is
 * kept by reference, so its current size is the item count.
 */
package com.brateno.financialtracker

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.Model.EleRecurringModel
import com.brateno.financialtracker.activities.EleExpenseDetailActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class ELERecurringAdapter(mContext: Context, list:ArrayList<EleRecurringModel>, from:String):
    RecyclerView.Adapter<ELERecurringViewHolder>() {

    val mContext: Context
    val list: ArrayList<EleRecurringModel>
    val from: String

    init {
        this.list = list
        this.mContext = mContext
        this.from = from
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ELERecurringViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row layout's size parameters apply.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_layout_ele_recurring,parent,false)
        return ELERecurringViewHolder(v)

    }

    override fun onBindViewHolder(holder: ELERecurringViewHolder, position: Int) {
        val model = list.get(position)
        val date: Date
        // The stored date must match this pattern exactly, seconds and zone included. Any parse
        // failure is only logged, and this row's date text is then cleared.
        val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
        try {
            date = parser.parse(model.nnextRecurringDate)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                TODO("VERSION.SDK_INT < N")
            }
            // Gives the full month name, a two-digit day and a four-digit year, with month names
            // in the device's default language.
            val formatter = SimpleDateFormat("MMMM dd, yyyy");
            val strNewDtaeFormat: String = formatter.format(date)
            holder.nextPaymentDate.setText(strNewDtaeFormat)
        } catch (exception: Exception) {
            exception.printStackTrace()
            holder.nextPaymentDate.setText("")
        }

        holder.parentExpenseName.setText(model.mfName+" - "+model.fName)
        holder.expenseAmount.setText(addFraction(model.nrecurringAmtDB))
        // Set again on every bind, replacing whatever listener a recycled holder carried, so a tap
        // uses this position's model.
        holder.img.setOnClickListener {
            val parentId: Int = model.mpID
            Log.d("TAG", "ParentID:"+model.mpID)
            val intent = Intent(mContext, EleExpenseDetailActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("expenseName", model.mfName)
            intent.putExtra("pID", parentId)
            intent.putExtra("npId", model.npId)
            // Sent as a String, while pID is an Int extra; the detail screen must read each with
            // its matching type.
            intent.putExtra("mpID", model.MparentID.toString())
            ContextCompat.startActivity(mContext, intent, null)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Return the amount in 2 decimal places
     */
    private fun addFraction(num:Double):String{
        // Uses the default locale, so 3.456 becomes "3.46" and 12.5 becomes "12.50"; some locales
        // print a comma instead.
        return String.format("%.2f",num)
    }

}
