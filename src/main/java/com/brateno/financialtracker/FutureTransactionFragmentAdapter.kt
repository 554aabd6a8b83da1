/*
 * Supplies pager pages from two parallel lists that addFragment fills together, so index i of each
 * list describes the same page. getCount reads only the fragment list, and getItem and
 * getPageTitle index the lists directly, so a position outside the lists throws.
 */
package com.brateno.financialtracker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class FutureTransactionFragmentAdapter(supportFragmentManager: FragmentManager) : FragmentPagerAdapter(supportFragmentManager) {

    private val fragmentList1 = ArrayList<Fragment>()
    private val fragmentTitleList1 = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return fragmentList1[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentTitleList1[position]
    }

    override fun getCount(): Int {
        return fragmentList1.size
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragmentList1.add(fragment)
        fragmentTitleList1.add(title)
    }
}
