/*
 * Binds spent entries into rows that show a combined name and an amount with two decimals. Tapping
 * a row's image opens EleExpenseDetailActivity with the entry's identifiers and the from string as
 * extras. It uses the same extra keys as the recurring adapter.
 */
package com.brateno.financialtracker

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brateno.financialtracker.Model.EleSpentModel
import com.brateno.financialtracker.activities.EleExpenseDetailActivity

import java.util.ArrayList

class FFSpentAdapter(
        val mContext: Context,
        val list: ArrayList<EleSpentModel>,
        val from: String) : RecyclerView.Adapter<FFSpentViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FFSpentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_layout_ff_spent, parent, false)
        return FFSpentViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FFSpentViewHolder, position: Int) {
        val eleSpentModel = list[position]

        // The row title joins mfName and sfName with a dash.
        holder.parentExpenseName.text = eleSpentModel.mfName + " - " + eleSpentModel.sfName
        holder.expenseAmount.text = addFraction(eleSpentModel.samount)

        holder.img.setOnClickListener { view ->
            val parentID = eleSpentModel.mpID
            Log.d("TAG", "ParentID:" + eleSpentModel.mpID)
            val intent = Intent(mContext, EleExpenseDetailActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("expenseName", eleSpentModel.mfName)
            intent.putExtra("pID", parentID)
            // The spent entry's sId is sent under the npId key, the same key that carries npId for
            // recurring entries.
            intent.putExtra("npId", eleSpentModel.sId)
            // MparentID is turned into a string before it is put as an extra.
            intent.putExtra("mpID", eleSpentModel.MparentID.toString())
            ContextCompat.startActivity(mContext, intent, null)
        }
    }

    /**
     * Uses %.2f in the default locale, so 7.0 shows as 7.00.
     */
    private fun addFraction(num: Double): String {
        val result = String.format("%.2f", num)
        return result
    }

}
