/*
 * Supplies the pages of a ViewPager, one per entry in itemList, and every page shows the same
 * content regardless of position. Each instantiateItem call inflates the expense row layout and
 * attaches a vertical list backed by ELEAdapter over ELEArrayList, with selectedType and
 * TotalIncome passed in. It also writes totalMonthExpenses to two decimals. The inflated view is
 * added to the container and returned as the page key, so isViewFromObject matches by identity and
 * destroyItem removes that same view.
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

import com.brateno.financialtracker.Model.EleModel

class ViewPagerELEAdapter(
    private val mContext: Context,
    private val itemList: ArrayList<String>,
    private val selectedType: String,
    private val ELEArrayList: ArrayList<EleModel>,
    private val TotalIncome: Double,
    private val totalMonthExpenses: Double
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

        val adapter = ELEAdapter(mContext, ELEArrayList, selectedType, TotalIncome)
        rv.adapter = adapter
        val manager = LinearLayoutManager(mContext)
        rv.layoutManager = manager
        rv.setHasFixedSize(true)

        val totalAmount: TextView = view.findViewById(R.id.tv_total_amount)
        totalAmount.text = addFraction(totalMonthExpenses)

        // Clamps the insert index to the container's child count, so position 3 with only one
        // child appends at index 1.
        container.addView(view, if (container.childCount > position) position else container.childCount)
        return view
    }

    private fun addFraction(num: Double): String {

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
