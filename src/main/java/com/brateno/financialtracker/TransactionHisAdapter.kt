/*
 * Supplies a list of transaction history entries to a RecyclerView. getItemViewType maps each
 * entry's subtype to an int code, and onCreateViewHolder inflates a row for that code.
 * onBindViewHolder then passes the entry at the same position to TrnHisnViewHolder.bind, which
 * chooses between expense and income filling.
 */
package com.brateno.financialtracker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.Model.TransactionHisModel

class TransactionHisAdapter (val mContext: Context, val list: ArrayList<TransactionHisModel>) : RecyclerView.Adapter<TrnHisnViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrnHisnViewHolder {
        val inflaterView : View
        val inflater = LayoutInflater.from(parent.context)
        // Both codes inflate the same expense row layout, so only bind tells income and expense
        // rows apart; any other code throws IllegalArgumentException.
        when(viewType){
            TYPE_EXPENSE -> {
                inflaterView = inflater.inflate(R.layout.row_layout_trn_his_for_expense, parent, false)
                return TrnHisnViewHolder(inflaterView)
            } TYPE_INCOME -> {
                inflaterView = inflater.inflate(R.layout.row_layout_trn_his_for_expense, parent, false)
                return TrnHisnViewHolder(inflaterView)
            }else -> throw IllegalArgumentException("Invalid type")
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TrnHisnViewHolder, position: Int) {
        return holder.bind(list[position])
    }

    /**
     * This when returns a value with no else, so it compiles only because these two cases cover
     * every TransactionHisModel.
     */
    override fun getItemViewType(position: Int): Int {
        return when(list[position]){
            is TransactionHisModel.ForExpense -> TYPE_EXPENSE
            is TransactionHisModel.ForIncome -> TYPE_INCOME
        }
    }

    /**
     * Income is code 0 and expense is code 1; onCreateViewHolder receives these values from
     * getItemViewType.
     */
    companion object {
        private val TYPE_INCOME = 0
        private val TYPE_EXPENSE = 1
    }

}
