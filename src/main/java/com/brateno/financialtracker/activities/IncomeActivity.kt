/*
 * Shows income categories with their amounts for one selected month, and lets the user change the
 * month, the year and the pay period, or add a new income type. init reads the launch extras,
 * resets the selection to the current month and sets up the pager. onResume calls init again, so
 * every return to the screen starts from today's month. getListType is the central reload: it
 * reads the categories with parentID 7 and asks getTotalForSpentAndBalanceForCategory for each
 * one's totals, which come from expanding recurring notification schedules into dates inside the
 * selected month. It then rebuilds the pager adapter and, for the current month only, publishes
 * the totals to MYSingleton, with period scaling undone.
 */
package com.brateno.financialtracker.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.brateno.financialtracker.CustomViewPager
import com.brateno.financialtracker.Model.IncomeModel
import com.brateno.financialtracker.R
import com.brateno.financialtracker.ViewPagerIncomeAdapter
import com.brateno.financialtracker.YDelegate.MYSingleton
import com.brateno.financialtracker.databinding.ActivityIncomeBinding
import com.brateno.financialtracker.db.DBAssetsHelper

import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Every query depends on the selected month and year, finalSelectedType controls amount scaling,
 * and from decides where back navigation goes. init must run before any handler set in
 * initClickListener fires, because it assigns the views and the selection those handlers read.
 */
@Suppress("NAME_SHADOWING", "NAME_SHADOWING")
class IncomeActivity : AppCompatActivity() {
    private lateinit var mContext: Context
    private lateinit var binding: ActivityIncomeBinding
    private var dbHelper: DBAssetsHelper? = null
    /**
     * Pay-period label used for scaling. The code tests only for "Weekly" and "Bi-Weekly", so any
     * other text, including this default, leaves amounts unscaled.
     */
    var finalSelectedType: String = "Monthly"
    private lateinit var mViewPagerIncomeAdapter: ViewPagerIncomeAdapter
    private lateinit var viewPagerIncome: CustomViewPager
    /**
     * Assigned by findViewById in init and dereferenced with !! everywhere, so they must not be
     * read before init runs.
     */
    var llYearType: LinearLayout? = null
    var tvTypeYear: TextView? = null
    var llType: LinearLayout? = null
    var tvType: TextView? = null
    /**
     * Set only when a new income type is saved in the dialog. Because it is lateinit, reading it
     * before any save would throw.
     */
    private lateinit var type: String
    /**
     * Copied from the launch extras in init. The value "SelectPayOptionActivity" turns on the
     * bottom bar and changes where back navigation leads.
     */
    private var from = ""
    private var fromType = ""

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        // binding must exist before init, which reads its views, and dbHelper must exist before
        // init ends with getListType, which queries it. onResume runs init again right after this,
        // so on first launch init and the first load run twice.
        super.onCreate(savedInstanceState)
        binding = ActivityIncomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        dbHelper = DBAssetsHelper(mContext)
        init()
        initClickListener()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun init() {
        llYearType = findViewById(R.id.ll_type_year)
        tvTypeYear = findViewById(R.id.tv_type_year)

        llType = findViewById(R.id.ll_type_income)
        tvType = findViewById(R.id.tv_type_income)
        val intent = intent
        // getStringExtra returns null when the extra is absent, and the string template gives "null",
        // so the comparisons below simply fail instead of throwing.
        from = "${intent.getStringExtra("from")}"
        fromType = "${intent.getStringExtra("type")}"
        // Coming from the pay-option screen, the period extra chooses the label, and
        // finalSelectedType is copied from the label's displayed text. If fromType matches none of
        // the three values, the label keeps its layout text.
        if (from == "SelectPayOptionActivity") {
            binding.clBottom2.visibility = View.VISIBLE
            if (fromType == "Weekly") {
                tvType!!.setText(R.string.weekly)
            } else if (fromType == "BiWeekly") {
                tvType!!.setText(R.string.bi_weekly)
            } else if (fromType == "Monthly") {
                tvType!!.setText(R.string.monthly)
            }
            finalSelectedType = tvType!!.text.toString()
            // Next leaves this screen for the tutorial and finishes it, so back from the tutorial
            // does not return here.
            binding.tvNext.setOnClickListener {
                startActivity(Intent(mContext, TutorialAllocateActivity::class.java))
                finish()
            }
        }


        val date = currentDate()
        Log.d("TAG", "current Date= $date")
        val formattedDate = date.formatWith("yyyy/MM/dd HH:mm:ss")
        Log.d("TAG", "current Date in to String= $formattedDate")

        // Finds the last day of the current month: move one month ahead, snap to day 1, then step
        // back one day. From day 31 of January, adding a month clamps to February 28 or 29, day 1
        // gives February 1, and minus one day gives January 31. The clamp never matters because
        // the day is reset.
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.MONTH, 1)
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.add(Calendar.DATE, -1)
        val lastDayOfMonth = cal.time
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        println("Last Day of Month: " + sdf.format(lastDayOfMonth))

        // java.util.Date counts years from 1900 and months from 0, hence the offsets; a Date in
        // March has month 2, stored here as 3. This line puts the selection back to the current
        // month each time init runs.
        intSelectedYear = lastDayOfMonth.year + 1900
        Log.d("TAG", "intSelectedYear = $intSelectedYear")
        intSelectedMonth = lastDayOfMonth.month + 1
        Log.d("TAG", "intSelectedMonth = $intSelectedMonth")

        binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)

        // Both arrows start enabled and are then disabled by the month checks. The arrow handlers
        // re-enable both on every step.
        binding.ivPrevious.isEnabled = true
        binding.ivNext.isEnabled = true
        if (intSelectedMonth!! <= 1) {
            binding.ivPrevious.isEnabled = false
        }
        if (intSelectedMonth!! >= 12 || (intSelectedMonth!! >= lastDayOfMonth.month && intSelectedYear == date.year + 1900)) {
            binding.ivNext.isEnabled = false
        }

        tvTypeYear!!.text = (date.year + 1900).toString()

        // Twelve month labels, one per pager page. Page index is month minus one, which is how
        // getListType and the arrow handlers place the pager.
        dateList = ArrayList()
        dateList.add("Jan 01, 2022")
        dateList.add("Feb 01, 2022")
        dateList.add("Mar 01, 2022")
        dateList.add("Apr 01, 2022")
        dateList.add("May 01, 2022")
        dateList.add("Jun 01, 2022")
        dateList.add("Jul 01, 2022")
        dateList.add("Aug 01, 2022")
        dateList.add("Sep 01, 2022")
        dateList.add("Oct 01, 2022")
        dateList.add("Nov 01, 2022")
        dateList.add("Dec 01, 2022")
        viewPagerIncome = findViewById(R.id.viewPagerIncome)
        viewPagerIncome.disableScroll(true)
        // init runs on every onResume, so the listener from the previous run is removed first.
        // Without this, each resume would add one more listener to the same pager.
        pageChangeListener?.let { viewPagerIncome.removeOnPageChangeListener(it) }
        viewPagerIncome.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Hides the previous arrow on page 0 and the next arrow on the last page. With 12
            // labels, position 11 hides next. This works on visibility, separately from the
            // isEnabled flags set elsewhere.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.ivPrevious.visibility = View.INVISIBLE
                } else {
                    binding.ivPrevious.visibility = View.VISIBLE
                }
                if (position < viewPagerIncome.adapter!!.count - 1) {
                    binding.ivNext.visibility = View.VISIBLE
                } else {
                    binding.ivNext.visibility = View.INVISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }.also { pageChangeListener = it })
        // Loads the totals and installs a fresh adapter, which also moves the pager to the
        // selected month.
        getListType()
    }

    /**
     * Called once from onCreate, unlike init, so these listeners are attached once. They read the
     * view fields and selection that init keeps up to date.
     */
    private fun initClickListener() {
        // The back arrow returns to the screen named by from, or to the dashboard otherwise, and
        // finishes this activity so it is not left on the stack.
        binding.ivBack.setOnClickListener {
            if (from == "SelectPayOptionActivity") {
                startActivity(Intent(mContext, SelectPayOptionActivity::class.java))
                finish()
            } else {
                startActivity(Intent(mContext, DashboardActivity::class.java))
                finish()
            }
        }
        // Opens a full-screen popup over clMain that lists the year options. A tap on an option or
        // on the background closes it.
        llYearType!!.setOnClickListener {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val vi = inflater.inflate(R.layout.another_year_view, null)
            val width = LinearLayout.LayoutParams.MATCH_PARENT
            val height = LinearLayout.LayoutParams.MATCH_PARENT

            val popupWindow = PopupWindow(vi, width, height)
            popupWindow.elevation = 10.0F

            // PopupWindow enter and exit transitions exist only from API 23, so the top-edge
            // slides are set just there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val fadeIn = Slide()
                fadeIn.slideEdge = Gravity.TOP
                popupWindow.enterTransition = fadeIn

                val fadeOut = Slide()
                fadeOut.slideEdge = Gravity.TOP
                popupWindow.exitTransition = fadeOut

            }

            val tvTypeAsset1 = vi.findViewById<TextView>(R.id.tv_year_2022)
            val tvTypeAsset2 = vi.findViewById<TextView>(R.id.tv_year_2021)

            val tvTypeAsset3 = vi.findViewById<TextView>(R.id.tv_year_2020)

            val tvTypeAsset4 = vi.findViewById<TextView>(R.id.tv_year_2019)


            val linear_layout = vi.findViewById<LinearLayout>(R.id.linear_layout)
            linear_layout.setOnClickListener { popupWindow.dismiss() }

            // The currently shown year is hidden from the list and kept as the default choice
            var selectedType: String
            // When the label matches none of the first three options, the else branch hides the
            // fourth and takes it as the default.
            if (tvTypeYear!!.text.toString() == tvTypeAsset1.text.toString()) {
                tvTypeAsset1.visibility = View.GONE
                selectedType = tvTypeAsset1.text.toString()
            } else if (tvTypeYear!!.text.toString() == tvTypeAsset2.text.toString()) {
                tvTypeAsset2.visibility = View.GONE
                selectedType = tvTypeAsset2.text.toString()
            } else if (tvTypeYear!!.text.toString() == tvTypeAsset3.text.toString()) {
                tvTypeAsset3.visibility = View.GONE
                selectedType = tvTypeAsset3.text.toString()
            } else {
                tvTypeAsset4.visibility = View.GONE
                selectedType = tvTypeAsset4.text.toString()
            }

            // A tap only records the option and dismisses; the write-back happens in the dismiss
            // listener. selectedType is a local captured by these lambdas, so each opening of the
            // popup has its own.
            tvTypeAsset1.setOnClickListener {
                selectedType = tvTypeAsset1.text.toString()
                popupWindow.dismiss()
            }
            tvTypeAsset2.setOnClickListener {
                selectedType = tvTypeAsset2.text.toString()
                popupWindow.dismiss()
            }
            tvTypeAsset3.setOnClickListener {
                selectedType = tvTypeAsset3.text.toString()
                popupWindow.dismiss()
            }
            tvTypeAsset4.setOnClickListener {
                selectedType = tvTypeAsset4.text.toString()
                popupWindow.dismiss()
            }

            // Every dismissal writes back, including a tap on the background, which keeps the
            // default. The chosen year becomes intSelectedYear and the totals are reloaded for it.
            popupWindow.setOnDismissListener {
                tvTypeYear!!.text = selectedType
                // If the text is not a number, toIntOrNull gives null and the previous year is
                // kept.
                intSelectedYear = selectedType.toIntOrNull() ?: intSelectedYear
                getListType()
            }

            TransitionManager.beginDelayedTransition( binding.clMain as ViewGroup)
            popupWindow.showAtLocation( binding.clMain, Gravity.TOP, 0, 0)

        }

        // Pay-period popup with three options, built the same way as the year popup. The option
        // matching the current label is hidden and kept as the default.
        llType!!.setOnClickListener {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val vi = inflater.inflate(R.layout.another_view, null)
            val width = LinearLayout.LayoutParams.MATCH_PARENT
            val height = LinearLayout.LayoutParams.MATCH_PARENT

            val popupWindow = PopupWindow(vi, width, height)
            popupWindow.elevation = 10.0F

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val fadeIn = Slide()
                fadeIn.slideEdge = Gravity.TOP
                popupWindow.enterTransition = fadeIn

                val fadeOut = Slide()
                fadeOut.slideEdge = Gravity.TOP
                popupWindow.exitTransition = fadeOut

            }

            val tvTypeAsset1 = vi.findViewById<TextView>(R.id.tv_monthly)
            val tvTypeAsset2 = vi.findViewById<TextView>(R.id.tv_weekly)

            val tvTypeAsset3 = vi.findViewById<TextView>(R.id.tv_bi_weekly)


            val linear_layout = vi.findViewById<LinearLayout>(R.id.linear_layout)
            linear_layout.setOnClickListener { popupWindow.dismiss() }

            var selectedType: String
            if (tvType!!.text.toString() == tvTypeAsset1.text.toString()) {
                tvTypeAsset1.visibility = View.GONE
                selectedType = tvTypeAsset1.text.toString()
            } else if (tvType!!.text.toString() == tvTypeAsset2.text.toString()) {
                tvTypeAsset2.visibility = View.GONE
                selectedType = tvTypeAsset2.text.toString()
            } else {
                // Taken when the label matches neither the first nor the second option, so the
                // third option becomes the default.
                tvTypeAsset3.visibility = View.GONE
                selectedType = tvTypeAsset3.text.toString()
            }

            tvTypeAsset1.setOnClickListener {
                selectedType = tvTypeAsset1.text.toString()
                popupWindow.dismiss()
            }
            tvTypeAsset2.setOnClickListener {
                selectedType = tvTypeAsset2.text.toString()
                popupWindow.dismiss()
            }
            tvTypeAsset3.setOnClickListener {
                selectedType = tvTypeAsset3.text.toString()
                popupWindow.dismiss()
            }


            // finalSelectedType takes the tapped option's text, and the list is reloaded with it,
            // so its totals and the scaling of new entries follow the chosen period at once.
            popupWindow.setOnDismissListener {
                tvType!!.text = selectedType
                finalSelectedType = selectedType
                Log.d("TAG", "finalSelectedType=$finalSelectedType")
                getListType()
            }

            TransitionManager.beginDelayedTransition( binding.clMain as ViewGroup)
            popupWindow.showAtLocation( binding.clMain, Gravity.TOP, 0, 0)


        }


        // December wraps to January of the next year: month 12 in year Y becomes month 1 in Y+1.
        // getListType then reloads the totals and rebuilds the adapter at page month minus one,
        // and setCurrentItem is asked for that same page with animation.
        binding.ivNext.setOnClickListener {
            if (intSelectedMonth!! >= 12) {
                intSelectedMonth = 1
                intSelectedYear = intSelectedYear!! + 1
            } else {
                intSelectedMonth = intSelectedMonth!! + 1
            }

            // Both arrows are enabled after any step, so the limits set in init apply only until
            // the first arrow tap. The page listener still hides them at the ends of the pager.
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true

            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
            tvTypeYear!!.text = intSelectedYear.toString()
            getListType()
            viewPagerIncome.setCurrentItem(intSelectedMonth!! - 1, true)
            currentView++
        }
        // January wraps to December of the previous year: month 1 in year Y becomes month 12 in
        // Y-1. The rest mirrors the next handler.
        binding.ivPrevious.setOnClickListener {
            if (intSelectedMonth!! <= 1) {
                intSelectedMonth = 12
                intSelectedYear = intSelectedYear!! - 1
            } else {
                intSelectedMonth = intSelectedMonth!! - 1
            }

            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true

            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
            tvTypeYear!!.text = intSelectedYear.toString()
            getListType()
            viewPagerIncome.setCurrentItem(intSelectedMonth!! - 1, true)
            currentView--
        }
        binding.ivAdd.setOnClickListener {
            viewAddIncomeTypeDialog()
        }
    }

    /**
     * Goes to the same target as the back arrow, after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (from == "SelectPayOptionActivity") {
            startActivity(Intent(mContext, SelectPayOptionActivity::class.java))
            finish()
        } else {
            startActivity(Intent(mContext, DashboardActivity::class.java))
            finish()
        }
    }

    /**
     * Month labels handed to each new adapter. init refills the list on every run.
     */
    private var dateList: ArrayList<String> = ArrayList()
    private var currentView: Int = 1
    /**
     * Kept so the next init call can remove this listener before adding a new one.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Rebuilt by each getListType, with one IncomeModel per category row, and passed to the
     * adapter.
     */
    private lateinit var incomeTypeArrayList: ArrayList<IncomeModel>
    @RequiresApi(Build.VERSION_CODES.O)
    private fun viewAddIncomeTypeDialog() {
        // A title-less dialog for entering a new income type name. Save writes it and reloads;
        // Cancel only closes.
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = layoutInflater
        val conpat: View = inflater.inflate(R.layout.dialog_enter_new_income_type, null)
        dialog.setContentView(conpat)
        dialog.show()

        val tvCancel = conpat.findViewById<TextView>(R.id.tvCancel)
        val tvSave = conpat.findViewById<TextView>(R.id.tvSave)
        val et_income_type = conpat.findViewById<EditText>(R.id.etIncomeType)
        tvSave.setOnClickListener {
            // The text is stored as typed, with no check for empty or duplicate names.
            type = et_income_type.text.toString()
            // The value 7 passed here is the same parentID that getListType selects on, and the
            // reload right after shows the list including the saved type.
            dbHelper!!.addIncomeType(
                "I", 7, type, "", ""
            )
            dialog.dismiss()
            getListType()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * The selected year and 1-based month, assigned in init and changed by the arrows and the year
     * popup. The many !! reads throw if either is ever null.
     */
    private var intSelectedYear: Int? = 0

    private var intSelectedMonth: Int? = 0

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getListType() {
        val date = currentDate()
        Log.d("TAG", "current Date= $date")
        val formattedDate = date.formatWith("yyyy/MM/dd HH:mm:ss")
        Log.d("TAG", "current Date in to String= $formattedDate")
        val currentYear = date.year + 1900
        val currentMonth = date.month + 1
        Log.d("TAG", "currentMonth= $currentMonth currentYear=$currentYear")
        // The shared totals are zeroed first only for the current month. Viewing any other month
        // leaves their earlier values untouched.
        if (intSelectedYear != null && currentYear == intSelectedYear) {
            if (intSelectedMonth != null && intSelectedMonth == currentMonth) {
                MYSingleton.totalIncomeOfUserTillCurrentDate = 0.0.toDouble()
                MYSingleton.totalIncomeOfuser = 0.0.toDouble()
                MYSingleton.totalIncomeOfUserIncExistingFunds = 0.0.toDouble()
            }
        }
        val selectQuery = "SELECT * FROM tCategory WHERE parentID=7"
        // Columns are read by position, so they depend on tCategory's column order. goalPercentage
        // and the image and description columns are only logged.
        val dataTask = dbHelper!!.rawQuery(selectQuery)!!
        Log.d("TAG", "incomeTypeSize=${dataTask.count}")
        dataTask.moveToPosition(-1)
        var incomeTypeSize = 0.0
        var incomeTypeOtherSize = 0.0
        var totalOverAllIncomeOfuser = 0.0
        incomeTypeArrayList = ArrayList()
        while (dataTask.moveToNext()) {
            val pId = dataTask.getInt(0)
            val expenseOrIncome = dataTask.getString(1)
            val parentID = dataTask.getInt(2)
            val fName = dataTask.getString(3)
            val fImage = dataTask.getString(4)
            val fDescription = dataTask.getString(5)
            val goalPercentage = dataTask.getInt(6)
            // first is the amount counted so far for the month and second is the full amount; see
            // getTotalForSpentAndBalanceForCategory.
            val pair = getTotalForSpentAndBalanceForCategory(pId)
            val amount = pair.first

            Log.d(
                "TAG",
                "pID=$pId expenseOrIncome=$expenseOrIncome parentID=$parentID fName=$fName fImage=$fImage fDescription=$fDescription goalPercentage=$goalPercentage amount=$amount"
            )
            incomeTypeArrayList.add(IncomeModel(pId, expenseOrIncome, parentID, fName, amount))

            // Category 8 is counted separately as existing funds
            if (pId != 8) {
                incomeTypeSize += amount
                totalOverAllIncomeOfuser += pair.second
            }else {
                incomeTypeOtherSize += amount
            }
            // Updated on each row and ending at the full sum of non-8 categories. With no category
            // rows, the label keeps its previous text.
            binding.tvAmountTotal.text = incomeTypeSize.toString()
        }
        dataTask.close()
        // For the current month, the factor of 4 or 2 undoes the per-period division made in
        // getTotalForSpentAndBalanceForCategory, so MYSingleton holds month-scale values. Example:
        // a sub-category amount of 400 under Weekly counts 100 in the list and 400 in
        // totalIncomeOfUserTillCurrentDate.
        if (intSelectedYear != null && currentYear == intSelectedYear) {
            if (intSelectedMonth != null && intSelectedMonth == currentMonth) {
                MYSingleton.totalIncomeOfUserTillCurrentDate = incomeTypeSize
                MYSingleton.totalIncomeOfuser = totalOverAllIncomeOfuser
                MYSingleton.totalIncomeOfUserIncExistingFunds = incomeTypeOtherSize
                if (finalSelectedType == "Weekly"){
                    MYSingleton.totalIncomeOfuser *= 4
                    MYSingleton.totalIncomeOfUserIncExistingFunds *= 4
                    MYSingleton.totalIncomeOfUserTillCurrentDate *= 4
                }
                if (finalSelectedType == "Bi-Weekly") {
                    MYSingleton.totalIncomeOfuser *= 2
                    MYSingleton.totalIncomeOfUserIncExistingFunds *= 2
                    MYSingleton.totalIncomeOfUserTillCurrentDate *= 2
                }
            }
        }

        // Checks only the non-8 sum, so this toast also appears when category 8 alone has an
        // amount.
        if (incomeTypeSize <= 0) {
            Toast.makeText(mContext, "No Income added", Toast.LENGTH_LONG).show()
        }

        Log.d(
            "TAG",
            "totalIncomeOfUserTillCurrentDate = ${MYSingleton.totalIncomeOfUserTillCurrentDate} totalIncomeOfuser = ${MYSingleton.totalIncomeOfuser} totalIncomeOfUserIncExistingFunds = ${MYSingleton.totalIncomeOfUserIncExistingFunds} ")
        // A new adapter is built on every reload with the current list and period. Setting an
        // adapter resets the pager, so the selected month's page, month minus one, is restored
        // right after.
        mViewPagerIncomeAdapter = ViewPagerIncomeAdapter(this, dateList, incomeTypeArrayList, finalSelectedType)
        viewPagerIncome.adapter = mViewPagerIncomeAdapter
        viewPagerIncome.currentItem = intSelectedMonth!! - 1
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onResume() {
        super.onResume()
        reloadData()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun reloadData() {
        init()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getTotalForSpentAndBalanceForCategory(pID: Int): Pair<Double, Double> {
        var totalSpent = 0.0
        var totalBalance = 0.0
        var currentDate = currentDate()
        Log.d("TAG", "current Date= $currentDate")
        // This keeps the time and zone text. The later parse with "yyyy-MM-dd" reads only the
        // leading date, because DateFormat.parse(String) ignores trailing text, so only today's
        // date is compared.
        var currentDateDB = currentDate.formatWith("yyyy-MM-dd HH:mm:ss z")
        Log.d("TAG", "current Date in to String= $currentDateDB")

        // Recurring dates are generated up to the last day of the selected month.
        val cal = Calendar.getInstance()
        cal.time = currentDate
        // Same last-day step as in init, but for the selected month. Example: month 2 in a
        // non-leap year sets February 1, adds a month to March 1, and minus one day gives February
        // 28.
        cal.set(intSelectedYear!!, intSelectedMonth!! - 1, 1)
        cal.add(Calendar.MONTH, 1)
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.add(Calendar.DATE, -1)
        val lastDayOfMonthDB = cal.time
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        Log.d("TAG", "Last Day of Month: " + sdf.format(lastDayOfMonthDB))

        var year = intSelectedYear
        var month = intSelectedMonth
        // Only the month and year of dtStart are used below, to filter the generated dates.
        val dtStart = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate.of(year!!, month!!, 1)
        } else {
            TODO("VERSION.SDK_INT < O")
        }
        Log.d("TAG", "dtStart=$dtStart")

        val query =
            "SELECT * FROM tSubCategories WHERE parentId=$pID"
        val data = dbHelper!!.rawQuery(query)!!
        Log.d("TAG", "dataSize=" + data.count)
        data.moveToPosition(-1)
        // Sub-category columns by position: 0 is the id, 3 the amount and 4 the start date.
        while (data.moveToNext()) {
            val pID = data.getInt(0)
            var amount = data.getDouble(3)
            val sDate = data.getString(4)

            // Scaling per period: 400 becomes 100 under Weekly and 200 under Bi-Weekly. Any other
            // label leaves it unchanged.
            val sFrequencyType = finalSelectedType
            if (sFrequencyType == "Weekly") {
                amount /= 4
            }
            if (sFrequencyType == "Bi-Weekly") {
                amount /= 2
            }

            Log.d("TAG", "sDate=$sDate DBExpDate=$sDate")
            val query1 = "SELECT * FROM tNotification WHERE pIDOfMainExpense=$pID"
            val otherData = dbHelper!!.rawQuery(query1)!!
            val otherDataSize = otherData.count
            Log.d("TAG", "otherDataSize=$otherDataSize")
            otherData.moveToPosition(-1)
            var isRequiredData = false
            // Any notification row marks the sub-category as scheduled, even one skipped by the
            // check below, and then its own amount is never added by the fallback.
            while (otherData.moveToNext()) {
                isRequiredData = true
                // Notification columns by position: 3 is the first date, 4 the recurrence code, 5
                // the weekday, 7 the enabled flag, 12 the next recurring date and 15 the early
                // payment end date, which may be empty.
                val dbDate = otherData.getString(3)
                val sRecurringText = otherData.getString(4)
                val sDay = otherData.getInt(5)
                val sEnabled = otherData.getString(7)
                val expDate = otherData.getString(12)
                var recurringAmount = otherData.getDouble(13)
                val earlyPaymentEndDate = otherData.getString(15)


                val isWeekly = finalSelectedType == "Weekly"
                val isBiWeekly = finalSelectedType == "Bi-Weekly"


                // Disabled schedules and schedules with no next recurring date add nothing.
                if (sEnabled != "true" || expDate == "") continue

                recurringAmount = otherData.getDouble(13)
                if (isWeekly) {
                    recurringAmount /= 4
                }
                if (isBiWeekly) {
                    recurringAmount /= 2
                }

                val currentDateFormat = SimpleDateFormat("yyyy-MM-dd")
                var convertDBFormat = ""
                // Normalizes dbDate to yyyy-MM-dd. If parsing fails, convertDBFormat stays empty
                // and the LocalDate.parse below throws DateTimeParseException, which is not caught
                // here.
                try {
                    val date = currentDateFormat.parse(dbDate)
                    convertDBFormat = SimpleDateFormat("yyyy-MM-dd").format(date)
                    Log.d("TAG", "given DB date in other format: $convertDBFormat ")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                var fmt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DateTimeFormatter.ISO_DATE
                } else {
                    TODO("VERSION.SDK_INT < O")
                }
                // dtDB is the walking cursor for generating occurrences and is advanced inside the
                // branches below.
                var dtDB = LocalDate.parse(convertDBFormat, fmt)
                println("String to DB Date converted : $dtDB")
                try {
                    val date = currentDateFormat.parse(dtDB.toString())
                    val convertSimpleDate =
                        SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date)
                    Log.d("TAG", " given DB date in required other format: $convertSimpleDate ")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // sDay 1 to 7 maps Sunday to Saturday, and any other value falls back to Sunday.
                // Only the weekly branch uses it.
                val dow = when (sDay) {
                    1 -> DayOfWeek.SUNDAY
                    2 -> DayOfWeek.MONDAY
                    3 -> DayOfWeek.TUESDAY
                    4 -> DayOfWeek.WEDNESDAY
                    5 -> DayOfWeek.THURSDAY
                    6 -> DayOfWeek.FRIDAY
                    7 -> DayOfWeek.SATURDAY
                    else -> DayOfWeek.SUNDAY
                }

                // Recurrence: "0" weekly, "1" every 15 days, "2" monthly, "3" quarterly
                val arrayListYear = ArrayList<LocalDate>()
                when (sRecurringText) {
                    "0" -> {
                        // Walks day by day from the first date through the last day of the
                        // selected month and keeps only days with weekday dow. When the first
                        // date's weekday differs, the first kept day comes later in that week.
                        val dtEndDate =
                            lastDayOfMonthDB.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

                        val arrayList = ArrayList<LocalDate>()

                        while (dtDB.isAfter(dtEndDate) == false) {
                            if (dtDB.dayOfWeek == dow) {
                                arrayList.add(dtDB)
                            }
                            dtDB = dtDB.plusDays(1)
                        }
                        for (date in arrayList) {
                            arrayListYear.add(date)
                        }
                        Log.d("TAG", "All date out side loop = $arrayListYear")
                        Log.d("TAG", "All date between db to end date for weekly = $arrayList")
                    }
                    "1" -> {
                        val dtEndDate =
                            lastDayOfMonthDB.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

                        val arrayList = java.util.ArrayList<LocalDate>()

                        // Steps of 15 days from the first date, which is included: day 1, then day
                        // 16, then day 31, and so on.
                        while (dtDB.isAfter(dtEndDate) == false) {
                            arrayList.add(dtDB)
                            dtDB = dtDB.plusDays(15)
                        }
                        for (date in arrayList) {
                            arrayListYear.add(date)
                        }
                        Log.d("TAG", "All date out side loop = $arrayListYear")
                        Log.d("TAG", "All date between db to end date for bi weekly = $arrayList")
                    }
                    "2" -> {
                        val dtEndDate =
                            lastDayOfMonthDB.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                        val arrayList = java.util.ArrayList<LocalDate>()

                        // plusMonths clamps, and each step counts from the first date. A start
                        // on the 31st becomes the 28th or 29th in February and returns to the
                        // 31st in longer months.
                        val dtFirstDate = dtDB
                        var monthsAdded = 0L
                        while (dtDB.isAfter(dtEndDate) == false) {
                            arrayList.add(dtDB)
                            dtDB = dtFirstDate.plusMonths(++monthsAdded)
                        }
                        for (date in arrayList) {
                            arrayListYear.add(date)
                        }
                        Log.d("TAG", "All date out side loop = $arrayListYear")
                        Log.d("TAG", "All date between db to end date for monthly = $arrayList")
                    }
                    "3" -> {
                        val dtEndDate =
                            lastDayOfMonthDB.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                        val arrayList = java.util.ArrayList<LocalDate>()

                        // Quarterly steps clamp and count from the first date the same way as the
                        // monthly case. An unknown recurrence code produces no dates and adds nothing.
                        val dtFirstDate = dtDB
                        var monthsAdded = 0L
                        while (dtDB.isAfter(dtEndDate) == false) {
                            arrayList.add(dtDB)
                            monthsAdded += 3
                            dtDB = dtFirstDate.plusMonths(monthsAdded)
                        }
                        for (date in arrayList) {
                            arrayListYear.add(date)
                        }
                        Log.d("TAG", "All date out side loop = $arrayListYear")
                        Log.d("TAG", "All date between db to end date for quaterly = $arrayList")
                    }
                }

                // Generation starts at the schedule's first date, which may be months earlier, so
                // only dates in the selected month and year are kept. Example: a monthly schedule
                // starting on day 10 three months back yields four dates, and only the one in the
                // selected month stays.
                var arrCurrentMonth = ArrayList<String>()
                for (currentDate in arrayListYear) {
                    Log.d("TAG", "date = $currentDate")
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    var outputDateStr = ""
                    try {
                        val date = sdf.parse(currentDate.toString())
                        val convertSimpleDate = SimpleDateFormat("yyyy-MM-dd").format(date)
                        outputDateStr = convertSimpleDate
                        Log.d("TAG", "given date in other format: $outputDateStr")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val fmt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter.ISO_DATE
                    } else {
                        TODO("VERSION.SDK_INT < O")
                    }
                    val dt = LocalDate.parse(outputDateStr, fmt)
                    println("String to Date converted : $dt")

                    if (dt.month == dtStart.month && dt.year == dtStart.year) {
                        arrCurrentMonth.add(dt.toString())
                    }
                }
                Log.d("TAG", "arrCurrentMonth=$arrCurrentMonth")
                var nextRecuringDateAmount = 0.00
                var nextRecuringDateFullAmount = 0.00
                // For each occurrence in the month, the date, the next recurring date, the early
                // payment end date and today are normalized, then compared as LocalDate.
                for (date in arrCurrentMonth) {
                    Log.d(
                        "TAG",
                        "date : $date dtNextRecurringDate : $expDate dtEarlyPaymentEndDate : $earlyPaymentEndDate"
                    )

                    val currentDateFormat = SimpleDateFormat("yyyy-MM-dd")
                    var convertCurrentDateFormat = ""
                    var convertExpDate = ""
                    var convertEarlyPaymentEndDate = ""
                    var currentDateDBUpdatedFormat = ""
                    try {
                        val date1 = currentDateFormat.parse(date)
                        val dateExpDate = currentDateFormat.parse(expDate)
                        val dateEarlyPayDate = if (earlyPaymentEndDate != "") {
                            currentDateFormat.parse(earlyPaymentEndDate)
                        } else {
                            null
                        }
                        val dateCurrentDateDB = currentDateFormat.parse(currentDateDB)
                        val convertSimpleDate =
                            SimpleDateFormat("yyyy-MM-dd").format(date1)
                        val convertExpSimpleDate =
                            SimpleDateFormat("yyyy-MM-dd").format(dateExpDate)
                        val convertEarlyPaySimpleDate = if (dateEarlyPayDate != null) {
                            SimpleDateFormat("yyyy-MM-dd").format(dateEarlyPayDate)
                        } else {
                            ""
                        }
                        val convertCurrentDateDB =
                            SimpleDateFormat("yyyy-MM-dd").format(dateCurrentDateDB)

                        convertCurrentDateFormat = convertSimpleDate
                        convertExpDate = convertExpSimpleDate
                        convertEarlyPaymentEndDate = convertEarlyPaySimpleDate
                        currentDateDBUpdatedFormat = convertCurrentDateDB
                        Log.d(
                            "TAG",
                            "given date in other format: $convertCurrentDateFormat next recurring date in other format: $convertExpDate early payment end date in other format: $convertEarlyPaymentEndDate"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val fmt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DateTimeFormatter.ISO_DATE
                    } else {
                        TODO("VERSION.SDK_INT < O")
                    }
                    var dtCurrentDate = LocalDate.parse(convertCurrentDateFormat, fmt)
                    var dtEarlyPaymentEndDate: LocalDate? = null
                    if (convertEarlyPaymentEndDate != "") {
                        dtEarlyPaymentEndDate = LocalDate.parse(convertEarlyPaymentEndDate, fmt)
                    }
                    var dtExpDate = LocalDate.parse(convertExpDate, fmt)

                    var dtDBUpdatedFormat = LocalDate.parse(currentDateDBUpdatedFormat, fmt)
                    Log.d("TAG", "String to Date converted : given Date=$dtCurrentDate early payment end date=$dtEarlyPaymentEndDate next recurring date=$dtExpDate currentDate=$dtDBUpdatedFormat")

                    // An occurrence counts only if it is strictly before the next recurring date.
                    // The first branch also requires that today is not after the early payment end
                    // date, but when it fails, the else branch adds under the same before-expDate
                    // test. Example: amount 300 under Weekly gives 75; an occurrence on day 5 with
                    // the next date on day 20 adds 75, while a next date on day 5 itself adds
                    // nothing.
                    if (earlyPaymentEndDate != "" && dtDBUpdatedFormat.isAfter(dtEarlyPaymentEndDate) == false && dtCurrentDate.isBefore(
                            dtExpDate
                        )
                    ) {
                        nextRecuringDateAmount = nextRecuringDateAmount.plus(recurringAmount)
                    } else {
                        if (dtCurrentDate.isBefore(dtExpDate)) {
                            nextRecuringDateAmount = nextRecuringDateAmount.plus(recurringAmount)
                        }
                    }
                    if (dtCurrentDate.isBefore(dtExpDate)) {
                        nextRecuringDateFullAmount = nextRecuringDateFullAmount.plus(recurringAmount)
                    }

                }


                // Only positive sums are added, so a schedule whose total is zero or negative
                // leaves both totals unchanged.
                if (nextRecuringDateAmount > 0) {
                    totalSpent += nextRecuringDateAmount
                }
                if (nextRecuringDateFullAmount > 0) {
                    totalBalance += nextRecuringDateFullAmount
                }
            }
            // Each sub-category's notification cursor is closed before the next row is read.
            otherData.close()

            // Sub-categories without notifications count their own amount in the selected month
            if (isRequiredData == false) {
                val currentDateFormat = SimpleDateFormat("yyyy-MM-dd")
                var convertDBFormat = ""
                try {
                    val date = currentDateFormat.parse(sDate)
                    val convertSimpleDate = SimpleDateFormat("yyyy-MM-dd").format(date)
                    convertDBFormat = convertSimpleDate

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var fmt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DateTimeFormatter.ISO_DATE
                } else {
                    TODO("VERSION.SDK_INT < O")
                }
                // An empty sDate gives null, so the sub-category adds nothing. A date in the
                // selected month adds the already-scaled amount to both totals.
                var dtDB = if (sDate != "") LocalDate.parse(convertDBFormat, fmt) else null

                if (sDate != "" && dtDB != null && dtDB.month == dtStart.month && dtDB.year == dtStart.year) {
                    totalSpent += amount
                    totalBalance += amount
                }
            }
        }
        data.close()
        Log.d("TAG", "totalAmountForNormalCurrentMonthExpenses=$totalSpent totalFullAmountForNormalCurrentMonthExpenses=$totalBalance")
        return Pair(totalSpent, totalBalance)
    }

    /**
     * Maps 1 to 12 to fixed English month names and anything else to an empty title.
     */
    private fun getMonthName(monthNum: Int): String {
        when (monthNum) {
            1 -> return "January"
            2 -> return "February"
            3 -> return "March"
            4 -> return "April"
            5 -> return "May"
            6 -> return "June"
            7 -> return "July"
            8 -> return "August"
            9 -> return "September"
            10 -> return "October"
            11 -> return "November"
            12 -> return "December"
            else -> return ""
        }
    }

    /**
     * Current time from a Calendar in the default time zone and locale.
     */
    private fun currentDate(): Date {
        return Calendar.getInstance().time
    }

    /**
     * Formats with the given pattern in the default locale. Here it is used for log output and for
     * currentDateDB.
     */
    private fun Date.formatWith(
        pattern: String,
        locale: Locale = Locale.getDefault()
    ): String = SimpleDateFormat(pattern, locale).format(this)
}
