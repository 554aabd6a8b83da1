/*
 * Supplies ViewPager pages, one per entry in itemList, each showing ELERecurringArrayList through
 * ELERecurringAdapter, which also receives the from code. Every page is built the same way
 * regardless of position, and the inflated view serves as its own key for isViewFromObject and
 * destroyItem.
 */
package com.brateno.financialtracker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.brateno.financialtracker.Model.EleRecurringModel

class ViewPagerELERecurringAdapter(
    private val mContext: Context,
    private val itemList: ArrayList<String>,
    private val from: String,
    private val ELERecurringArrayList: ArrayList<EleRecurringModel>,
    private val totalRecurringExpEntry: Double
) :
    PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null

    @NonNull
    override fun instantiateItem(@NonNull container: ViewGroup, position: Int): Any {
        layoutInflater = LayoutInflater.from(mContext)
        val view: View = layoutInflater!!.inflate(
            R.layout.row_layout_essential_living_expenses,
            container,
            false
        )

        val rv: RecyclerView = view.findViewById(R.id.rvELE)
        val adapter = ELERecurringAdapter(mContext, ELERecurringArrayList, from)
        rv.adapter = adapter
        val manager = LinearLayoutManager(mContext)
        rv.layoutManager = manager
        rv.setHasFixedSize(true)

        val tv_total: TextView = view.findViewById(R.id.tv_total_amount)
        // Only the codes ELE, FP, PG and CGP write totalRecurringExpEntry, formatted to two
        // decimals so 80.0 shows as 80.00. For any other code, including FF or LTS, the total view
        // keeps the text it was inflated with.
        if (from == "ELE") {
            tv_total.text = addFraction(totalRecurringExpEntry)
        } else if (from == "FP") {
            tv_total.text = addFraction(totalRecurringExpEntry)
        } else if (from == "PG") {
            tv_total.text = addFraction(totalRecurringExpEntry)
        } else if (from == "CGP") {
            tv_total.text = addFraction(totalRecurringExpEntry)
        }

        // Clamps the insert index so a position past the current children appends at the end.
        container.addView(view, if (container.childCount > position) position else container.childCount)
        return view
    }

    private fun addFraction(num: Double): String {

        // Formatting uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f", num)
    }

    override fun getCount(): Int {
        return itemList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
