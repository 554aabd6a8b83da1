/*
 * Shows expense detail rows in a RecyclerView and picks one of two row layouts for each item.
 * getItemViewType maps each model's subtype to a view-type code, and onCreateViewHolder turns that
 * code into a layout. onBindViewHolder passes the model, the context and the income flag to the
 * holder's bind.
 */
package com.brateno.financialtracker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brateno.financialtracker.Model.ExpenseDetailsModel

import java.util.ArrayList

class ExpenseDetailAdapter(
        val mContext: Context,
        val list: ArrayList<ExpenseDetailsModel>,
        val isFromIncomeType: Boolean) : RecyclerView.Adapter<ExpenseViewHolder>() {

    companion object {
        private const val TYPE_RECURRING = 0
        private const val TYPE_ONETIME = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpenseViewHolder {
        // The else branch runs only if a view-type code other than the two constants reaches this
        // method.
        val layoutId: Int = when (viewType) {
            TYPE_RECURRING -> R.layout.row_layout_expense_detail_recurring
            TYPE_ONETIME -> R.layout.row_layout_expense_detail
            else -> throw IllegalArgumentException("Invalid type")
        }

        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ExpenseViewHolder(view)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ExpenseViewHolder, position: Int) {
        holder.bind(list[position], mContext, isFromIncomeType)
    }

    override fun getItemViewType(position: Int): Int {
        val model = list[position]

        // This when has no else branch yet compiles, so every subtype of ExpenseDetailsModel must
        // be handled here.
        return when (model) {
            is ExpenseDetailsModel.ExpenseDetailsModelRecurring -> TYPE_RECURRING
            is ExpenseDetailsModel.ExpenseDetailsModelOneTime -> TYPE_ONETIME
        }
    }
}
