/*
 * Supplies ViewPager pages, one per entry in itemList, that each list ELEDetailArrayList through
 * ExpenseDetailAdapter and show a combined total. Each instantiateItem call inflates the detail
 * row layout and picks header labels from the from code and isExitingFunds. It then decides
 * isFromIncomeType and binds the list plus the sum of totalOneTimeAmount and totalRecurringAmount
 * to two decimals. isFromIncomeType is a public property kept between calls, so the value a page
 * receives depends on from and on whatever was set before. The returned view is its own page key
 * for isViewFromObject and destroyItem.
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

import com.brateno.financialtracker.Model.ExpenseDetailsModel

class ViewPagerELEDetailAdapter(
    private val mContext: Context,
    private val itemList: ArrayList<String>,
    private val ELEDetailArrayList: ArrayList<ExpenseDetailsModel>,
    private val from: String,
    private val isExitingFunds: Boolean,
    private val totalOneTimeAmount: Double,
    private val totalRecurringAmount: Double
) :
    PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null

    /**
     * Overwritten in instantiateItem only when from is one of the twelve category codes or
     * "income"; for any other code, a value set by a caller, or the initial false, is kept.
     */
    var isFromIncomeType = false

    @NonNull
    override fun instantiateItem(@NonNull container: ViewGroup, position: Int): Any {
        layoutInflater = LayoutInflater.from(mContext)
        val view: View = layoutInflater!!.inflate(
            R.layout.row_layout_ele_expense_detail,
            container,
            false
        )

        val tv_date_or_amount: TextView = view.findViewById(R.id.tv_date_or_income_name)
        val tv_amount_or_status: TextView = view.findViewById(R.id.tv_income_date_or_status)
        val tv_totalAmount: TextView = view.findViewById(R.id.tv_total_amount)
        val tv_text: TextView = view.findViewById(R.id.tv_text)

        // The twelve category codes, with and without the Spent suffix, all set the same three
        // labels. isExitingFunds is tested only when from matches none of them, and the income
        // label only when isExitingFunds is also false. So from equal to "income" with
        // isExitingFunds true changes only the status header.
        if (from == "ELE") {
            tv_date_or_amount.setText(R.string.date_or_expense_name)
            tv_amount_or_status.setText(R.string.recurring_expense_date_or_status)
            tv_text.setText("Total")
        } else if (from == "FP") {
            tv_date_or_amount.setText(R.string.date_or_expense_name)
            tv_amount_or_status.setText(R.string.recurring_expense_date_or_status)
            tv_text.setText("Total")
        } else if (from == "CGP") {
            tv_date_or_amount.setText(R.string.date_or_expense_name)
            tv_amount_or_status.setText(R.string.recurring_expense_date_or_status)
            tv_text.setText("Total")
        } else if (from == "PG") {
            tv_date_or_amount.setText(R.string.date_or_expense_name)
            tv_amount_or_status.setText(R.string.recurring_expense_date_or_status)
            tv_text.setText("Total")
        } else if (from == "FF") {
            tv_date_or_amount.setText(R.string.date_or_expense_name)
            tv_amount_or_status.setText(R.string.recurring_expense_date_or_status)
            tv_text.setText("Total")
        } else if (from == "LTS") {
            tv_date_or_amount.setText(R.string.date_or_expense_name)
            tv_amount_or_status.setText(R.string.recurring_expense_date_or_status)
            tv_text.setText("Total")
        } else if (from == "ELESpent") {
            tv_date_or_amount.setText(R.string.date_or_expense_name)
            tv_amount_or_status.setText(R.string.recurring_expense_date_or_status)
            tv_text.setText("Total")
        } else if (from == "FPSpent") {
            tv_date_or_amount.setText(R.string.date_or_expense_name)
            tv_amount_or_status.setText(R.string.recurring_expense_date_or_status)
            tv_text.setText("Total")
        } else if (from == "PGSpent") {
            tv_date_or_amount.setText(R.string.date_or_expense_name)
            tv_amount_or_status.setText(R.string.recurring_expense_date_or_status)
            tv_text.setText("Total")
        } else if (from == "CGPSpent") {
            tv_date_or_amount.setText(R.string.date_or_expense_name)
            tv_amount_or_status.setText(R.string.recurring_expense_date_or_status)
            tv_text.setText("Total")
        } else if (from == "FFSpent") {
            tv_date_or_amount.setText(R.string.date_or_expense_name)
            tv_amount_or_status.setText(R.string.recurring_expense_date_or_status)
            tv_text.setText("Total")
        } else if (from == "LTSSpent") {
            tv_date_or_amount.setText(R.string.date_or_expense_name)
            tv_amount_or_status.setText(R.string.recurring_expense_date_or_status)
            tv_text.setText("Total")
        } else if (isExitingFunds) {
            tv_amount_or_status.setText(R.string.total_amount)
        } else if (from == "income") {
            // The embedded newline splits this label over two lines.
            tv_text.setText("This Month's \n Total Income:")
        }

        if (from == "ELE" || from == "FP" || from == "PG" || from == "CGP" || from == "LTS" || from == "FF" ||
            from == "ELESpent" || from == "FPSpent" || from == "PGSpent" || from == "CGPSpent" || from == "FFSpent" ||
            from == "LTSSpent") {
            isFromIncomeType = false
        }else if (from == "income"){
            isFromIncomeType = true
        }

        val rv: RecyclerView = view.findViewById(R.id.rvPayCheck)

        val adapter = ExpenseDetailAdapter(
            mContext,
            ELEDetailArrayList,
            isFromIncomeType
        )
        rv.adapter = adapter
        val manager = LinearLayoutManager(mContext)
        rv.layoutManager = manager
        rv.setHasFixedSize(true)

        // Shows the sum rather than each part; for example 100.0 one-time plus 250.5 recurring
        // displays as 350.50.
        tv_totalAmount.text = addFraction(totalOneTimeAmount + totalRecurringAmount)

        // Clamps the insert index to the current child count, so a position beyond the last child
        // appends at the end instead of passing an index past it.
        container.addView(view, if (container.childCount > position) position else container.childCount)
        return view
    }

    private fun addFraction(num: Double): String {

        // String.format uses the default locale, so the decimal separator can be a comma; for
        // example 1234.5 becomes 1234.50 or 1234,50.
        return String.format("%.2f", num)
    }

    override fun getCount(): Int {
        // Page count follows itemList, though every page binds the same list and total.
        return itemList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
