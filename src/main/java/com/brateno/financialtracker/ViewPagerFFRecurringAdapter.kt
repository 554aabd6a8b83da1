/*
 * Supplies a pager whose pages each show the same list of EleRecurringModel entries through
 * FFRecurringAdapter, under one total formatted to two decimals. instantiateItem builds and
 * attaches a page, and destroyItem removes it. The page count follows itemList, while position
 * only picks where the view is inserted.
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
import com.brateno.financialtracker.Model.EleRecurringModel

class ViewPagerFFRecurringAdapter(
    private val mContext: Context,
    private val itemList: ArrayList<String>,
    private val from: String,
    private val FFRecurringArrayList: ArrayList<EleRecurringModel>,
    private val totalRecurringExpEntry: Double
): PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        layoutInflater = LayoutInflater.from(mContext)
        val view: View = layoutInflater!!.inflate(R.layout.row_layout_financial_feedom_savings, container, false)
        val rootView = view.findViewById<RecyclerView>(R.id.rvFF) as RecyclerView
        rootView.adapter =
            FFRecurringAdapter(
                mContext,
                FFRecurringArrayList,
                from
            )
        rootView.layoutManager= LinearLayoutManager(mContext)
        // Lets the list skip re-measuring itself when its item content changes.
        rootView.setHasFixedSize(true)

        val tvTotal = view.findViewById(R.id.tv_total_amount) as TextView

        // Both branches set the same text, and any other from leaves the layout's own total text
        // in place.
        if(from=="FF")
        {
            tvTotal.setText(addFraction(totalRecurringExpEntry))
        }
        else if(from=="LTS")
        {
            tvTotal.setText(addFraction(totalRecurringExpEntry))
        }

        // Appends when position is at or past the child count, so addView never gets an index
        // beyond the end: 0 children and position 2 give index 0.
        if (container.childCount <= position) {
            container.addView(view, container.childCount)
        } else {
            container.addView(view, position)
        }
        return view
    }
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
