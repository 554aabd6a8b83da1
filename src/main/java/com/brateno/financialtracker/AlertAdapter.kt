/*
 * Shows a list of AlertDataModel items in a RecyclerView, giving each subtype its own row layout.
 * getItemViewType turns an item's subtype into an int code. RecyclerView hands that code to
 * onCreateViewHolder, which inflates the matching layout, and onBindViewHolder passes the item and
 * the stored context to AlertViewHolder.bind.
 */
package com.brateno.financialtracker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.Model.AlertDataModel

class AlertAdapter(
    val mContext: Context,
    val list: ArrayList<AlertDataModel>
) : RecyclerView.Adapter<AlertViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {

        val layoutType = when (viewType) {
            TYPE_INCOME -> R.layout.row_layout_alert_income
            TYPE_EXPENSE -> R.layout.row_layout_alert
            // One-time and after-payed expenses share this layout but keep separate codes, so
            // RecyclerView recycles their holders in separate pools.
            TYPE_EXPENSE_ONE_TIME -> R.layout.row_layout_alert_expense_after_payed
            TYPE_EXPENSE_AFTER_PAYED -> R.layout.row_layout_alert_expense_after_payed
            TYPE_INCOME_ONE_TIME -> R.layout.row_layout_alert_income_after_payed
            TYPE_INCOME_AFTER_PAYED -> R.layout.row_layout_alert_income_after_payed
            else -> throw IllegalArgumentException("Invalid type")
        }

        val v = LayoutInflater.from(parent.context).inflate(layoutType, parent, false)

        return AlertViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item, mContext)
    }


    override fun getItemViewType(position: Int): Int {
        // With no else branch, the compiler requires this when to cover every AlertDataModel
        // subtype, so a new subtype will not compile until it gets a code here and a layout above.
        return when (list[position]) {
            is AlertDataModel.Income -> TYPE_INCOME
            is AlertDataModel.Expense -> TYPE_EXPENSE
            is AlertDataModel.ExpenseOneTime -> TYPE_EXPENSE_ONE_TIME
            is AlertDataModel.ExpenseAfterPayed -> TYPE_EXPENSE_AFTER_PAYED
            is AlertDataModel.IncomeOneTime -> TYPE_INCOME_ONE_TIME
            is AlertDataModel.IncomeAfterPayed -> TYPE_INCOME_AFTER_PAYED
        }
    }

    /**
     * Only distinctness matters here: if two subtypes shared a code, a holder inflated with one
     * layout could be bound to the other subtype.
     */
    companion object{
        private const val TYPE_INCOME = 0
        private const val TYPE_EXPENSE = 1
        private const val TYPE_EXPENSE_ONE_TIME = 3
        private const val TYPE_EXPENSE_AFTER_PAYED = 2
        private const val TYPE_INCOME_ONE_TIME = 5
        private const val TYPE_INCOME_AFTER_PAYED = 4

    }


}
