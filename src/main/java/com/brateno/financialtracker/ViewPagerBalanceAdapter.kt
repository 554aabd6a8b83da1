/*
 * Builds balance summary pages for a ViewPager from totals given to the constructor.
 * instantiateItem inflates a page and writes the amounts through addFraction: income less existing
 * funds, expense, advance income and expense, and the beginning, monthly, existing-fund and
 * current balances. It then turns the date string into the first day of its month and shows that.
 * Nothing depends on position, so all 12 pages are identical.
 */
package com.brateno.financialtracker

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

class ViewPagerBalanceAdapter(private val mContext: Context,
                              private val date: String,
                              private val totalIncome: Double,
                              private val totalExpense: Double,
                              private val totalAdvanceIncomeReceivedForCurrentMonth: Double,
                              private val totalAdvanceExpensesPaidForCurrentMonth: Double,
                              private val total: Double,
                              private val begTotalBalance: Double,
                              private val currentBal: Double,
                              private val totalExistingFund: Double
) : PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater = LayoutInflater.from(mContext)
        val view =
            layoutInflater!!.inflate(R.layout.row_item_balance, container, false)

        val tvDate = view.findViewById<TextView>(R.id.tv_date)
        val tvExpenseValue = view.findViewById<TextView>(R.id.tv_expense_value)
        val tvIncomeValue = view.findViewById<TextView>(R.id.tv_income_value)
        val tvAdvIncomeValue = view.findViewById<TextView>(R.id.tv_adv_income_value)
        val tvAdvExpenseValue = view.findViewById<TextView>(R.id.tv_adv_expense_value)
        val tvBegBalValue = view.findViewById<TextView>(R.id.tv_beg_bal_value)
        val tvMonthlyBalValue = view.findViewById<TextView>(R.id.tv_monthly_bal_value)
        val tvExistingFundsValue = view.findViewById<TextView>(R.id.tv_existing_funds_value)
        val tvCurrentBalValue = view.findViewById<TextView>(R.id.tv_current_bal_value)

        // Existing funds are left out of income here. With income 500.0, existing funds 200.0 and
        // expense 120.0, the monthly balance is 180.0.
        val totalForMonthlyBal2 = (totalIncome - totalExistingFund ) - (totalExpense)

        tvIncomeValue.setText(YDelegate.MYSingleton.addFraction(totalIncome - totalExistingFund).toString())
        // Expense values get a leading minus joined as text, as do advance expenses below.
        tvExpenseValue.setText("-"+YDelegate.MYSingleton.addFraction(totalExpense))
        tvCurrentBalValue.setText(YDelegate.MYSingleton.addFraction(currentBal).toString())
        tvAdvIncomeValue.setText(YDelegate.MYSingleton.addFraction(totalAdvanceIncomeReceivedForCurrentMonth).toString())
        tvAdvExpenseValue.setText("-"+YDelegate.MYSingleton.addFraction(totalAdvanceExpensesPaidForCurrentMonth))
        tvMonthlyBalValue.setText(YDelegate.MYSingleton.addFraction(totalForMonthlyBal2).toString())
        tvBegBalValue.setText(YDelegate.MYSingleton.addFraction(begTotalBalance).toString())
        tvExistingFundsValue.setText(YDelegate.MYSingleton.addFraction(totalExistingFund).toString())

        var convertDateToOtherDate = ""
        var convertedDate : Date? = null

        val fmt1 = SimpleDateFormat("yyyy-MM-dd")

        // Parses and reformats with the same yyyy-MM-dd pattern. On failure, the trace is printed
        // and convertDateToOtherDate stays empty.
        try {
            convertedDate = fmt1.parse(date)
            val fmt2 = SimpleDateFormat("yyyy-MM-dd")
            convertDateToOtherDate = fmt2.format(convertedDate)
            Log.d("TAG", "given date in other format: $convertDateToOtherDate ")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        lateinit var localDate: LocalDate
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatterr: DateTimeFormatter = DateTimeFormatter.ISO_DATE
            localDate = LocalDate.parse(convertDateToOtherDate, formatterr)
            println("String to DB Date converted : $localDate")
        } else {
            TODO("VERSION.SDK_INT < O")
        }

        val f: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            // LocalDate.toString yields ISO yyyy-MM-dd, which f reads back into a Date for
            // Calendar.
            val leDate: Date? = f.parse(localDate.toString())
            val cal: Calendar = Calendar.getInstance()
            cal.time = leDate
            // Setting the day to 1 keeps the year and month, so any day in a month gives the same
            // label. The label uses an abbreviated month name, day 01 and the year.
            cal.set(Calendar.DAY_OF_MONTH, 1)
            val firstDayOfMonth: Date = cal.time
            Log.d("TAG", "First Day of month in date fromat: $firstDayOfMonth")
            val fmtOut: SimpleDateFormat = SimpleDateFormat("MMM dd, yyyy")
            val formattedDate: String = fmtOut.format(firstDayOfMonth)
            Log.d("TAG", "First Day of Month: $formattedDate")
            tvDate.text = formattedDate
        }  catch (e: ParseException) {
            e.printStackTrace()
        }

        // Inserts at position only if the container already has more children than that, otherwise
        // appends.
        container.addView(view, if (container.childCount > position) position else container.childCount)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        // Always 12 pages, each with the same content.
        return 12
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The returned page view is its own key, so identity comparison matches it.
        return view === obj
    }
}
