/*
 * Supplies a pager whose every page is a list of the same IncomeModel entries, shown through
 * IncomeAdapter with finalSelectedType. No totals are written here. itemList sets only the page
 * count, and destroyItem removes the view that instantiateItem returned.
 */
package com.brateno.financialtracker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.brateno.financialtracker.Model.IncomeModel

class ViewPagerIncomeAdapter(private val mContext: Context, private val itemList: ArrayList<String>,
                             private val incomeTypeArrayList: ArrayList<IncomeModel>,
                             private val finalSelectedType: String
): PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        layoutInflater = LayoutInflater.from(mContext)
        val view: View = layoutInflater!!.inflate(R.layout.row_layout_income_activity, container, false)
        val rootView = view.findViewById<RecyclerView>(R.id.rvIncome) as RecyclerView

        rootView.adapter =
                IncomeAdapter(
                    mContext,
                    incomeTypeArrayList,finalSelectedType
                )
        rootView.layoutManager= LinearLayoutManager(mContext)
        // Tells the list its own size does not depend on its rows, so changes to the rows do not
        // trigger a re-layout of the list itself.
        rootView.setHasFixedSize(true)

        // Appends rather than passing an index larger than the child count: 0 children and
        // position 1 give index 0.
        if (container.childCount <= position) {
            container.addView(view, container.childCount)
        } else {
            container.addView(view, position)
        }
        return view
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
