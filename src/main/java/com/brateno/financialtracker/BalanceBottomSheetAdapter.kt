/*
 * Shows BalanceBottomModel entries in a RecyclerView with separate income and expense row layouts.
 * getItemViewType maps each entry's subtype to a code, onCreateViewHolder inflates the layout for
 * that code, and onBindViewHolder lets BalanceBottomSheetViewHolder.bind fill it with the item and
 * the stored context.
 */
package com.brateno.financialtracker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.Model.BalanceBottomModel

class BalanceBottomSheetAdapter(
    val mContext:Context,
    val list: ArrayList<BalanceBottomModel>
) : RecyclerView.Adapter<BalanceBottomSheetViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceBottomSheetViewHolder {
        val layoutType = when (viewType) {
            TYPE_INCOME -> R.layout.row_layout_balance_item_bottom_income
            TYPE_EXPENSE -> R.layout.row_layout_balance_item_bottom_expense
            else -> throw IllegalArgumentException("Invalid type")
        }

        val v = LayoutInflater.from(parent.context).inflate(layoutType, parent, false)

        return BalanceBottomSheetViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BalanceBottomSheetViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item,mContext)
    }

    /**
     * With no else branch, every BalanceBottomModel subtype must be listed, so a new subtype fails
     * to compile here until it is given a code and a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is BalanceBottomModel.Income -> TYPE_INCOME
            is BalanceBottomModel.Expense -> TYPE_EXPENSE
        }
    }

    companion object{
        private const val TYPE_INCOME = 0
        private const val TYPE_EXPENSE = 1

    }

}
