package com.brateno.financialtracker

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be switched off. With scrolling disabled it neither intercepts
 * nor handles touches, so the pages' own views still get them and the page only changes through
 * setCurrentItem (the screens' month arrows).
 */
class CustomViewPager : ViewPager {

    private var scrollDisabled = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun disableScroll(disable: Boolean) {
        scrollDisabled = disable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !scrollDisabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return !scrollDisabled && super.onTouchEvent(ev)
    }
}
