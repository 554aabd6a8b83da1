/*
 * Feeds a RecyclerView with future transaction rows and picks one of two row layouts for each
 * item. getItemViewType maps each list entry to a type constant by its subtype, and
 * onCreateViewHolder turns that constant back into a layout. onBindViewHolder then hands the
 * entry, the context and the fragment to the holder's bind method.
 */
package com.brateno.financialtracker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.Model.FutureTransactionModel
import com.brateno.financialtracker.Model.FutureTransactionModel.ExpenseLayout
import com.brateno.financialtracker.Model.FutureTransactionModel.IncomeLayout
import com.brateno.financialtracker.activities.FutureTransactionIncomeFragment

class FutureTransactionIncomeAdapter(
    val mContext: Context,
    val list: ArrayList<FutureTransactionModel>,
    from: String,
    val futureTransactionIncomeFragment: FutureTransactionIncomeFragment
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than the two constants is rejected, and getItemViewType never
        // returns another value.
        val layoutId = when (viewType) {
            TYPE_INCOME_LAYOUT -> R.layout.row_layout_future_transaction_income
            TYPE_EXPENSE_LAYOUT -> R.layout.row_layout_future_transaction_expense
            else -> throw IllegalArgumentException("Invalid type")
        }

        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], mContext, futureTransactionIncomeFragment)
        val variable = list[position]
    }


    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, which the compiler accepts only because the two subtypes
        // cover every FutureTransactionModel.
        return when (list[position]) {
            is IncomeLayout -> TYPE_INCOME_LAYOUT
            is ExpenseLayout -> TYPE_EXPENSE_LAYOUT
        }
    }

    companion object {
        private const val TYPE_INCOME_LAYOUT = 0
        private const val TYPE_EXPENSE_LAYOUT = 1
    }
}
