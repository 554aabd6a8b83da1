/*
 * Supplies a pager whose every page is a list of the same EleModel entries plus two formatted
 * totals. instantiateItem inflates a page, picks FFAdapter or LTSAdapter according to from, fills
 * in the totals and attaches the view; destroyItem removes that view again. The page count follows
 * itemList, but position only decides the insert index, so all pages look alike.
 */
package com.brateno.financialtracker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.brateno.financialtracker.Model.EleModel

class ViewPagerFFAdapter(private val mContext: Context, private val itemList: ArrayList<String>,
                         private val selectedType: String, private val FPArrayList: ArrayList<EleModel>,
                         private val TotalIncome: Double,
                         private val from: String, private val TotalBudget: Double,
                         private val totalMonthExpenses: Double, private val clDoneEditing: ConstraintLayout, private val tvDone: TextView
): PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        layoutInflater = LayoutInflater.from(mContext)
        // The view is inflated unattached so it can be inserted at a chosen index further down.
        val view: View = layoutInflater!!.inflate(R.layout.row_layout_financial_feedom_savings, container, false)
        val rootView = view.findViewById<RecyclerView>(R.id.rvFF) as RecyclerView
        // Any from other than "FF" or "LTS" leaves the list without an adapter, so it shows no
        // rows.
        if(from=="FF")
        {
            rootView.adapter =
                FFAdapter(
                    mContext,
                    FPArrayList,
                    selectedType,
                    TotalIncome,clDoneEditing,tvDone
                )
        }
        else if(from=="LTS")
        {
            rootView.adapter =
                LTSAdapter(
                    mContext,
                    FPArrayList,
                    selectedType,
                    TotalIncome, clDoneEditing,tvDone
                )
        }
        rootView.layoutManager= LinearLayoutManager(mContext)
        rootView.setHasFixedSize(true)

        val tvPreExisting = view.findViewById(R.id.tv_total_amount_pre_existing) as TextView
        val tvTotal = view.findViewById(R.id.tv_total_amount) as TextView

        // Both branches write the same values, and any other from keeps the layout's own text.
        if(from=="FF")
        {
            tvPreExisting.setText(addFraction(TotalBudget))
            tvTotal.setText(addFraction(totalMonthExpenses))
        }
        else if(from=="LTS")
        {
            tvPreExisting.setText(addFraction(TotalBudget))
            tvTotal.setText(addFraction(totalMonthExpenses))
        }

        // Keeps the index within the child count: with 1 child and position 3 the view is appended
        // at index 1, and with 4 children and position 2 it goes to index 2.
        if (container.childCount <= position) {
            container.addView(view, container.childCount)
        } else {
            container.addView(view, position)
        }
        return view
    }
    /**
     * Uses two decimals in the default locale with no grouping, so 1234.5 becomes "1234.50", or
     * "1234,50" where a comma is the decimal mark.
     */
    private fun addFraction(num: Double): String {
        val str: String = String.format("%.2f",num)
        return str
    }

    override fun getCount(): Int {
        return itemList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

}
