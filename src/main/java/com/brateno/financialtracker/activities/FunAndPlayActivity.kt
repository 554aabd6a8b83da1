/*
 * Shows one expense category's figures for a chosen month and year: its goal share of the user's
 * income, amounts spent, recurring expenses and remaining balance. It also shows a twelve-page
 * month pager whose adapter depends on which summary card was tapped last. init reads the current
 * month, builds the page labels and the pager, then fetchDataForMainCategory loads the category's
 * goal percentage into gP and hands off to fetchDataForExpense. That method walks the category's
 * child rows, asks checkForRecurringExpenseForPID to total each child's expense entries and
 * notification schedules for the selected month, sums the results into the cards and installs a
 * fresh adapter. The period popup, year popup and month arrows change finalSelectedType,
 * intSelectedYear and intSelectedMonth, which every calculation reads, and then recompute; Weekly
 * divides amounts and income by 4 and Bi-Weekly by 2.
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

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.brateno.financialtracker.CustomViewPager
import com.brateno.financialtracker.Model.EleModel
import com.brateno.financialtracker.Model.EleRecurringModel
import com.brateno.financialtracker.Model.EleSpentModel
import com.brateno.financialtracker.Model.datas
import com.brateno.financialtracker.R
import com.brateno.financialtracker.ViewPagerELERecurringAdapter
import com.brateno.financialtracker.ViewPagerELESpentAdapter
import com.brateno.financialtracker.ViewPagerFPAdapter
import com.brateno.financialtracker.YDelegate
import com.brateno.financialtracker.databinding.ActivityFunAndPlayBinding
import com.brateno.financialtracker.db.DBAssetsHelper

import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FunAndPlayActivity : AppCompatActivity() {

    /**
     * View binding for the layout. onCreate sets it first, and every other method reaches the card
     * views through it, so none of them may run before onCreate.
     */
    private lateinit var binding: ActivityFunAndPlayBinding
    /**
     * Starts at 1, goes up by one on each Next tap and down by one on each Previous tap. The
     * selected month itself is tracked by intSelectedMonth.
     */
    private var currentView = 1
    /**
     * Set to the activity in onCreate and used for the database helper, intents, dialogs and
     * adapters.
     */
    private lateinit var mContext: Context
    /**
     * init looks up the four period and year views. The click listeners force-unwrap them, so
     * initClickListener must be called after init.
     */
    var llType: LinearLayout? = null
    var tvType: TextView? = null
    var llYearType: LinearLayout? = null
    var tvTypeYear: TextView? = null
    /**
     * Period label compared by exact string: "Weekly" divides amounts by 4, "Bi-Weekly" by 2, and
     * any other text, including the initial "Monthly", leaves amounts as stored. The period popup
     * copies it from an entry's text, so those texts must match these strings for the division to
     * happen.
     */
    var finalSelectedType = "Monthly"
    /**
     * Income read from YDelegate.MYSingleton.totalIncomeOfuser in fetchDataForExpense, already
     * divided for the selected period, and passed to the FP pager adapter.
     */
    private var TotalIncome = 0.0
    private var TotalGoalAmount = 0.0
    /**
     * Goal amount minus the selected month's spent total. fetchDataForExpense adds the budget
     * total to it for the balance card.
     */
    private var TotalBalAmount = 0.0
    /**
     * Copied at the end of fetchDataForExpense from the local budget sum of the same name, which
     * shadows this field inside that method.
     */
    private var TotalBudgetAmount = 0.0
    private var calculatedNewIncome = 0.0
    /**
     * Goal percentage of the last row read by fetchDataForMainCategory. If the query returns no
     * rows, it keeps its previous value, initially 0, which makes the goal amount 0.
     */
    private var gP = 0
    /**
     * Selected year and month (month 1 to 12). init sets them to the current ones, and the arrows
     * and the year popup change them. Every use force-unwraps them, and no assignment in this
     * class stores null.
     */
    private var intSelectedYear: Int? = 0
    private var intSelectedMonth: Int? = 0
    /**
     * Twelve month labels, one per pager page. Page index i is month i + 1, which is why the pager
     * item is set to intSelectedMonth - 1.
     */
    private var dateList = ArrayList<String>()
    /**
     * fetchDataForExpense replaces these on each call. The recurring and spent lists are filled
     * inside checkForRecurringExpenseForPID, which appends to whichever list the field holds at
     * that moment.
     */
    private var FPArrayList = ArrayList<EleModel>()
    private var FPRecurringArrayList = ArrayList<EleRecurringModel>()
    private var FPSpentArrayList = ArrayList<EleSpentModel>()
    /**
     * Each fetch creates only one of these adapters, chosen by from; the others keep an adapter
     * from an earlier fetch or stay uninitialized.
     */
    private lateinit var mViewPagerFPAdapter: ViewPagerFPAdapter
    private lateinit var mViewPagerELERecurringAdapter: ViewPagerELERecurringAdapter
    private lateinit var mViewPagerELESpentAdapter: ViewPagerELESpentAdapter
    /**
     * Pager found in init. The arrow listeners and fetchDataForExpense move it to page
     * intSelectedMonth - 1.
     */
    private lateinit var viewPagerFP: CustomViewPager
    /**
     * Each current-month recurring schedule appends its map text here and to arrBudgetAmounts
     * below.
     */
    private val arrSpentAmounts = ArrayList<String>()
    private val arrBudgetAmounts = ArrayList<String>()
    /**
     * Which summary card was tapped last: "spent", "recurring" and "FP" pick the matching pager
     * adapter, and the initial "none" falls through to the FP adapter.
     */
    private var from = "none"
    /**
     * Created in onCreate before init, because init's fetches query it at once.
     */
    private var dbHelper: DBAssetsHelper? = null
    /**
     * Kept so that init can detach the previous listener before attaching a new one instead of
     * stacking them. init runs again on resume, after the period popup closes and after a new
     * expense type is saved.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Order matters: the binding must exist before any view access, dbHelper before init because
     * init queries the database, and init before initClickListener because the listeners
     * force-unwrap views that init looks up. onResume calls init again right after this, so the
     * first start fetches twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFunAndPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mContext = this

        dbHelper = DBAssetsHelper(mContext)

        init()
        initClickListener()
    }

    private fun init() {
        // Called before the fetches below, because fetchDataForExpense reads
        // YDelegate.MYSingleton.totalIncomeOfuser.
        YDelegate.MYSingleton.fetchDataForIncome(mContext)
        llType = findViewById<View>(R.id.ll_type_FP) as LinearLayout?
        tvType = findViewById<View>(R.id.tv_type_FP) as TextView?

        llYearType = findViewById<View>(R.id.ll_type_year) as LinearLayout?
        tvTypeYear = findViewById<View>(R.id.tv_type_year) as TextView?

        val calendar1: Date = currentDateTime()

        Log.d("TAG", "current Date= $calendar1")
        Log.d(
            "TAG",
            "current Date in to String= " + formatDateTime(calendar1, "yyyy/MM/dd HH:mm:ss")
        )

        // Finds the last day of the current month: move one month ahead, set day 1, then step back
        // one day. From the 31st of a month followed by a 30-day month, adding a month clamps to
        // the 30th, day 1 gives the 1st of that next month, and one day back returns the 31st.
        val cal: Calendar = Calendar.getInstance()
        cal.time = calendar1
        cal.add(Calendar.MONTH, 1)
        cal[Calendar.DATE] = 1
        cal.add(Calendar.DATE, -1)
        val lastDayOfMonth: Date = cal.time
        val sdf: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        println("Last Day of Month: " + sdf.format(lastDayOfMonth))

        // Date.year counts years since 1900 and Date.month is zero-based, hence the +1900 and +1.
        // The date lies in the current month, so these give the current year and month; month
        // index 0 becomes 1 for January.
        intSelectedYear = lastDayOfMonth.year + 1900
        Log.d("TAG", "intSelectedYear = $intSelectedYear")
        intSelectedMonth = lastDayOfMonth.month + 1
        Log.d("TAG", "intSelectedMonth = $intSelectedMonth")

        binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
        binding.ivPrevious.setEnabled(true)
        binding.ivNext.setEnabled(true)
        // Previous starts disabled in January. The fetch below re-enables both arrows whenever the
        // category has at least one child row, because checkForRecurringExpenseForPID enables them
        // on each call.
        if (intSelectedMonth!! <= 1) {
            binding.ivPrevious.setEnabled(false)
        }
        if (!(intSelectedMonth!! < 12 && (intSelectedMonth!! < lastDayOfMonth.month || intSelectedYear != calendar1.year + 1900))) {
            binding.ivNext.setEnabled(false)
        }

        // The year label shows the current year, and the year popup later compares this text
        // against its entries.
        tvTypeYear!!.text = (calendar1.year + 1900).toString()

        // Replaced rather than appended to, so repeated init calls keep exactly twelve labels.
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

        // Pages are changed from code by the arrow listeners and fetchDataForExpense;
        // disableScroll(true) is set once here.
        viewPagerFP = findViewById<View>(R.id.viewPagerFP) as CustomViewPager
        viewPagerFP.disableScroll(true)

        // Reads gP and then runs fetchDataForExpense, which installs an adapter and selects the
        // current month's page. On repeated init calls, the previous page listener is still
        // attached during this fetch and is removed only afterwards.
        fetchDataForMainCategory()

        pageChangeListener?.let { viewPagerFP.removeOnPageChangeListener(it) }
        pageChangeListener = object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Hides Previous on the first page and Next on the last. This sets visibility, while
            // the arrows' enabled state is set elsewhere. With twelve labels, position 0 hides
            // Previous and position 11 hides Next.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.ivPrevious.visibility = View.INVISIBLE
                } else {
                    binding.ivPrevious.visibility = View.VISIBLE
                }
                // adapter!! holds because fetchDataForExpense sets an adapter in every branch of
                // its when, before this listener is attached.
                if (position < viewPagerFP.adapter!!.count - 1) {
                    binding.ivNext.visibility = View.VISIBLE
                } else {
                    binding.ivNext.visibility = View.INVISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        viewPagerFP.addOnPageChangeListener(pageChangeListener!!)
    }

    private fun initClickListener() {
        // Opens the dashboard and finishes this activity so it leaves the back stack.
        binding.ivBack.setOnClickListener {
            startActivity(Intent(mContext, DashboardActivity::class.java))
            finish()
        }
        // Full-screen period popup. The entry equal to the current label is hidden and
        // selectedType starts as that label. An entry tap replaces selectedType and dismisses the
        // popup, and the dismiss listener applies whatever selectedType holds.
        llType!!.setOnClickListener {

            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView: View = inflater.inflate(R.layout.another_view, null)

            // create the popup window
            val width = LinearLayout.LayoutParams.MATCH_PARENT
            val height = LinearLayout.LayoutParams.MATCH_PARENT
            val popupWindow = PopupWindow(popupView, width, height)

            popupWindow.elevation = 10.0f
            // need to make sure users are on android m (api version 23 or sdk 6.0) or higher.
            if (Build.VERSION.SDK_INT >= 23) {
                val slideIn = Slide()
                slideIn.slideEdge = Gravity.TOP
                popupWindow.enterTransition = slideIn

                val slideOut = Slide()
                slideOut.slideEdge = Gravity.TOP
                popupWindow.exitTransition = slideOut
            }

            val tv_monthly: TextView = popupView.findViewById(R.id.tv_monthly)
            val tv_weekly: TextView = popupView.findViewById(R.id.tv_weekly)
            val tv_bi_weekly: TextView = popupView.findViewById(R.id.tv_bi_weekly)
            val linear_layout: LinearLayout = popupView.findViewById(R.id.linear_layout)
            // Tapping the popup's background layout dismisses it, which still runs the dismiss
            // listener with the unchanged selection.
            linear_layout.setOnClickListener { popupWindow.dismiss() }

            var selectedType: String
            // Label text that matches neither the monthly nor the weekly entry falls to the last
            // branch, which hides the bi-weekly entry and takes its text.
            if (tvType!!.text.toString() == tv_monthly.text.toString()) {
                tv_monthly.visibility = View.GONE
                selectedType = tv_monthly.text.toString()
            } else if (tvType!!.text.toString() == tv_weekly.text.toString()) {
                tv_weekly.visibility = View.GONE
                selectedType = tv_weekly.text.toString()
            } else {
                tv_bi_weekly.visibility = View.GONE
                selectedType = tv_bi_weekly.text.toString()
            }

            // Each entry only records its text and dismisses. Applying the choice is left to the
            // dismiss listener, so every way of closing the popup goes through one path.
            tv_monthly.setOnClickListener { v ->
                selectedType = tv_monthly.text.toString()
                popupWindow.dismiss()
            }
            tv_weekly.setOnClickListener{v ->
                selectedType = tv_weekly.text.toString()
                popupWindow.dismiss()
            }
            tv_bi_weekly.setOnClickListener{ v ->
                selectedType = tv_bi_weekly.text.toString()
                popupWindow.dismiss()
            }

            // apply the selection whenever the popup window closes
            popupWindow.setOnDismissListener {
               // Runs on every dismissal, so init reruns even when the period is unchanged. init
               // resets the month, year and year label to the current ones and rereads the
               // category, so a month or year picked earlier is lost after a period change.
               tvType!!.text = selectedType
               finalSelectedType = selectedType
               Log.d("TAG","finalSelectedType="+finalSelectedType)

                init()
            }

            // Animates upcoming layout changes inside clMain. The cast result is force-unwrapped,
            // so clMain must be present in the layout.
            TransitionManager.beginDelayedTransition((binding.clMain as ViewGroup?)!!)

            // show the popup window
            popupWindow.showAtLocation(binding.clMain, Gravity.TOP, 0, 0)
        }

        // Full-screen year popup with four year entries. It follows the same pattern as the period
        // popup: hide the current entry, record a tap, apply the choice on dismiss.
        llYearType!!.setOnClickListener {

            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView: View = inflater.inflate(R.layout.another_year_view, null)

            // create the popup window
            val width = LinearLayout.LayoutParams.MATCH_PARENT
            val height = LinearLayout.LayoutParams.MATCH_PARENT
            val popupWindow = PopupWindow(popupView, width, height)

            popupWindow.elevation = 10.0f
            // need to make sure users are on android m (api version 23 or sdk 6.0) or higher.
            if (Build.VERSION.SDK_INT >= 23) {
                val slideIn = Slide()
                slideIn.slideEdge = Gravity.TOP
                popupWindow.enterTransition = slideIn

                // Slide animation for when a view or window has been removed
                val slideOut = Slide()
                slideOut.slideEdge = Gravity.TOP
                popupWindow.exitTransition = slideOut
            }

            val tv_year_2022: TextView = popupView.findViewById(R.id.tv_year_2022)
            val tv_year_2021: TextView = popupView.findViewById(R.id.tv_year_2021)
            val tv_year_2020: TextView = popupView.findViewById(R.id.tv_year_2020)
            val tv_year_2019: TextView = popupView.findViewById(R.id.tv_year_2019)
            val linear_layout: LinearLayout = popupView.findViewById(R.id.linear_layout)
            linear_layout.setOnClickListener { popupWindow.dismiss() }

            var selectedType: String
            // A label matching none of the first three entries falls to the last branch, which
            // hides the fourth entry and takes its text.
            if (tvTypeYear!!.text.toString() == tv_year_2022.text.toString()) {
                tv_year_2022.visibility = View.GONE
                selectedType = tv_year_2022.text.toString()
            } else if (tvTypeYear!!.text.toString() == tv_year_2021.text.toString()) {
                tv_year_2021.visibility = View.GONE
                selectedType = tv_year_2021.text.toString()
            } else if (tvTypeYear!!.text.toString() == tv_year_2020.text.toString()) {
                tv_year_2020.visibility = View.GONE
                selectedType = tv_year_2020.text.toString()
            } else {
                tv_year_2019.visibility = View.GONE
                selectedType = tv_year_2019.text.toString()
            }

            tv_year_2022.setOnClickListener { v ->
                selectedType = tv_year_2022.text.toString()
                popupWindow.dismiss()
            }
            tv_year_2021.setOnClickListener { v ->
                selectedType = tv_year_2021.text.toString()
                popupWindow.dismiss()
            }
            tv_year_2020.setOnClickListener { v ->
                selectedType = tv_year_2020.text.toString()
                popupWindow.dismiss()
            }
            tv_year_2019.setOnClickListener { v ->
                selectedType = tv_year_2019.text.toString()
                popupWindow.dismiss()
            }
            // apply the selection whenever the popup window closes
            popupWindow.setOnDismissListener {
                // Unlike the period popup, this keeps the selected month and gP and only
                // recomputes the expense figures. Text that is not a whole number leaves
                // intSelectedYear unchanged, while the label still shows that text.
                tvTypeYear!!.text = selectedType
                intSelectedYear = selectedType.toIntOrNull() ?: intSelectedYear
                fetchDataForExpense()
            }

            TransitionManager.beginDelayedTransition((binding.clMain as ViewGroup?)!!)

            // show the popup window
            popupWindow.showAtLocation(binding.clMain, Gravity.TOP, 0, 0)
        }

        // Months wrap across years. Next from December goes to January and increments the year.
        // The pager moves to the selected month's page and currentView follows it.
        binding.ivNext.setOnClickListener {
            if (intSelectedMonth!! < 12) {
                intSelectedMonth = intSelectedMonth!! + 1
            } else {
                intSelectedMonth = 1
                intSelectedYear = intSelectedYear!! + 1
                tvTypeYear!!.text = intSelectedYear.toString()
            }
            // Both arrows are re-enabled after every step, because months wrap into the next or
            // previous year and there is no end to block.
            binding.ivPrevious.setEnabled(true)
            binding.ivNext.setEnabled(true)

            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)

            // Recomputes for the new month and year before moving the pager. The fetch itself also
            // sets the pager to this month's page.
            fetchDataForExpense()

            viewPagerFP.setCurrentItem(intSelectedMonth!! - 1, true)
            currentView++
        }

        // From January the month becomes 12 and the year drops by one, so January of year Y steps
        // to December of year Y - 1 and the year label follows.
        binding.ivPrevious.setOnClickListener {
            if (intSelectedMonth!! > 1) {
                intSelectedMonth = intSelectedMonth!! - 1
            } else {
                intSelectedMonth = 12
                intSelectedYear = intSelectedYear!! - 1
                tvTypeYear!!.text = intSelectedYear.toString()
            }
            binding.ivPrevious.setEnabled(true)
            binding.ivNext.setEnabled(true)

            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)

            fetchDataForExpense()

            viewPagerFP.setCurrentItem(intSelectedMonth!! - 1, true)
            currentView--
        }

        // The goal and balance cards open their own screens. When the user comes back, onResume
        // reruns init.
        binding.clGoal.setOnClickListener {
            startActivity(Intent(mContext, AllocationGoalsActivity::class.java))
        }
        binding.clBalance.setOnClickListener {
            startActivity(Intent(mContext, BalanceActivity::class.java))
        }
        // The three summary cards set from and refetch starting from the main category. This
        // rereads gP and gives the pager the adapter that matches the tapped card.
        binding.clRecurringExpenses.setOnClickListener {
            from = "recurring"
            fetchDataForMainCategory()
        }

        binding.clSpent.setOnClickListener {
            from = "spent"
            fetchDataForMainCategory()
        }
        binding.clTitle.setOnClickListener {
            from = "FP"
            fetchDataForMainCategory()
        }
        binding.ivAdd.setOnClickListener { addExpenseDialog() }
    }

    override fun onResume() {
        super.onResume()
        // Reruns init, which resets the month and year to the current ones and recomputes
        // everything. Figures changed on the goal or balance screens therefore show on return.
        reloadData()
    }

    override fun onBackPressed() {
        // super performs the normal back action first; the dashboard is then started and finish
        // closes this activity.
        super.onBackPressed()
        startActivity(Intent(mContext, DashboardActivity::class.java))
        finish()
    }

    /**
     * Reads the tCategory row with pID 2 and keeps its goal percentage column in gP and in the
     * percent label. With several rows the last one wins; with none, gP and the label keep their
     * earlier values. It always ends by calling fetchDataForExpense.
     */
    private fun fetchDataForMainCategory() {
        val cursor = dbHelper!!.rawQuery("SELECT * FROM tCategory WHERE pID=2")!!

        Log.d("TAG", "FPSize=" + cursor.count)
        // Positions the cursor before the first row, so the moveToNext loop visits every row
        // starting from the first.
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            val pID: Int = cursor.getInt(0)
            val expenseOrIncome = cursor.getString(1)
            val parentID: Int = cursor.getInt(2)
            val fName = cursor.getString(3)
            val fImage = cursor.getString(4)
            val fDescription = cursor.getString(5)
            val goalPercentage: Int = cursor.getInt(6)
            val amount: Double = cursor.getDouble(7)

            Log.d(
                "TAG",
                "pID=$pID expenseOrIncome=$expenseOrIncome parentID=$parentID fName=$fName fImage=$fImage fDescription=$fDescription goalPercentage=$goalPercentage amount=$amount"
            )
            binding.tvGoalPercent.setText("$goalPercentage%")

            gP = goalPercentage
        }
        cursor.close()
        fetchDataForExpense()
    }

    /**
     * Builds the figures for the selected month, year and period. Each tCategory row with parentID
     * 2 is scaled, passed to checkForRecurringExpenseForPID for its entries and schedules, and
     * summed. The cards are then written, and a new adapter chosen by from is installed with the
     * month's page selected.
     */
    private fun fetchDataForExpense() {
        // Snapshot of gP from the last fetchDataForMainCategory. The year popup and the arrows
        // call this method directly, so they reuse that percentage.
        val goalPercentage: Int = gP

        val cursor = dbHelper!!.rawQuery("SELECT * FROM tCategory WHERE parentID=2")!!

        Log.d("TAG", "ELESize=" + cursor.count)
        // The helper appends to the recurring and spent lists, so all three lists must be replaced
        // before the loop; otherwise items from the previous month would remain.
        FPArrayList = ArrayList<EleModel>()
        FPRecurringArrayList = ArrayList<EleRecurringModel>()
        FPSpentArrayList = ArrayList<EleSpentModel>()

        // Per-fetch sums across all child rows. The local TotalBudgetAmount shadows the field and
        // is copied into it near the end.
        var totalAmountForNormalCurrentMonthRecurringExpenses_ = 0.0
        var totalAmountForNormalCurrentMonthExpenses_ = 0.0
        var TotalAmount = 0.0
        var TotalBudgetAmount = 0.0
        var TotalMonthExpense = 0.0
        var preBudgetAmt = 0.0

        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            val pID: Int = cursor.getInt(0)
            val expenseOrIncome = cursor.getString(1)
            val parent_ID: Int = cursor.getInt(2)
            val fName = cursor.getString(3)
            val fImage = cursor.getString(4)
            val fDescription = cursor.getString(5)
            val goalPercentage: Int = cursor.getInt(6)
            var amount: Double = cursor.getDouble(7)
            val ifRepeating = cursor.getString(8)
            var budget_amount: Double = cursor.getDouble(9)

            // Scaling example: a stored amount of 400 becomes 100 for Weekly and 200 for
            // Bi-Weekly. The budget amount below follows the same rule.
            if (finalSelectedType == "Weekly") {
                amount /= 4.0
            }
            if (finalSelectedType == "Bi-Weekly") {
                amount /= 2.0
            }
            if (finalSelectedType == "Weekly") {
                budget_amount /= 4.0
            }
            if (finalSelectedType == "Bi-Weekly") {
                budget_amount /= 2.0
            }

            // pID is passed twice: once as the key for the tSubCategories query, and once as
            // subCategId, which is stored in the spent and recurring models.
            val otherData = checkForRecurringExpenseForPID(
                pID,
                pID, expenseOrIncome, parent_ID, fName
            )
            // Destructuring is by position, so these names must follow the argument order of the
            // datas constructor in checkForRecurringExpenseForPID's return.
            val (isRecurringExpense, isNotificationAdded, preBudgetAmtOfPID,
                totalAmountForNormalCurrentMonthExpenses,
                totalAmountForNormalCurrentMonthRecurringExpenses,
                totalMonthExpense, piggyBankImg, nextPaymentDate) = otherData

            // The helper sums this amount from unscaled columns, so the period division is applied
            // once, here.
            var preBudgetAmt2: Double = preBudgetAmtOfPID

            if (finalSelectedType == "Weekly") {
                preBudgetAmt2 /= 4.0
            }
            if (finalSelectedType == "Bi-Weekly") {
                preBudgetAmt2 /= 2.0
            }

            // This child row's spent, recurring and whole-month totals add into the screen-wide
            // sums.
            totalAmountForNormalCurrentMonthExpenses_ += totalAmountForNormalCurrentMonthExpenses
            totalAmountForNormalCurrentMonthRecurringExpenses_ += totalAmountForNormalCurrentMonthRecurringExpenses
            TotalMonthExpense += totalMonthExpense

            // One model per child row, holding that row's month total, its scaled budget, its
            // piggy-bank icon name and its first next payment date.
            val eleModel = EleModel(
                pID, expenseOrIncome, parent_ID, fName, goalPercentage, totalMonthExpense,
                budget_amount, piggyBankImg, nextPaymentDate
            )
            FPArrayList.add(eleModel)

            TotalAmount += amount
            preBudgetAmt += preBudgetAmt2
            TotalBudgetAmount += budget_amount
        }
        cursor.close()

        // Income is read after the loop from the singleton that init's fetchDataForIncome call
        // prepares, then scaled like the other amounts.
        TotalIncome = YDelegate.MYSingleton.totalIncomeOfuser

        if (finalSelectedType == "Weekly") {
            TotalIncome /= 4.0
        }
        if (finalSelectedType == "Bi-Weekly") {
            TotalIncome /= 2.0
        }
        // Example: an income of 3000 with gP 20 gives a goal of 600; in Weekly mode the income
        // becomes 750 and the goal 150.
        TotalGoalAmount = TotalIncome * goalPercentage / 100
        // Share of the goal used by recurring expenses, in percent: 150 recurring against a goal
        // of 600 gives 25. A goal of 0 yields NaN or infinity, which is shown as 0.
        var RPreview = 100 * totalAmountForNormalCurrentMonthRecurringExpenses_ / TotalGoalAmount
        if (RPreview.isNaN() || RPreview.isInfinite()) {
            RPreview = 0.0
        }
        var goalAmount = TotalGoalAmount
        val goalPreview = (TotalGoalAmount - (TotalAmount - preBudgetAmt)) * 100 / goalAmount
        if (goalPreview.isNaN()) {
        } else {
        }
        // Spent card: entries without schedules dated in the month, plus the paid-on part of
        // recurring schedules, as summed by checkForRecurringExpenseForPID.
        binding.tvSpentAmount.setText(
            YDelegate.MYSingleton.addFraction(totalAmountForNormalCurrentMonthExpenses_).toString()
        )
        // Text color is paid_btn_color when something was spent and white when the total is
        // exactly 0.
        binding.tvSpentAmount.setTextColor(this@FunAndPlayActivity.resources.getColor(R.color.paid_btn_color))
        if (totalAmountForNormalCurrentMonthExpenses_ == 0.0) {
            binding.tvSpentAmount.setTextColor(this@FunAndPlayActivity.resources.getColor(R.color.white))
        }

        binding.tvRecurringExpensesAmount.setText(
            YDelegate.MYSingleton.addFraction(totalAmountForNormalCurrentMonthRecurringExpenses_).toString()
        )
        // The "#" pattern prints no decimals, and DecimalFormat rounds half-even by default, so
        // 12.5 shows as "12" and 13.5 as "14".
        val decimalFormat = DecimalFormat("#")
        val formatRPreview = decimalFormat.format(RPreview)
        binding.tvRecurringExpensesPercent.setText("$formatRPreview%")

        // Goal minus spent, for example 600 - 250 = 350. The balance card then adds the budget
        // total, so a budget sum of 100 shows 450.
        TotalBalAmount = goalAmount - totalAmountForNormalCurrentMonthExpenses_

        val balanceAmount = TotalBalAmount + TotalBudgetAmount

        binding.tvBalanceAmount.setText(YDelegate.MYSingleton.addFraction(balanceAmount).toString())
        binding.tvBalanceAmount.setTextColor(this@FunAndPlayActivity.resources.getColor(R.color.balance_color))

        // Balance color: balance_color when positive, paid_btn_color when negative, white when
        // exactly 0.
        if (balanceAmount < 0.0) {
            binding.tvBalanceAmount.setTextColor(this@FunAndPlayActivity.resources.getColor(R.color.paid_btn_color))
        } else if (balanceAmount == 0.0) {
            binding.tvBalanceAmount.setTextColor(this@FunAndPlayActivity.resources.getColor(R.color.white))
        }

        // Publishes the local budget sum into the field of the same name.
        this.TotalBudgetAmount = TotalBudgetAmount
        TotalGoalAmount = calculatedNewIncome * goalPercentage / 100
        // The goal card shows goalAmount, the income times gP share computed after the loop.
        binding.tvGoalAmount.setText(YDelegate.MYSingleton.addFraction(goalAmount).toString())

        Log.d("TAG", "FPArrayList=$FPArrayList")
        Log.d("TAG", "FPRecurringArrayList=$FPRecurringArrayList")
        Log.d("TAG", "FPSpentArrayList=$FPSpentArrayList")

        // Adapter choice by from: "spent" shows the spent entries with the spent total,
        // "recurring" shows the recurring schedules with the recurring total, and "FP" or anything
        // else shows the per-child models with the period income and month total. Each fetch
        // creates a new adapter.
        when (from) {
            "spent" -> {
                mViewPagerELESpentAdapter = ViewPagerELESpentAdapter(
                    mContext, dateList, "FPSpent",
                    FPSpentArrayList, totalAmountForNormalCurrentMonthExpenses_
                )
                viewPagerFP.setAdapter(mViewPagerELESpentAdapter)
            }
            "recurring" -> {
                mViewPagerELERecurringAdapter = ViewPagerELERecurringAdapter(
                    mContext, dateList, "FP",
                    FPRecurringArrayList, totalAmountForNormalCurrentMonthRecurringExpenses_
                )
                viewPagerFP.setAdapter(mViewPagerELERecurringAdapter)
            }
            "FP" -> {
                mViewPagerFPAdapter = ViewPagerFPAdapter(
                    mContext, dateList, finalSelectedType, FPArrayList,
                    TotalIncome, "FP", TotalMonthExpense
                )
                viewPagerFP.setAdapter(mViewPagerFPAdapter)
            }
            else -> {
                mViewPagerFPAdapter = ViewPagerFPAdapter(
                    mContext, dateList, finalSelectedType, FPArrayList,
                    TotalIncome, "FP", TotalMonthExpense
                )
                viewPagerFP.setAdapter(mViewPagerFPAdapter)
            }
        }
        // Selects the selected month's page, 0 for January through 11 for December, matching
        // dateList.
        viewPagerFP.currentItem = intSelectedMonth!! - 1
    }

    /**
     * Current moment, taken from a Calendar in the device's default time zone.
     */
    private fun currentDateTime(): Date {
        return Calendar.getInstance().time
    }

    private fun formatDateTime(date: Date, pattern: String, locale: Locale = Locale.getDefault()): String {
        return SimpleDateFormat(pattern, locale).format(date)
    }

    /**
     * For one category pID, reads its tSubCategories entries and, for each entry, its
     * tNotification schedules. An entry with no schedule rows counts as a normal expense when its
     * sDate falls in the selected month. A schedule with isRecurring "true" and a next recurring
     * date has its occurrences generated up to the end of the selected year; those in the selected
     * month are split into paid on and paid off and added to the totals. Totals return as one
     * datas value, while the spent and recurring models go straight into the activity's lists.
     */
    private fun checkForRecurringExpenseForPID(
        pID: Int, subCategId: Int, expenseOrIncome: String,
        parentID: Int, fName: String
    ): datas {
        var destinationDate: Date
        val now = currentDateTime()
        Log.d("TAG", "current Date= $now")
        // Formatted with the same pattern the schedule dates use, so the formatter below can parse
        // it. The yyyy-MM-dd parsers further down read only its leading date part.
        val dtCurrentDate = formatDateTime(now, "yyyy-MM-dd HH:mm:ss z")
        Log.d("TAG", "current Date in to String= $dtCurrentDate")

        var nextPaymentDate: String
        val arrNextPaymentDate = ArrayList<String>()

        var isRecurringExpense = false
        var isNotificationAdded = false
        var preBudgetAmt = 0.0
        var totalAmountForNormalCurrentMonthExpenses = 0.0
        var totalAmountForNormalCurrentMonthRecurringExpenses = 0.0

        // LocalDate needs API level 26. dtStart is the first day of the selected month, and only
        // its month and year are used to pick the month's occurrences and entries.
        val dtStart: LocalDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate.of(intSelectedYear!!, intSelectedMonth!!, 1)
        } else {
            TODO("VERSION.SDK_INT < O")
        }
        Log.d("TAG", "dtStart=$dtStart")

        // Counted across all entries of this category and used after the loop to pick the
        // piggy-bank icon.
        var countPaidOn = 0
        var countPaidOff = 0
        var countNormalMonth = 0
        // Entries of this category: column 3 is the amount and column 4 the entry date sDate.
        val cursor = dbHelper!!.rawQuery("SELECT * FROM tSubCategories WHERE parentID=" + pID)!!
        var iTotalMonthExpense = 0.0

        Log.d("TAG", "dataSize=" + cursor.count)
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            var db_ExpenseAmount = 0.0
            val pId = cursor.getInt(0)
            val parentId = cursor.getInt(1)
            val fName2 = cursor.getString(2)
            db_ExpenseAmount = cursor.getDouble(3)
            val sDate = cursor.getString(4)

            Log.d(
                "TAG",
                "currentPId=" + pId + " parentID=" + parentId + " fName=" + fName2 + " amount=" + db_ExpenseAmount
                        + " sDate=" + sDate
            )
            // Only this copy is scaled; preBudgetAmt below rereads column 3 unscaled.
            if (finalSelectedType == "Weekly") {
                db_ExpenseAmount /= 4.0
            }
            if (finalSelectedType == "Bi-Weekly") {
                db_ExpenseAmount /= 2.0
            }

            // Schedule rows attached to this entry; finding any row marks the entry as scheduled.
            val otherDataCursor = dbHelper!!.rawQuery(
                "SELECT * FROM tNotification WHERE pIDOfMainExpense=" + pId
            )!!

            Log.d("TAG", "otherDataSize=" + otherDataCursor.count)
            otherDataCursor.moveToPosition(-1)
            // stays true when the expense has no notification rows
            var runLoopOnce = true
            // Columns are read by index, so the column order of tNotification must match these
            // positions.
            while (otherDataCursor.moveToNext()) {
                val pId_ = otherDataCursor.getInt(0)
                val startTime = otherDataCursor.getString(1)
                val time = otherDataCursor.getString(2)
                val dtStrtDate = otherDataCursor.getString(3)
                val type = otherDataCursor.getString(4)
                val day = otherDataCursor.getInt(5)
                val notificationONOFF =
                    otherDataCursor.getString(6)
                val isRecurring = otherDataCursor.getString(7)
                val isAutomaticWithdrawalOnOFF =
                    otherDataCursor.getString(8)
                val ismarkAsPaidONOFF = otherDataCursor.getString(9)
                val strIDfromCalendar = otherDataCursor.getString(10)
                val pIDOfMainExpense = otherDataCursor.getInt(11)
                val nextRecurringDate =
                    otherDataCursor.getString(12)
                val recurringAmount = otherDataCursor.getDouble(13)
                val dtEndDate = otherDataCursor.getString(14)
                val earlyPaymentendDate =
                    otherDataCursor.getString(15)

                Log.d(
                    "TAG",
                    "pId=$pId_ startDate=$startTime time=$time actualDate=$dtStrtDate type=$type  weekDay=$day" +
                            "  isNotificationOn=$notificationONOFF  isRecurring=$isRecurring  isAutomaticWithDrawal=$isAutomaticWithdrawalOnOFF" +
                            "  isMarkAsPaid=$ismarkAsPaidONOFF  eventIdentifier=$strIDfromCalendar" +
                            "  pIDOfMainExpense=$pIDOfMainExpense  nextRecurringDate=$nextRecurringDate  recurringAmtDB=$recurringAmount" +
                            "  endDate=$dtEndDate  earlyPaymentEndDate=$earlyPaymentendDate"
                )

                // initializing boolean flags
                val weekly = finalSelectedType == "Weekly"
                val biWeekly = finalSelectedType == "Bi-Weekly"

                // creating last date of the given year
                val cal1 = Calendar.getInstance()
                val dtDateFormatText: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                var dtStrtDate_: Date? = null

                // An empty start date leaves dtStrtDate_ null, and a parse failure leaves
                // destinationDate at the current moment. Either way, cal1's year and day of year
                // are overwritten next, so strdtLastDate depends only on intSelectedYear.
                if (dtStrtDate != "" && dtStrtDate.isNotEmpty()) {
                    destinationDate = Date()
                    try {
                        destinationDate = dtDateFormatText.parse(dtStrtDate)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    Log.d("TAG", "end Date= $destinationDate")
                    dtStrtDate_ = destinationDate
                }

                cal1.time = dtStrtDate_ ?: Date()
                cal1[Calendar.YEAR] = intSelectedYear!!
                // DAY_OF_YEAR's actual maximum is 365, or 366 in a leap year, which puts the
                // calendar on the last day of the selected year. With the end-of-day time, this
                // gives the 31st of December at 23:59:59.999 of that year.
                cal1[Calendar.DAY_OF_YEAR] = cal1.getActualMaximum(Calendar.DAY_OF_YEAR)
                setTimeToEndofDay(cal1)
                val strdtLastDate: Date = cal1.time

                Log.d("TAG", "last date of year = $strdtLastDate")

                // Only open-ended schedules, with a next date and no end date, supply a candidate
                // next payment date; the first one collected becomes nextPaymentDate.
                if (nextRecurringDate != "" && (dtEndDate == "")) {
                    Log.d("TAG", "dtEndDate : $dtEndDate")
                    arrNextPaymentDate.add(nextRecurringDate)
                }

                // isRecurring is stored as text and must equal "true". A schedule without a next
                // recurring date skips all occurrence work but still marks the entry as scheduled.
                if (isRecurring.equals("true") && nextRecurringDate != "") {

                    // Column 13 is read again and scaled for the period, while recurringAmount
                    // above stays unscaled.
                    var recurringAmount_: Double = otherDataCursor.getDouble(13)

                    if (finalSelectedType == "Weekly") {
                        recurringAmount_ /= 4.0
                    }
                    if (finalSelectedType == "Bi-Weekly") {
                        recurringAmount_ /= 2.0
                    }

                    val nextRDate: String = nextRecurringDate.toString()
                    val dtDBDatee: String = dtStrtDate.toString()

                    // LocalDate and DateTimeFormatter need API level 26. The three parses below
                    // sit outside any try, so nextRecurringDate and dtStrtDate must match this
                    // pattern, including a zone name, or the exception leaves the method.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        //String to LocalDate Conversions
                        val formatter: DateTimeFormatter =
                            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")

                        // next recurring date
                        val nextRecurringLocalDate: LocalDate =
                            LocalDate.parse(nextRDate, formatter)

                        //current date
                        val currentDate: LocalDate =
                            LocalDate.parse(dtCurrentDate, formatter)

                        // DB date
                        val DBDate: LocalDate =
                            LocalDate.parse(dtDBDatee, formatter)

                        // all details of regular type expense
                        Log.d(
                            "TAG", "nextRDate=$nextRecurringLocalDate currentDate=$currentDate DBDatee=$DBDate"
                        )

                        // Checking for Paid on||off
                        val map: MutableMap<String, Any> =
                            LinkedHashMap()

                        // A schedule counts as a recurring expense when its next date is after
                        // today and its start is before today. Otherwise, an unpaid schedule whose
                        // next date has passed adds the entry's stored amount to preBudgetAmt, and
                        // any other case is taken as paid off, adding the stored recurring amount
                        // when automatic withdrawal is "true". Both additions are unscaled; the
                        // caller scales the sum.
                        var markAsPaidOff = false
                        if (nextRecurringLocalDate > currentDate
                            && dtStrtDate != "" && DBDate < currentDate
                        ) {
                            isRecurringExpense = true
                        } else {
                            if (ismarkAsPaidONOFF == "false"
                                && nextRecurringLocalDate < currentDate
                            ) {
                                preBudgetAmt += cursor.getDouble(3)
                            } else {
                                markAsPaidOff = true
                            }
                            if (isAutomaticWithdrawalOnOFF == "true" && markAsPaidOff) {
                                preBudgetAmt += otherDataCursor.getDouble(13)
                            }
                        }

                        // Rebuilds the start date as plain yyyy-MM-dd for an ISO parse. If this
                        // parse fails, strDBDatee3 stays empty and the ISO parse below throws.
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        var strDBDatee3 = ""
                        try {
                            val date = sdf.parse(dtStrtDate)
                            strDBDatee3 = SimpleDateFormat("yyyy-MM-dd").format(date)
                            Log.d("TAG", "given DB date in other format: $strDBDatee3 ")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val dbDate1: LocalDate =
                            LocalDate.parse(strDBDatee3, DateTimeFormatter.ISO_DATE)
                        val s = "String to DB Date converted : $dbDate1"
                        println(s)

                        try {
                            val date1: Date = sdf.parse(dbDate1.toString())
                            val formatted = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date1)
                            Log.d("TAG", " given DB date in required other format: $formatted ")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Converting DB date(String type) into LocalDate type
                        val dbDate: LocalDate = dbDate1

                        // Converting database day
                        val monthEnum = when (day) {
                            // day uses the java.util.Calendar numbering, 1 for Sunday through 7
                            // for Saturday; any other value is treated as Sunday.
                            1 -> DayOfWeek.SUNDAY
                            2 -> DayOfWeek.MONDAY
                            3 -> DayOfWeek.TUESDAY
                            4 -> DayOfWeek.WEDNESDAY
                            5 -> DayOfWeek.THURSDAY
                            6 -> DayOfWeek.FRIDAY
                            7 -> DayOfWeek.SATURDAY
                            else -> DayOfWeek.SUNDAY

                        }

                        val allDates = ArrayList<LocalDate>()

                        // Type "0" steps one day at a time from the start date to the year's last
                        // day and keeps the dates on the stored weekday. A start on a Wednesday
                        // with day 2 gives every Monday from the next one on; a start after the
                        // selected year gives no dates.
                        if (type == "0") {

                            // find all week day between db to end date eg- Monday
                            val period2: MutableList<LocalDate> =
                                ArrayList()
                            var date = dbDate

                            // Occurrences are generated only up to the last day of the selected
                            // year (strdtLastDate), so none fall into the following year.
                            while (!date.isAfter(
                                    strdtLastDate.toInstant().atZone(ZoneId.systemDefault())
                                        .toLocalDate()
                                )
                            ) {
                                if (date.dayOfWeek == monthEnum) {
                                    period2.add(date)
                                }
                                date = date.plusDays(1)
                            }

                            for (d: LocalDate in period2) {
                                allDates.add(d)
                            }
                            Log.d("TAG", "All date out side loop = $allDates")
                            Log.d("TAG", "All date between db to end date for weekly = $period2")
                        } else if (type == "1") {

                            // find every 15th day between db to end date
                            val period2: MutableList<LocalDate> =
                                ArrayList()
                            var date = dbDate

                            while (!date.isAfter(
                                    strdtLastDate.toInstant().atZone(ZoneId.systemDefault())
                                        .toLocalDate()
                                )
                            ) {

                                // Includes the start date itself, then every 15 days after it. A
                                // start on the 1st gives the 1st, 16th and 31st of a 31-day month,
                                // then the 15th of the next month.
                                period2.add(date)
                                date = date.plusDays(15)
                            }

                            for (d: LocalDate in period2) {
                                allDates.add(d)
                            }
                            Log.d("TAG", "All date out side loop = $allDates")
                            Log.d(
                                "TAG", "All date between db to end date for bi weekly = $period2"
                            )
                        }

                        // Types "2" and "3" are checked with separate ifs. A type outside "0" to
                        // "3" leaves allDates empty, so the schedule adds nothing for the month.
                        if (type == "2") {

                            // find the same day of every month between db to end date
                            val period2: MutableList<LocalDate> =
                                ArrayList()
                            var date = dbDate
                            var monthsAdded = 0L

                            while (!date.isAfter(
                                    strdtLastDate.toInstant().atZone(ZoneId.systemDefault())
                                        .toLocalDate()
                                )
                            ) {

                                period2.add(date)
                                // plusMonths clamps to the month's last day, and each step counts
                                // from the start date. A start on the 31st therefore gives the
                                // 28th (or 29th) in February and the 31st again in March.
                                date = dbDate.plusMonths(++monthsAdded)
                            }

                            for (d: LocalDate in period2) {
                                allDates.add(d)
                            }
                            Log.d("TAG", "All date out side loop = $allDates")
                            Log.d("TAG", "All date between db to end date for monthly = $period2")
                        }

                        if (type == "3") {
                            // find the same day of every third month between db to end date
                            val period2: MutableList<LocalDate> =
                                ArrayList()
                            var date = dbDate
                            var monthsAdded = 0L

                            while (!date.isAfter(
                                    strdtLastDate.toInstant().atZone(ZoneId.systemDefault())
                                        .toLocalDate()
                                )
                            ) {
                                period2.add(date)
                                // The same clamping as the monthly case applies, three months at a
                                // time, counted from the start date.
                                date = dbDate.plusMonths(3 * ++monthsAdded)
                            }

                            for (d: LocalDate in period2) {
                                allDates.add(d)
                            }
                            Log.d("TAG", "All date out side loop = $allDates")
                            Log.d("TAG", "All date between db to end date for quaterly = $period2")
                        }
                        // Occurrences of the selected month that are not after the schedule's end
                        // date, as yyyy-MM-dd text.
                        val arrCurrentMonth = ArrayList<String>()

                        for (currentDate1 in allDates) {
                            Log.d(
                                "TAG", "date = " + currentDate1 + " \n dtStart = " + dtStart + " "
                            )

                            val sdf1 = SimpleDateFormat("yyyy-MM-dd")
                            var strDBDatee = ""
                            var strDBDatee2 = ""
                            try {
                                var date1: Date? = null
                                var date2: Date? = null

                                // Occurrences already print as yyyy-MM-dd; the same parser cuts
                                // the end date down to its leading date part.
                                date1 = sdf1.parse(currentDate1.toString())
                                if (dtEndDate != "") {
                                    date2 = sdf1.parse(dtEndDate.toString())
                                }
                                val sdf2 = SimpleDateFormat("yyyy-MM-dd")
                                strDBDatee = sdf2.format(date1)
                                strDBDatee2 = if (date2 != null) {
                                    sdf2.format(date2)
                                } else {
                                    ""
                                }

                                Log.d(
                                    "TAG",
                                    "given date in other format: $strDBDatee endDate in other format: $strDBDatee2"
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            val givenDate: LocalDate =
                                LocalDate.parse(strDBDatee, DateTimeFormatter.ISO_DATE)
                            var endDate1: LocalDate? = null


                            if (strDBDatee2 != "") {
                                endDate1 = LocalDate.parse(strDBDatee2, DateTimeFormatter.ISO_DATE)
                            }

                            val s1 = "String to Date converted : $givenDate"
                            println(s1)
                            // With no end date every occurrence qualifies; otherwise only those on
                            // or before the end date. Of those, only dates in dtStart's month and
                            // year are kept.
                            if (dtEndDate == "" || !givenDate.isAfter(endDate1)) {
                                if (givenDate.month == dtStart.month && givenDate.year == dtStart.year) {
                                    arrCurrentMonth.add(givenDate.toString())
                                }
                            }
                        }
                        Log.d("TAG", "arrCurrentMonth=$arrCurrentMonth")

                        // Per-schedule state for the month: paidOnCount sums the occurrences
                        // already covered, recurringAmountForCurrentMonth sums all of them, and
                        // the two flags feed the icon.
                        var isPaidOFF = false
                        var isPaidON = false
                        var recurringAmountForCurrentMonth = 0.0
                        var paidOnCount = 0.0
                        for (i in arrCurrentMonth.indices) {

                            val sdf1 = SimpleDateFormat("yyyy-MM-dd")
                            var strDBDatee = ""
                            var strDBDatee2 = ""
                            var strDBDatee4 = ""
                            var strDBDatee5 = ""
                            try {
                                var date1: Date? = null
                                var date2: Date? = null
                                var date3: Date? = null

                                date1 = sdf1.parse(arrCurrentMonth[i])
                                // nextRecurringDate is non-empty here, as checked above.
                                // earlyPaymentendDate may be empty, in which case it stays
                                // unparsed and strDBDatee4 stays empty.
                                date2 = sdf1.parse(nextRecurringDate)
                                if (earlyPaymentendDate != "") {
                                    date3 = sdf1.parse(earlyPaymentendDate)
                                }
                                val date4 = sdf1.parse(dtCurrentDate)
                                val sdf2 = SimpleDateFormat("yyyy-MM-dd")
                                strDBDatee = sdf2.format(date1)
                                strDBDatee2 = if (date2 != null) {
                                    sdf2.format(date2)
                                } else {
                                    ""
                                }

                                strDBDatee4 = if (date3 != null) {
                                    sdf2.format(date3)
                                } else {
                                    ""
                                }

                                strDBDatee5 = sdf2.format(date4)
                                Log.d(
                                    "TAG",
                                    "given date in other format: " + strDBDatee + " next recurring date in other format: " + strDBDatee2 + " early payment end date in other format: " + strDBDatee4
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            val givenDate: LocalDate =
                                LocalDate.parse(strDBDatee, DateTimeFormatter.ISO_DATE)
                            var endDate1: LocalDate? = null


                            if (strDBDatee4 != "") {
                                endDate1 = LocalDate.parse(strDBDatee4, DateTimeFormatter.ISO_DATE)
                            }
                            val nextRecurringDate1 = LocalDate.parse(strDBDatee2, DateTimeFormatter.ISO_DATE)
                            val currentDate1 = LocalDate.parse(strDBDatee5, DateTimeFormatter.ISO_DATE)

                            Log.d(
                                "TAG",
                                "String to Date converted : given Date=$givenDate early payment end date=$endDate1 next recurring date=$nextRecurringDate1 currentDate=$currentDate1"
                            )
                            // An occurrence counts as paid on exactly when it falls before the
                            // next recurring date, because && binds tighter than || and the
                            // early-payment clause requires that too. Example: with the next date
                            // on the 10th and occurrences of 100 on the 1st and 16th, the 1st is
                            // paid on and the 16th paid off, so paidOnCount is 100 and
                            // recurringAmountForCurrentMonth is 200.
                            if (earlyPaymentendDate != "" && !currentDate1.isAfter(endDate1) && givenDate.isBefore(nextRecurringDate1)
                                || givenDate.isBefore(nextRecurringDate1)
                            ) {
                                countPaidOn++
                                paidOnCount += recurringAmount_
                                recurringAmountForCurrentMonth += recurringAmount_
                            } else {
                                countPaidOff++
                                recurringAmountForCurrentMonth += recurringAmount_
                                isPaidOFF = true
                            }
                            // isPaidON marks an occurrence after today but before the next
                            // recurring date, one paid ahead of time. Only this flag can turn the
                            // icon gold below.
                            if (givenDate.isBefore(nextRecurringDate1) && givenDate.isAfter(currentDate1)) {
                                isPaidON = true
                            }
                        }
                        // A schedule with nothing in the month adds nothing and produces no
                        // models. Otherwise, the paid-on part counts as spent, and the whole month
                        // amount counts as recurring and toward the month total.
                        if (recurringAmountForCurrentMonth > 0) {
                            totalAmountForNormalCurrentMonthExpenses += paidOnCount
                            totalAmountForNormalCurrentMonthRecurringExpenses += recurringAmountForCurrentMonth
                            iTotalMonthExpense += recurringAmountForCurrentMonth
                            // map gathers samount, strNextPaymentDate and piggyBankImg for this
                            // schedule. While samount holds the paid-on amount, its text goes to
                            // arrSpentAmounts and the spent model gets the same amount; samount is
                            // then replaced with the full month amount for the recurring model and
                            // arrBudgetAmounts.
                            map["samount"] = paidOnCount
                            arrSpentAmounts.add(map.toString())
                            val detailModel = EleSpentModel(
                                subCategId, expenseOrIncome, parentID, fName,
                                pId, parentId, fName2, paidOnCount, sDate
                            )
                            FPSpentArrayList.add(detailModel)
                            map["samount"] = recurringAmountForCurrentMonth

                            if (nextRecurringDate != "") {
                                map["strNextPaymentDate"] = nextRecurringDate
                            } else {
                                map["strNextPaymentDate"] = ""
                            }
                            // Any paid-off occurrence in the month sets the paid-off icon;
                            // otherwise the paid-on icon is set, and the gold checks below can
                            // replace it.
                            if (isPaidOFF) {
                                map["piggyBankImg"] = "icon-expense-paid-off"
                            } else {
                                map["piggyBankImg"] = "icon-expense-paid-on-blue"
                            }

                            when (type) {
                                "0" -> {
                                    val date_string = formatRecurringDate(nextRecurringDate)
                                    val sdf_ = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                    val c = Calendar.getInstance()
                                    c.time = Date(date_string)
                                    c.add(Calendar.DATE, -7)
                                    var dtPastPayent = ""
                                    dtPastPayent = sdf_.format(c.time)
                                    Log.d("TAG", "dtPastPayment for week = $dtPastPayent")
                                }
                                "1" -> {
                                    val date_string = formatRecurringDate(nextRecurringDate)
                                    val sdf_ = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                    val c = Calendar.getInstance()
                                    c.time = Date(date_string)
                                    c.add(Calendar.DATE, -15)
                                    var dtPastPayent = ""
                                    dtPastPayent = sdf_.format(c.time)
                                    Log.d("TAG", "dtPastPayment for BiWeekly = $dtPastPayent")
                                }
                                "2" -> {
                                    val date_string = formatRecurringDate(nextRecurringDate)
                                    val sdf_ = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                    val c = Calendar.getInstance()
                                    c.time = Date(date_string)
                                    c.add(Calendar.MONTH, -1)
                                    var dtPastPayent = ""
                                    dtPastPayent = sdf_.format(c.time)
                                    Log.d("TAG", "dtPastPayment for Monthly = $dtPastPayent")
                                }
                                "3" -> {
                                    val date_string = formatRecurringDate(nextRecurringDate)
                                    val sdf_ = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                    val c = Calendar.getInstance()
                                    c.time = Date(date_string)
                                    c.add(Calendar.MONTH, -3)
                                    var dtPastPayent = ""
                                    dtPastPayent = sdf_.format(c.time)
                                    Log.d("TAG", "dtPastPayment for Quarterly = $dtPastPayent")
                                }
                            }

                            // Same normalization for the entry date sDate, the early payment end
                            // date and today.
                            val sdf1 = SimpleDateFormat("yyyy-MM-dd")
                            var strDBDatee = ""
                            var strDBDatee3 = ""
                            var strDBDatee5 = ""
                            try {
                                var date1: Date = sdf1.parse(sDate)
                                var date2: Date? = null
                                var date3 = sdf1.parse(dtCurrentDate)
                                if (earlyPaymentendDate != "") {
                                    date2 = sdf1.parse(earlyPaymentendDate)
                                }
                                val sdf2 = SimpleDateFormat("yyyy-MM-dd")
                                strDBDatee = sdf2.format(date1)
                                strDBDatee3 = if (date2 != null) {
                                    sdf2.format(date2)
                                } else {
                                    ""
                                }

                                strDBDatee5 = sdf2.format(date3)
                                Log.d(
                                    "TAG",
                                    " Db Expense date in other format: " + strDBDatee + " early payment end date in other format: " + strDBDatee3
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            var endDate1: LocalDate? = null
                            if (strDBDatee3 != "") {
                                endDate1 = LocalDate.parse(strDBDatee3, DateTimeFormatter.ISO_DATE)
                            }

                            val DBExpenseDate = LocalDate.parse(strDBDatee, DateTimeFormatter.ISO_DATE)
                            val currentDate1 = LocalDate.parse(strDBDatee5, DateTimeFormatter.ISO_DATE)

                            Log.d(
                                "TAG",
                                "String to Date converted : early payment end date=" + endDate1 + " DB Expense date=" + DBExpenseDate + " currentDate=" + currentDate1
                            )
                            // The gold icon needs a paid-ahead occurrence plus either an early
                            // payment window that today has not passed or an entry date later than
                            // today.
                            if (earlyPaymentendDate != "" && !currentDate1.isAfter(endDate1) && isPaidON) {
                                map["piggyBankImg"] = "icon_gold_piggy"
                            } else if (DBExpenseDate.isAfter(currentDate1) && isPaidON) {
                                map["piggyBankImg"] = "icon_gold_piggy"
                            }

                            // Map text is recorded after the icon and samount are final.
                            arrBudgetAmounts.add(map.toString())
                            Log.d("arrBudgetAmounts", arrBudgetAmounts.toString())
                            // One recurring model per schedule with a non-zero month amount, not
                            // one per occurrence. The casts hold because all three keys were set
                            // above, with a String, a Double and a String.
                            val eleRecurringModel = EleRecurringModel(
                                fName2, subCategId, expenseOrIncome, parentID, fName, pId,
                                parentId,
                                fName2,
                                db_ExpenseAmount,
                                sDate,
                                pId_,
                                startTime,
                                time,
                                dtStrtDate,
                                type,
                                day,
                                notificationONOFF,
                                isRecurring,
                                isAutomaticWithdrawalOnOFF,
                                ismarkAsPaidONOFF,
                                strIDfromCalendar,
                                pIDOfMainExpense,
                                map["strNextPaymentDate"] as String,
                                map["samount"] as Double,
                                map["piggyBankImg"] as String
                            )
                            FPRecurringArrayList.add(eleRecurringModel)
                        }
                    } else {
                        TODO("VERSION.SDK_INT < O")
                    }
                }
                // After any schedule row, the entry is treated as scheduled, so it is never
                // counted as a normal expense below, even when none of its rows is recurring.
                runLoopOnce = false
                isNotificationAdded = true
            }
            otherDataCursor.close()
            // Entries with no schedule rows. An empty or unparseable sDate leaves strDBDatee3
            // empty and dbDate11 null, and the entry is not counted; otherwise its scaled amount
            // counts as spent when it falls in the selected month.
            if (runLoopOnce) {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                var strDBDatee3 = ""
                try {
                    val date = sdf.parse(sDate)
                    strDBDatee3 = SimpleDateFormat("yyyy-MM-dd").format(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val dbDate11: LocalDate? =
                    if (strDBDatee3 != "") LocalDate.parse(strDBDatee3, DateTimeFormatter.ISO_DATE) else null
                if (sDate != "" && dbDate11 != null && dbDate11.month == dtStart.month && dbDate11.year == dtStart.year) {
                    countNormalMonth += 1
                    totalAmountForNormalCurrentMonthExpenses += db_ExpenseAmount
                    iTotalMonthExpense += db_ExpenseAmount
                    val detailModel = EleSpentModel(
                        subCategId, expenseOrIncome, parentID, fName,
                        pId, parentId, fName2, db_ExpenseAmount, sDate
                    )
                    FPSpentArrayList.add(detailModel)
                }
            }
        }
        cursor.close()

        var piggyBankImg = ""

        // Icon for the whole category: yellow when at least two of paid-on, paid-off and plain
        // entries occur, otherwise paid-off or paid-on alone, and empty when only plain entries or
        // nothing occurred. Example: 2 paid on, 0 paid off and 1 plain gives yellow.
        if (countPaidOn >= 1 && countPaidOff >= 1 || countPaidOn >= 1 && countNormalMonth >= 1 || countPaidOff >= 1 && countNormalMonth >= 1) {
            piggyBankImg = "icon_piggybank_yellow"
        } else if (countPaidOff >= 1) {
            piggyBankImg = "icon-expense-paid-off"
        } else if (countPaidOn >= 1) {
            piggyBankImg = "icon-expense-paid-on-blue"
        }
        if (countNormalMonth >= 1 && countPaidOn <= 0 && countPaidOff <= 0) {
            piggyBankImg = ""
        }

        // First collected next recurring date, in the row order of the two queries, or empty when
        // none was collected.
        if (arrNextPaymentDate.size > 0) {
            nextPaymentDate = arrNextPaymentDate[0]
        } else {
            nextPaymentDate = ""
        }

        // Runs on every call, so the arrows end up enabled after any fetch that reaches a child
        // row, whatever init set.
        binding.ivPrevious.setEnabled(true)
        binding.ivNext.setEnabled(true)

        Log.d(
            "TAG", "isRecurringExpense=" + isRecurringExpense + " isNotificationAdded=" + isNotificationAdded +
                    " preBudgetAmt=" + preBudgetAmt + " totalAmountForNormalCurrentMonthExpenses=" +
                    totalAmountForNormalCurrentMonthExpenses +
                    " totalAmountForNormalCurrentMonthRecurringExpenses=" + totalAmountForNormalCurrentMonthRecurringExpenses +
                    " totalMonthExpense=" + iTotalMonthExpense + " piggyBankImg=" + piggyBankImg +
                    " strNextPaymentDate=" + nextPaymentDate
        )

        // Argument order must match the positional destructuring in fetchDataForExpense.
        return datas(
            isRecurringExpense,
            isNotificationAdded,
            preBudgetAmt,
            totalAmountForNormalCurrentMonthExpenses,
            totalAmountForNormalCurrentMonthRecurringExpenses,
            iTotalMonthExpense, piggyBankImg, nextPaymentDate
        )
    }

    /**
     * Reads the leading yyyy-MM-dd of date_string and ignores anything after it. Returns full
     * month name, two-digit day and year in English, or "" when parsing fails.
     */
    private fun formatRecurringDate(date_string: String): String {
        var formattedDate = ""
        val input = SimpleDateFormat("yyyy-MM-dd") //"2022-08-08"

        try {
            val date = input.parse(date_string)
            formattedDate = SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return formattedDate
    }


    /**
     * Reruns init, which resets the month and year to the current ones and recomputes. onResume
     * calls it, and so does saving a new expense type.
     */
    fun reloadData() {
        init()
    }

    /**
     * Dialog asking for a new expense type name. Save writes it with addIncomeType, shows a toast,
     * closes the dialog and reloads the screen; Cancel only closes the dialog.
     */
    private fun addExpenseDialog() {
        val dialog = Dialog(mContext)
        // Must come before setContentView, because window features can no longer be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = layoutInflater
        val dialogLayout: View = inflater.inflate(R.layout.dialog_enter_new_expense_type, null)
        dialog.setContentView(dialogLayout)

        // The views are looked up after show; they already exist because the layout was inflated
        // and set above.
        dialog.show()

        val tvCancel: TextView = dialogLayout.findViewById<TextView>(R.id.tvCancel) as TextView
        val tvSave: TextView = dialogLayout.findViewById<TextView>(R.id.tvSave) as TextView

        val etExpenseType: EditText = dialogLayout.findViewById<EditText>(R.id.etExpenseType)

        tvSave.setOnClickListener {
            val et = etExpenseType.text.toString()

            // Passes the entered text as is, together with 2, the same number this screen's
            // category queries use.
            dbHelper!!.addIncomeType("E", 2, et, "", "")

            Toast.makeText(mContext, "Expense Type Added", Toast.LENGTH_LONG).show()

            dialog.dismiss()

            // Recomputes every figure from the database after the insert; this also resets the
            // month and year to the current ones.
            reloadData()
        }

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Moves cal1 to the last millisecond of its day. It is applied to the year's final day, so
     * that bound covers the whole day.
     */
    private fun setTimeToEndofDay(cal1: Calendar) {
        cal1[Calendar.HOUR_OF_DAY] = 23
        cal1[Calendar.MINUTE] = 59
        cal1[Calendar.SECOND] = 59
        cal1[Calendar.MILLISECOND] = 999
    }

    /**
     * Maps 1 to 12 to English month names; any other number returns "".
     */
    private fun getMonthName(monthNum: Int): String {
        var monthName = ""
        when (monthNum) {
            1 -> monthName = "January"
            2 -> monthName = "February"
            3 -> monthName = "March"
            4 -> monthName = "April"
            5 -> monthName = "May"
            6 -> monthName = "June"
            7 -> monthName = "July"
            8 -> monthName = "August"
            9 -> monthName = "September"
            10 -> monthName = "October"
            11 -> monthName = "November"
            12 -> monthName = "December"
        }
        return monthName
    }
}
