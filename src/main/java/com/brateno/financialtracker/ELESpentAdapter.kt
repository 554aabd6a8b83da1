/*
 * Binds a list of spent expense records to rows built from row_layout_ele_spent, showing the
 * joined names and the amount at two decimals. Tapping a row's image opens
 * EleExpenseDetailActivity with the same extra keys the recurring list sends, here filled from the
 * spent model, plus the from value given at construction.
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

class ELESpentAdapter(mContext: Context, list:ArrayList<EleSpentModel>, from: String):
    RecyclerView.Adapter<ELESpentViewHolder>() {

    val mContext: Context
    val list: ArrayList<EleSpentModel>
    val from: String

    init {
        this.list = list
        this.mContext = mContext
        this.from = from
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ELESpentViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_layout_ele_spent,parent,false)
        return ELESpentViewHolder(v)

    }

    override fun onBindViewHolder(holder: ELESpentViewHolder, position: Int) {
        val model = list.get(position)
        // The two names are joined with " - " into one text.
        holder.parentExpenseName.setText(model.mfName+" - "+model.sfName)
        holder.expenseAmount.setText(addFraction(model.samount))
        // Set again on every bind so a recycled holder opens the current model.
        holder.img.setOnClickListener {
            val parentId: Int = model.mpID
            Log.d("TAG", "ParentID:"+model.mpID)
            val intent = Intent(mContext, EleExpenseDetailActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("expenseName", model.mfName)
            intent.putExtra("pID", parentId)
            // The spent record's sId goes under the npId key, the same key the recurring list
            // fills from its npId.
            intent.putExtra("npId", model.sId)
            intent.putExtra("mpID", model.MparentID.toString())
            ContextCompat.startActivity(mContext, intent, null)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Return the amount in 2 decimal places
     */
    private fun addFraction(num:Double):String{
        // Uses the default locale: 7.0 shows as "7.00", and a locale with a comma decimal shows
        // "7,00".
        return String.format("%.2f",num)
    }

}
