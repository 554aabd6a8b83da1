/*
 * Shows future income and expense transactions as two swipeable tabs inside the base activity's
 * drawer layout. onCreate inflates the binding and calls init, which builds the ordered tab
 * titles. setTabLayout then fills a pager adapter with one fragment per title, links the tab row
 * to the pager, and gives each tab a TextView as its custom view. A page-change listener keeps
 * those two TextViews in step with the pager by moving the highlight to the selected position.
 */
package com.brateno.financialtracker.activities

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.brateno.financialtracker.FutureTransactionFragmentAdapter
import com.brateno.financialtracker.R
import com.brateno.financialtracker.TabTitle
import com.brateno.financialtracker.databinding.ActivityFutureTransactionsBinding

class FutureTransactionsActivity : MyBaseActivity() {

    private lateinit var binding: ActivityFutureTransactionsBinding
    private var tabTitleArrayList: ArrayList<TabTitle>? = null
    private lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFutureTransactionsBinding.inflate(layoutInflater)
        layoutInflater.inflate(R.layout.activity_future_transactions, null, false)
        // DrawerLayout expects the main content as its first child, so the binding root is
        // inserted at index 0, ahead of the drawer panel.
        drawerLayout!!.addView(binding.root, 0)
        tvToolBarTitle!!.visibility = View.VISIBLE
        tvToolBarTitle!!.setText(R.string.future_transactions)
        // Clearing the built-in title leaves tvToolBarTitle as the only visible screen name.
        setTitle("")

        // mContext must be set before init runs, because setTabLayout passes it to each fragment
        // it creates.
        mContext = this
        init()
        initClickListener()
    }

    private fun init() {
        // Order matters: index 0 is income and index 1 is expense, the same positions that the
        // fragment loop, getTabAt calls and onPageSelected branches rely on.
        tabTitleArrayList = ArrayList<TabTitle>()
        tabTitleArrayList!!.add(TabTitle(getString(R.string.income)))
        tabTitleArrayList!!.add(TabTitle(getString(R.string.expense)))

        setTabLayout()
    }

    private fun setTabLayout() {
        val adapter = FutureTransactionFragmentAdapter(supportFragmentManager)

        if (tabTitleArrayList != null) {
            if (tabTitleArrayList!!.size > 0) {
                // Only indices 0 and 1 get a fragment, so any extra title would get no page. Both
                // pages use FutureTransactionIncomeFragment and differ only by the type string
                // passed in.
                for (i in 0..tabTitleArrayList!!.size - 1) {
                    if (i == 0) {
                        adapter.addFragment(
                                FutureTransactionIncomeFragment(
                                        mContext,
                                        "Income"
                                ), tabTitleArrayList!![0].name
                        )
                    } else if (i == 1) {
                        adapter.addFragment(
                                FutureTransactionIncomeFragment(mContext, "Expense"),
                                tabTitleArrayList!![1].name
                        )
                    }
                }
            }
        }

        binding.vpFutureTransaction.adapter = adapter

        // Tabs are created here, one per adapter page, so the getTabAt(0) and getTabAt(1) calls
        // below need both fragments to have been added.
        binding.tabFutureTransaction.setupWithViewPager(binding.vpFutureTransaction)
        val view = LayoutInflater.from(this).inflate(R.layout.tab_future_transaction, null)

        // Both TextViews come from one inflated layout, and the listener below captures them to
        // restyle the tabs on each page change.
        val tvIncome = view.findViewById<TextView>(R.id.tvIncome)
        val tvExpense = view.findViewById<TextView>(R.id.tvExpense)

        tvIncome.text = getString(R.string.income)
        tvExpense.text = getString(R.string.expense)

        binding.tabFutureTransaction.getTabAt(0)!!.customView = tvIncome
        binding.tabFutureTransaction.getTabAt(1)!!.customView = tvExpense
        // The listener is registered after this line, so this initial selection does not run
        // onPageSelected.
        binding.vpFutureTransaction.currentItem = 0

        binding.vpFutureTransaction.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            // Gives the selected tab white text on bg_switch and the other tab colorText with no
            // background. For example, swiping to position 1 moves the highlight from tvIncome to
            // tvExpense. Any other position leaves both tabs unhighlighted.
            override fun onPageSelected(position: Int) {
                Log.d("onPageSelected", "onPageSelected: $position")
                when (position) {
                    0 -> {
                        tvIncome.setTextColor(resources.getColor(R.color.white))
                        tvIncome.setBackgroundResource(R.drawable.bg_switch)
                        tvExpense.setTextColor(resources.getColor(R.color.colorText))
                        tvExpense.background = null
                    }
                    1 -> {
                        tvIncome.setTextColor(resources.getColor(R.color.colorText))
                        tvIncome.background = null
                        tvExpense.setTextColor(resources.getColor(R.color.white))
                        tvExpense.setBackgroundResource(R.drawable.bg_switch)
                    }
                    else -> {
                        tvIncome.setTextColor(resources.getColor(R.color.colorText))
                        tvIncome.background = null
                        tvExpense.setTextColor(resources.getColor(R.color.colorText))
                        tvExpense.background = null
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun initClickListener() {
    }
}
