/*
 * Backs a RecyclerView of confirmed transactions. getItemViewType maps each item's subtype to a
 * view type, onCreateViewHolder inflates the matching row layout, and onBindViewHolder passes the
 * item to CTViewHolder.bind. The list is read directly by index, so changes to it only appear
 * after the adapter is notified.
 */
package com.brateno.financialtracker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brateno.financialtracker.Model.ConfirmedTrnModel

class ConfirmedTransactionAdapter(val mContext : Context , val list:ArrayList<ConfirmedTrnModel> ) : RecyclerView.Adapter<CTViewHolder>() {

    // View types for income and expense rows
    companion object {
        private const val TYPE_CTINCOME = 0
        private const val TYPE_CTEXPENSE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CTViewHolder {
        // View types come only from getItemViewType, so the else branch is reached only if these
        // constants and that mapping fall out of step.
        val layoutRes = when (viewType) {
            TYPE_CTINCOME -> R.layout.row_layout_alert_income_after_payed
            TYPE_CTEXPENSE -> R.layout.row_layout_alert_expense_after_payed
            else -> throw IllegalArgumentException("Invalid type")
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return CTViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CTViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item, mContext)
    }

    override fun getItemViewType(position: Int): Int {
        // There is no else branch, so this compiles only while CTIncome and CTExpense cover every
        // ConfirmedTrnModel. Adding a subtype stops compilation here until it gets a view type and
        // a layout.
        return when (list[position]) {
            is ConfirmedTrnModel.CTIncome -> TYPE_CTINCOME
            is ConfirmedTrnModel.CTExpense -> TYPE_CTEXPENSE
        }
    }

}
