/*
 * Fills one transaction history row from a TransactionHisModel entry. bind checks the subtype and
 * calls the matching private method. Both methods look up the same five text views, rewrite the
 * stored date for display, and set the three names and the amount. They differ only in that an
 * expense amount gets a leading minus sign.
 */
package com.brateno.financialtracker

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.Model.TransactionHisModel
import java.text.SimpleDateFormat
import java.util.Date

class TrnHisnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    fun bind(dataModel: TransactionHisModel){
        when(dataModel){
            is TransactionHisModel.ForIncome -> bindForIncome(dataModel)
            is TransactionHisModel.ForExpense -> bindForExpense(dataModel)
        }
    }

    private fun bindForExpense(item: TransactionHisModel.ForExpense) {
        val eFNameView: TextView = itemView.findViewById(R.id.tv_eFName)
        val pFNameView: TextView = itemView.findViewById(R.id.tv_pFName)
        val sFNameView: TextView = itemView.findViewById(R.id.tv_sFName)
        val dateView: TextView = itemView.findViewById(R.id.tv_datee)
        val amountView: TextView = itemView.findViewById(R.id.tv_amount)
        // Assigned only inside the try below, and read there right after assignment, so it is
        // never read unset.
        lateinit var dateTransform: String


        val formatter = SimpleDateFormat("yyyy-MM-dd")

        // If the date does not fit yyyy-MM-dd, parse throws. The catch prints the trace and leaves
        // the date view unchanged, so a recycled row can keep an earlier row's date.
        try {
            var dateFormatFromDB : Date? = formatter.parse(item.dbDate)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val simpleDateFormat = SimpleDateFormat("MMMM dd, yyyy")
                dateTransform = simpleDateFormat.format(dateFormatFromDB)
            } else {
                TODO("VERSION.SDK_INT < N")
            }
            dateView.text = dateTransform
        }catch (e: Exception) {
            e.printStackTrace()
        }

        val EFname = item.fName
        val SFname = item.sName
        val PFname = item.pName
        val total = item.amount

        eFNameView.setText(EFname)
        sFNameView.setText(SFname)
        pFNameView.setText(PFname)
        // The minus sign is joined as text in front of addFraction's result, so every expense
        // amount displays as negative.
        var totalminus = "-"+YDelegate.MYSingleton.addFraction(total)
        amountView.setText(totalminus)
    }

    private fun bindForIncome(item: TransactionHisModel.ForIncome) {
        val eFNameView: TextView = itemView.findViewById(R.id.tv_eFName)
        val pFNameView: TextView = itemView.findViewById(R.id.tv_pFName)
        val sFNameView: TextView = itemView.findViewById(R.id.tv_sFName)
        val dateView: TextView = itemView.findViewById(R.id.tv_datee)
        val amountView: TextView = itemView.findViewById(R.id.tv_amount)
        lateinit var dateTransform: String


        val formatter = SimpleDateFormat("yyyy-MM-dd")

        // Uses the same parsing and fallback as bindForExpense, so a bad date leaves the view's
        // old text here too.
        try {
            var dateFormatFromDB : Date? = formatter.parse(item.dbDate)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val simpleDateFormat = SimpleDateFormat("MMMM dd, yyyy")
                dateTransform = simpleDateFormat.format(dateFormatFromDB)
            } else {
                TODO("VERSION.SDK_INT < N")
            }
            dateView.text = dateTransform
        }catch (e: Exception) {
            e.printStackTrace()
        }

        val EFname = item.fName
        val SFname = item.sName
        val PFname = item.pName
        val total = item.amount

        eFNameView.setText(EFname)
        sFNameView.setText(SFname)
        pFNameView.setText(PFname)
        // Income is shown unsigned, which is the only difference from the expense binding.
        amountView.setText(YDelegate.MYSingleton.addFraction(total).toString())
    }
}
