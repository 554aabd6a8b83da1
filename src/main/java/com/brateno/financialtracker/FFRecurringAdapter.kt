/*
 * Binds recurring entries into rows that show a combined name, an amount with two decimals and,
 * when its date parses, the next payment date. Tapping a row's image opens
 * EleExpenseDetailActivity. The entry's identifiers and the from string given at construction go
 * to it as extras.
 */
package com.brateno.financialtracker

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brateno.financialtracker.Model.EleRecurringModel
import com.brateno.financialtracker.activities.EleExpenseDetailActivity

import java.text.SimpleDateFormat
import java.util.ArrayList

class FFRecurringAdapter(
        val mContext: Context,
        val list: ArrayList<EleRecurringModel>,
        val from: String) : RecyclerView.Adapter<FFRecurringViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FFRecurringViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_layout_ff, parent, false)
        return FFRecurringViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FFRecurringViewHolder, position: Int) {
        val expenseDetailsModelRecurring = list[position]
        // The date line is made visible first because a recycled holder may still be hidden from
        // an earlier row whose date failed to parse.
        holder.nextRecurring.visibility = View.VISIBLE
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")

        try {

            // The stored date must match the pattern above, zone included; an exception from
            // parsing goes to the catch, which hides the date line.
            val formatted = sdf.parse(expenseDetailsModelRecurring.nnextRecurringDate)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                TODO("VERSION.SDK_INT < N")
            }
            // The parsed date is written with the full month name, a two-digit day and the year,
            // below the label.
            val s = SimpleDateFormat("MMMM dd, yyyy").format(formatted)
            holder.nextRecurring.text = "Next Payment :\n$s"
        } catch (e: Exception) {
            e.printStackTrace()
            holder.nextRecurring.visibility = View.GONE
        }

        holder.expenseName.text = expenseDetailsModelRecurring.mfName + " - " + expenseDetailsModelRecurring.fName
        // The stored amount is converted to Double and formatted by addFraction, so 12.5 shows as
        // 12.50.
        holder.expenseAmount.text = addFraction(list[position].nrecurringAmtDB.toDouble())

        holder.ivImage.setOnClickListener { view ->
            val parentID = expenseDetailsModelRecurring.mpID
            Log.d("TAG", "ParentID:" + expenseDetailsModelRecurring.mpID)
            val intent = Intent(mContext, EleExpenseDetailActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("expenseName", expenseDetailsModelRecurring.mfName)
            intent.putExtra("pID", parentID)
            intent.putExtra("npId", expenseDetailsModelRecurring.npId)
            // MparentID is sent as a string, while pID carries mpID unchanged.
            intent.putExtra("mpID", expenseDetailsModelRecurring.MparentID.toString())
            ContextCompat.startActivity(mContext, intent, null)
        }
    }
        /**
         * Formats with %.2f in the default locale, so 3.456 becomes 3.46.
         */
        private fun addFraction(num: Double): String {
            val result = String.format("%.2f", num)
            return result
        }
    }
