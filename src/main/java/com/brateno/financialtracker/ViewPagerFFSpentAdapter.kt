/*
 * Supplies a pager whose pages each list the same EleSpentModel entries through FFSpentAdapter,
 * beneath totalNormalExpEntry formatted to two decimals. instantiateItem inflates, fills and
 * attaches a page, and destroyItem removes the view it returned. itemList only sets how many pages
 * exist.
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
import com.brateno.financialtracker.Model.EleSpentModel

class ViewPagerFFSpentAdapter(
    private val mContext: Context,
    private val itemList: ArrayList<String>,
    private val from: String,
    private val FFSpentArrayList: ArrayList<EleSpentModel>,
    private val totalNormalExpEntry: Double
): PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        layoutInflater = LayoutInflater.from(mContext)
        val view: View = layoutInflater!!.inflate(R.layout.row_layout_financial_feedom_savings, container, false)
        val rootView = view.findViewById<RecyclerView>(R.id.rvFF) as RecyclerView
        rootView.adapter =
            FFSpentAdapter(
                mContext,
                FFSpentArrayList,
                from
            )
        rootView.layoutManager= LinearLayoutManager(mContext)
        rootView.setHasFixedSize(true)

        val tvTotal = view.findViewById(R.id.tv_total_amount) as TextView

        // Only "FFSpent" and "LTSSpent" fill the total, and both do it the same way; other values,
        // including "FF", leave the layout's text untouched.
        if(from=="FFSpent")
        {
            tvTotal.setText(addFraction(totalNormalExpEntry))
        }
        else if(from=="LTSSpent")
        {
            tvTotal.setText(addFraction(totalNormalExpEntry))
        }

        if (container.childCount <= position) {
            container.addView(view, container.childCount)
        } else {
            container.addView(view, position)
        }
        return view
    }
    /**
     * Formats with the default locale, so 50.0 becomes "50.00", or "50,00" where a comma is the
     * decimal mark.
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

    /**
     * Pages are keyed by their own view, so a view matches only the object that instantiateItem
     * returned for it.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

}
