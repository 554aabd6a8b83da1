/*
 * Supplies a pager whose pages each show the same EleModel list and one monthly total, using the
 * fun-and-play row layout. from chooses the list adapter, FPAdapter, PGAdapter or CGPAdapter, and
 * each one gets the same list, selectedType and TotalIncome. The page count follows itemList, and
 * position only decides where the view is inserted.
 */
package com.brateno.financialtracker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.brateno.financialtracker.Model.EleModel

class ViewPagerFPAdapter(private val mContext: Context, private val itemList: ArrayList<String>,
                         private val selectedType: String, private val FPArrayList: ArrayList<EleModel>,
                         private val TotalIncome: Double,
                         private val from: String, private val totalMonthExpenses: Double
): PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        layoutInflater = LayoutInflater.from(mContext)
        val view: View = layoutInflater!!.inflate(R.layout.row_layout_fun_and_play, container, false)
        val rootView = view.findViewById<RecyclerView>(R.id.rvFP) as RecyclerView
        // A from that matches none of the three leaves the list without an adapter, so no rows
        // appear.
        if(from=="FP")
        {
            rootView.adapter =
                FPAdapter(
                    mContext,
                    FPArrayList,
                    selectedType,
                    TotalIncome
                )
        }
        else if(from=="PG")
        {
            rootView.adapter =
                PGAdapter(
                    mContext,
                    FPArrayList,
                    selectedType,
                    TotalIncome
                )
        }
        else if(from=="CGP")
        {
            rootView.adapter =
                CGPAdapter(
                    mContext,
                    FPArrayList,
                    selectedType,
                    TotalIncome
                )
        }

        rootView.layoutManager= LinearLayoutManager(mContext)
        rootView.setHasFixedSize(true)

        val tvTotal = view.findViewById(R.id.tv_total_amount) as TextView

        // All three branches write totalMonthExpenses the same way, and other from values keep the
        // layout's own text.
        if(from=="FP")
        {
            tvTotal.setText(addFraction(totalMonthExpenses))
        }
        else if(from=="PG")
        {
            tvTotal.setText(addFraction(totalMonthExpenses))
        }
        else if(from=="CGP")
        {
            tvTotal.setText(addFraction(totalMonthExpenses))
        }

        // Appends when position is at or beyond the child count: 2 children and position 5 give
        // index 2.
        if (container.childCount <= position) {
            container.addView(view, container.childCount)
        } else {
            container.addView(view, position)
        }
        return view
    }
    /**
     * Uses two decimals with no grouping, so 1500.0 becomes "1500.00" in locales that use a dot.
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
