/*
 * Builds ViewPager pages. Each page shows a month name, a RecyclerView over the transaction
 * history list and a balance. instantiateItem inflates the page and attaches a
 * TransactionHisAdapter. It then sums the expense and income totals into two fields, shows income
 * minus expense, and resets the fields. None of this depends on position, so all 12 pages show the
 * same name, list and balance.
 */
package com.brateno.financialtracker

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.brateno.financialtracker.Model.TransactionHisModel

class ViewPagerAdapter(
    private val mContext: Context,
    private val trnHisArrayList: ArrayList<TransactionHisModel>,
    private val dateGivenMonthName: String,
    private val expenseTotal: ArrayList<Double>,
    private val incomeTotal: ArrayList<Double>
) : PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null
    /**
     * These running sums are used within instantiateItem and reset to 0.0 at its end, so each page
     * starts from zero and outside reads between calls see 0.0.
     */
    var finalExpenseTotal: Double = 0.0
    var finalIncomeTotal: Double = 0.0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater = LayoutInflater.from(mContext)
        val view =
            layoutInflater!!.inflate(R.layout.row_layout_trn_history_moths, container, false)

        val tvDateName = view.findViewById<TextView>(R.id.tv_moth_nm)
        tvDateName.text = dateGivenMonthName

        val recyclerView = view.findViewById<RecyclerView>(R.id.rvTrnHistory)
        val adapter = TransactionHisAdapter(mContext, trnHisArrayList)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.setHasFixedSize(true)

        // Each total is added as it is, so 12.75 and 3.5 sum to 16.25.
        for (total in expenseTotal) {
            val finalTotal = total
            finalExpenseTotal += finalTotal.toDouble()
        }

        Log.d("TOTAL", "finalExpenseTotal= $finalExpenseTotal")

        for (total in incomeTotal) {
            val finalTotal = total
            finalIncomeTotal += finalTotal.toDouble()
        }

        Log.d("TOTAL", "finalIncomeTotal= $finalIncomeTotal")

        // Example: income totals of 100.0 and expense totals of 16.25 give 83.75, which
        // addFraction formats for the balance view.
        val totalAmount = finalIncomeTotal - finalExpenseTotal
        Log.d("FinalTotal", "totalAmount=$totalAmount")

        val tvBalance = view.findViewById<TextView>(R.id.tv_amount)
        tvBalance.text = YDelegate.MYSingleton.addFraction(totalAmount).toString()

        finalExpenseTotal = 0.0
        finalIncomeTotal = 0.0
        // Inserts at position when the container already has more children than that, otherwise
        // appends, so the index never passes the end.
        container.addView(view, if (container.childCount > position) position else container.childCount)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        // Always 12 pages, whatever the list holds.
        return 12
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view === obj
    }
}
