/*
 * Fills an income or expense balance row from a BalanceBottomModel. bind dispatches on the subtype
 * to a helper that looks up that layout's views, writes the names and the amount, and reformats
 * the stored date string for display. The adapter's view-type split uses the same two subtypes, so
 * each helper only sees the layout that holds its ids.
 */
package com.brateno.financialtracker

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.Model.BalanceBottomModel

class BalanceBottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The income and expense layouts have different ids (tv_type here, tv_pFname for expenses),
     * and each helper looks up its own set on every bind.
     */
    private fun bindIncome(item: BalanceBottomModel.Income,mContext:Context) {

        val transactionDate: TextView = itemView.findViewById(R.id.tv_transaction_date)
        val type: TextView = itemView.findViewById(R.id.tv_type)
        val sFname: TextView = itemView.findViewById(R.id.tv_sFname)
        val eFname: TextView = itemView.findViewById(R.id.tv_eFname)
        val amount: TextView = itemView.findViewById(R.id.tv_amount)

        // Codes "0" to "3" become a cadence label plus " Income", so "2" shows "Monthly Income";
        // any other value is shown unchanged with no suffix.
        if(item.type!="0" && item.type!="1" && item.type!="2" && item.type!="3")
            type.text = item.type
        else
            type.text = when(item.type){
                "0"->"Weekly"
                "1"->"Bi-Weekly"
                "2"->"Monthly"
                "3"->"Quarterly"
                else->{
                    "none"
                }
            }+" Income"


        sFname.text = item.sFname
        eFname.text = item.eFname

        amount.text = YDelegate.MYSingleton.addFraction(item.eAmount).toString()


        val dateFormatter =  java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")

        // The stored eDate must match the pattern above, zone included; if parsing fails, the
        // exception is only printed and the date view keeps its earlier text.
        try{
            val mDate = dateFormatter.parse(item.eDate)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                val yearFormat: java.text.SimpleDateFormat =
                    java.text.SimpleDateFormat("MMM dd, yyyy");

                transactionDate.text = yearFormat.format(mDate)
            }
            else
                TODO("VERSION.SDK_INT < N")
        }
        catch (e: java.lang.Exception){
            e.printStackTrace()
        }




    }

    private fun bindExpense(item: BalanceBottomModel.Expense,mContext:Context) {

        val transactionDate: TextView = itemView.findViewById(R.id.tv_transaction_date)

        val pFname: TextView = itemView.findViewById(R.id.tv_pFname)
        val sFname: TextView = itemView.findViewById(R.id.tv_sFname)
        val eFname: TextView = itemView.findViewById(R.id.tv_eFname)
        val amount: TextView = itemView.findViewById(R.id.tv_amount)

        pFname.text = item.pFname
        sFname.text = item.sFname
        eFname.text = item.eFname

        // Expense amounts get a leading minus so they read as outflows; income amounts at the same
        // step have none.
        amount.text = "-"+YDelegate.MYSingleton.addFraction(item.eAmt).toString()


        val dateFormatter =  java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")

        try{
            val mDate = dateFormatter.parse(item.eDate)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                val yearFormat: java.text.SimpleDateFormat =
                    java.text.SimpleDateFormat("MMM dd, yyyy");

                transactionDate.text = yearFormat.format(mDate)
            }
            else
                TODO("VERSION.SDK_INT < N")
        }
        catch (e: java.lang.Exception){
            e.printStackTrace()
        }

    }

    fun bind(dataModel: BalanceBottomModel,mContext: Context) {
        when (dataModel) {
            is BalanceBottomModel.Income -> bindIncome(dataModel,mContext)
            is BalanceBottomModel.Expense -> bindExpense(dataModel,mContext)

        }
    }


}
