/*
 * Supplies ViewPager pages, one per entry in itemList, each listing ELESpentArrayList through
 * ELESpentAdapter with the from code passed along. Each page is built identically regardless of
 * position, and the inflated view is returned as its own key for isViewFromObject and destroyItem.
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

import com.brateno.financialtracker.Model.EleSpentModel

class ViewPagerELESpentAdapter(
    private val mContext: Context,
    private val itemList: ArrayList<String>,
    private val from: String,
    private val ELESpentArrayList: ArrayList<EleSpentModel>,
    private val totalNormalExpEntry: Double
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
        val adapter = ELESpentAdapter(mContext, ELESpentArrayList, from)
        rv.adapter = adapter
        val manager = LinearLayoutManager(mContext)
        rv.layoutManager = manager
        rv.setHasFixedSize(true)

        val tv_total: TextView = view.findViewById(R.id.tv_total_amount)
        // Only FPSpent, ELESpent, PGSpent and CGPSpent write totalNormalExpEntry, so 42.5 is shown
        // as 42.50. FFSpent, LTSSpent or any other code leave the total view with its inflated
        // text.
        if (from == "FPSpent") {
            tv_total.text = addFraction(totalNormalExpEntry)
        } else if (from == "ELESpent") {
            tv_total.text = addFraction(totalNormalExpEntry)
        } else if (from == "PGSpent") {
            tv_total.text = addFraction(totalNormalExpEntry)
        } else if (from == "CGPSpent") {
            tv_total.text = addFraction(totalNormalExpEntry)
        }

        // Clamps the insert index to the child count, so position 2 in an empty container becomes
        // index 0.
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
