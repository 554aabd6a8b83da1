/*
 * Fills one row of the confirmed-transaction list from a ConfirmedTrnModel. bind picks the income
 * or the expense path by subtype. Each path looks up its views, rewrites the stored next-recurring
 * date from yyyy-MM-dd into a month-name form, turns the period code into a label, and writes the
 * names and the amount. The inflated layout must already match the subtype, and
 * ConfirmedTransactionAdapter ensures this by choosing the layout with the same type check.
 */
package com.brateno.financialtracker

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brateno.financialtracker.Model.ConfirmedTrnModel

import java.text.SimpleDateFormat

class CTViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(dataModel: ConfirmedTrnModel, mContext: Context) {
        // Each path sets every view it looks up, including blanking the date when parsing fails,
        // so a recycled row never keeps text from its previous item.
        when (dataModel) {
            is ConfirmedTrnModel.CTIncome -> bindIncome(dataModel,mContext)
            is ConfirmedTrnModel.CTExpense -> bindExpense(dataModel,mContext)
        }
    }

    /**
     * Views are looked up by id on every bind, so the expense layout must contain all six of these
     * ids.
     */
    private fun bindExpense(item: ConfirmedTrnModel.CTExpense, mContext: Context) {
        val tv_type_payment: TextView = itemView.findViewById(R.id.tv_type_payment)
        val tv_type_added: TextView = itemView.findViewById(R.id.tv_type_added)
        val tv_ss_fname: TextView = itemView.findViewById(R.id.tv_ssFname)
        val tv_sc_fname: TextView = itemView.findViewById(R.id.tv_scFname)
        val tv_date: TextView = itemView.findViewById(R.id.tv_datee)
        val tv_amount: TextView = itemView.findViewById(R.id.tv_amount)

        // A new formatter is built on each bind. The display pattern uses the default locale for
        // the month name and gives a full month name, a two-digit day and a four-digit year.
        var format = SimpleDateFormat("yyyy-MM-dd")

        try {
            // Input must match yyyy-MM-dd. Otherwise parse throws, the catch below handles it, and
            // this call clears the date text.
            var nDateee = format.parse(item.nNextRecurringDate)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                format = SimpleDateFormat("MMMM dd, yyyy")
                tv_date.text = format.format(nDateee)
            } else {
                TODO("VERSION.SDK_INT < N")
            }
        } catch (e : Exception) {
            e.printStackTrace()
            tv_date.text = ""
        }

        // Recurrence period code to display label
        val type : String =
            when(item.nType) {
                "0" -> "Weekly"
                "1" -> "Bi-Weekly"
                "2" -> "Monthly"
                "3" -> "Quarterly"
                else -> "none"
            }
        // With a pFname of "Rent" and nType "2", the title reads "Rent Payment" and the second
        // line reads "Monthly added".
        tv_type_payment.text = "${item.pFname} Payment"
        tv_type_added.text = "$type added"

        tv_ss_fname.text = item.sFname
        tv_sc_fname.text = item.eFname

        // The shown amount is whatever addFraction returns for nRecurringAmt, converted with
        // toString.
        tv_amount.text = YDelegate.MYSingleton.addFraction(item.nRecurringAmt).toString()

    }

    /**
     * Income rows have a single title view instead of the two expense title views, so the income
     * layout needs tv_title plus the shared name, date and amount ids.
     */
    private fun bindIncome(item: ConfirmedTrnModel.CTIncome, mContext: Context) {
        val tv_type: TextView = itemView.findViewById(R.id.tv_title)
        val tv_ss_fname: TextView = itemView.findViewById(R.id.tv_ssFname)
        val tv_sc_fname: TextView = itemView.findViewById(R.id.tv_scFname)
        val tv_date: TextView = itemView.findViewById(R.id.tv_datee)
        val tv_amount: TextView = itemView.findViewById(R.id.tv_amount)

        var format = SimpleDateFormat("yyyy-MM-dd")


        try {
            // This is the same parse and reformat as the expense path, and an unparseable date
            // likewise leaves the date field blank.
            var nDateee = format.parse(item.nNextRecurringDate)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                format = SimpleDateFormat("MMMM dd, yyyy")
                tv_date.text = format.format(nDateee)
            } else {
                TODO("VERSION.SDK_INT < N")
            }
        } catch (e : Exception) {
            e.printStackTrace()
            tv_date.text = ""
        }

        // Recurrence period code to display label
        val type : String =
            when(item.nType) {
                "0" -> "Weekly"
                "1" -> "Bi-Weekly"
                "2" -> "Monthly"
                "3" -> "Quarterly"
                else -> "none"
            }
        // For example, nType "0" gives "Weekly income added", and an unknown code gives "none
        // income added".
        tv_type.text = "$type income added"

        tv_ss_fname.text = item.sFname
        tv_sc_fname.text = item.eFname

        tv_amount.text = YDelegate.MYSingleton.addFraction(item.nRecurringAmt).toString()
    }


}
