/*
 * Shows a budget summary for the category with pID 3 and its children: a goal derived from income
 * and the parent's goal percentage, the spent and recurring amounts, a balance, and a pager of
 * per-category details. onCreate and each onResume run init, which resets the selection to the
 * current month and calls fetchDataForMainCategory. That method loads gP and then calls
 * fetchDataForExpense. fetchDataForExpense walks the child categories and calls
 * checkForRecurringExpenseForPID for each one, which appends to the shared spent and recurring
 * lists. Click handlers change the selected month, year, period or from flag before reloading.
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
import com.brateno.financialtracker.databinding.ActivityPersonalGrowthBinding
import com.brateno.financialtracker.db.DBAssetsHelper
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

/**
 * Every amount read from the database is scaled to the selected period by the same rule. Monthly
 * leaves it as stored, Weekly divides it by 4 and Bi-Weekly divides it by 2. So a stored 400 shows
 * as 400, 100 or 200.
 */
class PersonalGrowthActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPersonalGrowthBinding

    private lateinit var mContext: Context
    /**
     * Compared by exact text with the literals "Weekly" and "Bi-Weekly". Any other value,
     * "Monthly" included, leaves amounts unscaled. The period popup copies the tapped label's text
     * here, so those labels must read exactly like the literals for scaling to happen.
     */
    var finalSelectedType: String = "Monthly"
    private var currentView = 1
    /**
     * Income for the selected period, set on each fetchDataForExpense from the singleton's total
     * and then divided by 4 or 2. It is passed to the FP pager adapter.
     */
    private var TotalIncome: Double=0.0
    private var TotalGoalAmount: Double=0.0
    /**
     * Goal amount minus the amount spent in the last load. The balance on screen adds the budget
     * total on top of this value.
     */
    private var TotalBalAmount: Double=0.0
    /**
     * Sum of the period-scaled budget column over all child categories in the last load.
     */
    private var TotalBudgetAmount: Double=0.0
    var llType: LinearLayout? = null
    var tvType: TextView? = null
    private var calculatedNewIncome: Double=0.0

    /**
     * Picks the pager adapter in fetchDataForExpense. "spent" and "recurring" get their own
     * adapters, and "PG" or any other value gets the FP adapter. The three summary cards set it
     * before reloading.
     */
    private var from: String = "none"

    var llYearType: LinearLayout? = null
    var tvTypeYear: TextView? = null

    private lateinit var viewPagerPG: CustomViewPager
    private lateinit var mViewPagerPGSpentAdapter: ViewPagerELESpentAdapter
    private lateinit var mViewPagerPGRecurringAdapter: ViewPagerELERecurringAdapter
    private lateinit var mViewPagerPGAdapter: ViewPagerFPAdapter

    /**
     * Created in onCreate before init runs. Each query below dereferences it with !!, so no fetch
     * method may run before onCreate has set it.
     */
    private var dbHelper: DBAssetsHelper? = null

    /**
     * Year of the month being shown, as four digits. Together with intSelectedMonth it builds
     * dtStart, the month filter in checkForRecurringExpenseForPID.
     */
    private var intSelectedYear: Int? = 0
    /**
     * Month being shown, kept in 1..12. The arrow handlers wrap it across year ends, and month
     * minus 1 is the pager page.
     */
    private var intSelectedMonth: Int? = 0
    /**
     * One label per month, handed to every pager adapter, so page index i stands for month i + 1.
     */
    private var dateList: ArrayList<String> = ArrayList()
    /**
     * Goal percentage read from column 6 of the parent category row. The goal is income times gP
     * divided by 100.
     */
    private var gP: Int= 0
    /**
     * This list and the next two are replaced at the start of each fetchDataForExpense.
     * checkForRecurringExpenseForPID appends the recurring and spent entries while that loop runs.
     */
    private var pgArrayList: ArrayList<EleModel> = ArrayList()
    private var pgRecurringArrayList: ArrayList<EleRecurringModel> = ArrayList()
    private var pgSpentArrayList: ArrayList<EleSpentModel> = ArrayList()

    /**
     * String forms of the per-notification map, appended in checkForRecurringExpenseForPID.
     * Neither list is reset in the shown code, so entries build up across reloads.
     */
    private val arrSpentAmounts = ArrayList<String>()
    private val arrBudgetAmounts = ArrayList<String>()

    /**
     * Kept so init can remove the listener it added last time before adding a new one. Otherwise
     * each resume or period change would stack another listener on the pager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * The binding must be set before init, because init writes to binding views. dbHelper must
     * exist before init queries the database. init must run before initClickListener, which
     * dereferences the views that init looks up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalGrowthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext=this
        dbHelper= DBAssetsHelper(mContext)
        init()
        initClickListener()
    }

    fun init() {
        // Local helpers visible only inside init. checkForRecurringExpenseForPID declares its own
        // copies of the same two.
        fun getCurrentDateTime(): Date {
            return Calendar.getInstance().time
        }

        fun Date.toString(format: String, locale: Locale = Locale.getDefault()): String {
            val formatter = SimpleDateFormat(format, locale)
            return formatter.format(this)
        }

        // Called before the fetch chain below, which reads YDelegate.MYSingleton.totalIncomeOfuser
        // when it computes the goal.
        YDelegate.MYSingleton.fetchDataForIncome(mContext)
        llType=findViewById(R.id.ll_type_PG)
        tvType=findViewById(R.id.tv_type_PG)
        llYearType=findViewById(R.id.ll_type_year)
        tvTypeYear=findViewById(R.id.tv_type_year)


        val date: Date = getCurrentDateTime()
        Log.d("TAG", "current Date= $date")

        Log.d("TAG", "current Date in to String= " + date.toString("yyyy/MM/dd HH:mm:ss"))

        // Finds the last day of the current month: add a month, go to day 1, then step back a day.
        // On the 31st of a month followed by a 30-day month, the add clamps to the 30th, day 1
        // then lands in that next month, and stepping back gives the 31st.
        val c = Calendar.getInstance()
        c.time = date

        //Adding 1 months
        c.add(Calendar.MONTH,1)

        // first day of next month
        c[Calendar.DAY_OF_MONTH] = 1

        //Retrieving the date for last day of month
        c.add(Calendar.DAY_OF_MONTH, -1)
        val lastDayOfMonth: Date = c.time

        //Converting Date to String
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        System.out.println("Last Day of Month: " + sdf.format(lastDayOfMonth))

        // Date.year counts from 1900 and Date.month is zero-based, hence the +1900 and +1. Because
        // these come from today, every call to init, including on resume or after a period change,
        // moves the selection back to the current month and year.
        intSelectedYear = lastDayOfMonth.year+1900
        Log.d("TAG","intSelectedYear = $intSelectedYear")
        intSelectedMonth = lastDayOfMonth.month+1
        Log.d("TAG","intSelectedMonth = $intSelectedMonth")

        // getMonthName turns 1..12 into English names. Any other value would give an empty title.
        binding.tvMonthTitle.text=getMonthName(intSelectedMonth!!)

        // Both arrows start enabled and are then disabled at the year edges.
        // checkForRecurringExpenseForPID enables both again later in the same pass.
        binding.ivPrevious.isEnabled=true
        binding.ivNext.isEnabled=true
        if (intSelectedMonth!! <=1){
            binding.ivPrevious.isEnabled=false
        }
        // Here && binds before ||. lastDayOfMonth.month is the raw zero-based Date month, and
        // date.year counts years since 1900, hence the +1900.
        if (intSelectedMonth!!>=12 || intSelectedMonth!! >= lastDayOfMonth.month && intSelectedYear == date.year + 1900){
            binding.ivNext.isEnabled=false
        }

        // The year label shows the current year, matching intSelectedYear as set above.
        tvTypeYear!!.text = (date.year+1900).toString()

        // Exactly twelve entries, so the page for month m is m - 1 and the last page is 11.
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

        viewPagerPG=findViewById(R.id.viewPagerPG)

        // The page is changed in code, through currentItem in fetchDataForExpense and
        // setCurrentItem in the arrow handlers.
        viewPagerPG.disableScroll(true)
        // This sets the pager adapter, through fetchDataForExpense, before the listener below is
        // registered. onPageSelected dereferences the adapter with !!.
        fetchDataForMainCategory()

        // init runs many times on one activity instance, so the old listener is removed before a
        // new one takes its place.
        pageChangeListener?.let { viewPagerPG.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
            {

            }

            // Uses visibility, not isEnabled, so it works apart from the enabled flags set in init
            // and the arrow handlers. Page 0 hides the previous arrow and the last page hides the
            // next arrow.
            override fun onPageSelected(position: Int) {

                if (position==0){
                    binding.ivPrevious.visibility=View.INVISIBLE
                }
                else
                {
                    binding.ivPrevious.visibility=View.VISIBLE
                }

                // The last page is count - 1. With the twelve dateList entries, December's page 11
                // hides next.
                if (position<viewPagerPG.adapter!!.count-1){
                    binding.ivNext.visibility=View.VISIBLE
                }
                else
                {
                    binding.ivNext.visibility=View.INVISIBLE
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        viewPagerPG.addOnPageChangeListener(pageChangeListener!!)

    }

    /**
     * Runs after init, because llType and llYearType are looked up there and dereferenced here
     * with !!. Each handler either opens another screen or changes selection fields and reloads.
     */
    private fun initClickListener() {

        // Starts the dashboard and finishes this activity, the same as onBackPressed below.
        binding.ivBack.setOnClickListener {
            val intent=Intent(mContext, DashboardActivity::class.java)
            startActivity(intent)
            finish()
        }

        // The period picker is a full-screen popup listing Monthly, Weekly and Bi-Weekly. Its
        // result is applied only when the popup is dismissed.
        llType!!.setOnClickListener {

            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent, so its size comes from the PopupWindow width and height
            // below.
            val popupView: View = inflater.inflate(R.layout.another_view, null)
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT

            // MATCH_PARENT in both directions covers the screen, so a tap outside the option
            // labels lands on llMain and dismisses the popup.
            val popupWindow = PopupWindow(popupView, width, height)

            // Set an elevation for the popup window
            popupWindow.elevation = 10.0f

            // Slide enter and exit transitions are set only on API 23 and above. On lower versions
            // the popup appears without them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val slideIn = Slide()
                slideIn.slideEdge = Gravity.TOP
                popupWindow.enterTransition = slideIn
                // Slide animation for popup window exit transition
                val slideOut = Slide()
                slideOut.slideEdge = Gravity.TOP
                popupWindow.exitTransition = slideOut
            }

            var tvMonthly : TextView = popupView.findViewById(R.id.tv_monthly)
            var tvWeekly : TextView = popupView.findViewById(R.id.tv_weekly)
            var tvBiWeekly : TextView = popupView.findViewById(R.id.tv_bi_weekly)

            val llMain: LinearLayout = popupView.findViewById(R.id.linear_layout)
            llMain.setOnClickListener { popupWindow.dismiss() }

            // Starts as the current label, and that option is hidden from the list. If the user
            // dismisses by tapping the background, the period stays the same. A label that matches
            // neither Monthly nor Weekly falls to the last branch and hides Bi-Weekly.
            var selectedType: String
            if (tvType!!.text.toString() == tvMonthly.text.toString())
            {
                tvMonthly.visibility = View.GONE
                selectedType = tvMonthly.text.toString()
            }
            else if(tvType!!.text.toString() == tvWeekly.text.toString())
            {
                tvWeekly.visibility = View.GONE
                selectedType = tvWeekly.text.toString()
            }
            else
            {
                tvBiWeekly.visibility = View.GONE
                selectedType = tvBiWeekly.text.toString()
            }

            // Each option records its text and dismisses. The work happens in the dismiss
            // listener, so tapping an option and tapping outside follow the same path.
            tvMonthly.setOnClickListener {
                selectedType=tvMonthly.text.toString()
                popupWindow.dismiss()
            }
            tvWeekly.setOnClickListener {
                selectedType=tvWeekly.text.toString()
                popupWindow.dismiss()
            }
            tvBiWeekly.setOnClickListener {
                selectedType=tvBiWeekly.text.toString()
                popupWindow.dismiss()
            }

            // Copies the choice to the label and to finalSelectedType, then reruns init. That
            // reloads every figure with the new scaling and returns the selection to the current
            // month.
            popupWindow.setOnDismissListener {
                tvType!!.setText(selectedType)
                finalSelectedType = selectedType
                Log.d("TAG", "finalSelectedType=$finalSelectedType")
                init()
            }

            // Sets up an animated transition on the main layout before the popup is shown over it
            // from the top edge.
            TransitionManager.beginDelayedTransition(binding.clMain)
            popupWindow.showAtLocation(binding.clMain, Gravity.TOP, 0, 0)

        }

        // The picked year becomes intSelectedYear and the figures are reloaded for it.
        llYearType!!.setOnClickListener {

            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView: View = inflater.inflate(R.layout.another_year_view, null)
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT

            val popupWindow = PopupWindow(popupView, width, height)

            // Set an elevation for the popup window
            popupWindow.elevation = 10.0f

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val slideIn = Slide()
                slideIn.slideEdge = Gravity.TOP
                popupWindow.enterTransition = slideIn
                // Slide animation for popup window exit transition
                val slideOut = Slide()
                slideOut.slideEdge = Gravity.TOP
                popupWindow.exitTransition = slideOut
            }

            // The year choices are these four fixed labels. The one equal to the current year
            // label is hidden, and if none of the first three matches, the 2019 label is hidden.
            var tvYear2022 : TextView = popupView.findViewById(R.id.tv_year_2022)
            var tvYear2021 : TextView = popupView.findViewById(R.id.tv_year_2021)
            var tvYear2020 : TextView = popupView.findViewById(R.id.tv_year_2020)
            var tvYear2019 : TextView = popupView.findViewById(R.id.tv_year_2019)

            val llMain: LinearLayout = popupView.findViewById(R.id.linear_layout)
            llMain.setOnClickListener { popupWindow.dismiss() }

            var selectedType: String
            if (tvTypeYear!!.text.toString() == tvYear2022.text.toString())
            {
                tvYear2022.visibility = View.GONE
                selectedType = tvYear2022.text.toString()
            }
            else if(tvTypeYear!!.text.toString() == tvYear2021.text.toString())
            {
                tvYear2021.visibility = View.GONE
                selectedType = tvYear2021.text.toString()
            }
            else if(tvTypeYear!!.text.toString() == tvYear2020.text.toString())
            {
                tvYear2020.visibility = View.GONE
                selectedType = tvYear2020.text.toString()
            }
            else
            {
                tvYear2019.visibility = View.GONE
                selectedType = tvYear2019.text.toString()
            }

            // Each year option stores its label text and dismisses. The dismiss listener applies
            // the choice.
            tvYear2022.setOnClickListener {
                selectedType = tvYear2022.text.toString()
                popupWindow.dismiss()
            }
            tvYear2021.setOnClickListener {
                selectedType = tvYear2021.text.toString()
                popupWindow.dismiss()
            }
            tvYear2020.setOnClickListener {
                selectedType = tvYear2020.text.toString()
                popupWindow.dismiss()
            }
            tvYear2019.setOnClickListener {
                selectedType = tvYear2019.text.toString()
                popupWindow.dismiss()
            }

            popupWindow.setOnDismissListener {
                tvTypeYear!!.setText(selectedType)
                intSelectedYear = selectedType.toIntOrNull() ?: intSelectedYear
                // Unlike the period popup, this does not call init, so the selected month stays as
                // it is. fetchDataForExpense reloads that month in the new year and sets the pager
                // to the month's page.
                fetchDataForExpense()
            }

            TransitionManager.beginDelayedTransition(binding.clMain)
            popupWindow.showAtLocation(binding.clMain, Gravity.TOP, 0, 0)
        }

        // The goal and balance screens open on top without finishing this one. When they return,
        // onResume reloads the data.
        binding.clGoal.setOnClickListener {
            val intent=Intent(mContext, AllocationGoalsActivity::class.java)
            startActivity(intent)
        }
        binding.clBalance.setOnClickListener {
            val intent=Intent(mContext, BalanceActivity::class.java)
            startActivity(intent)
        }
        // Each summary card sets from and then reloads through fetchDataForMainCategory. This
        // refreshes gP and rebuilds the pager with that card's adapter.
        binding.clRecurringExpenses.setOnClickListener {
            from="recurring"
            fetchDataForMainCategory()
        }

        binding.clSpent.setOnClickListener {
            from="spent"
            fetchDataForMainCategory()
        }

        binding.clTitle.setOnClickListener {
            from="PG"
            fetchDataForMainCategory()
        }

        // Moves forward one month. December wraps to January of the next year and updates the year
        // label, so month 12 in year Y becomes month 1 in year Y + 1.
        binding.ivNext.setOnClickListener {

            if (intSelectedMonth!! >= 12){
                intSelectedMonth = 1
                intSelectedYear = intSelectedYear  !! + 1
                tvTypeYear!!.setText(intSelectedYear.toString())
            }
            else
            {
                intSelectedMonth = intSelectedMonth!! + 1
            }

            // Both arrows are enabled after any move. The page listener's visibility handling is
            // what hides them at the ends.
            binding.ivPrevious.isEnabled=true
            binding.ivNext.isEnabled=true
            binding.tvMonthTitle.setText(getMonthName(intSelectedMonth!!))
            // Data reload comes first, so the adapter for the new month is in place before the
            // page changes. fetchDataForExpense has already set currentItem, and the animated call
            // below targets the same page.
            fetchDataForExpense()
            viewPagerPG.setCurrentItem(intSelectedMonth!! - 1, true)

            currentView++
        }

        // Mirror of the next handler. January wraps to December of the previous year, so month 1
        // in year Y becomes month 12 in year Y - 1.
        binding.ivPrevious.setOnClickListener {

            if (intSelectedMonth!! <= 1){
                intSelectedMonth = 12
                intSelectedYear = intSelectedYear  !! - 1
                tvTypeYear!!.setText(intSelectedYear.toString())
            }
            else
            {
                intSelectedMonth = intSelectedMonth!! - 1
            }

            binding.ivPrevious.isEnabled=true
            binding.ivNext.isEnabled=true
            binding.tvMonthTitle.setText(getMonthName(intSelectedMonth!!))
            fetchDataForExpense()
            viewPagerPG.setCurrentItem(intSelectedMonth!! - 1, true)

            currentView--
        }

        // Opens the dialog that adds a new expense type. Saving it triggers a full reload.
        binding.ivAdd.setOnClickListener {
            addExpenseDialog()
        }

    }

    /**
     * Maps 1..12 to English month names. Any value outside that range, including 0, returns an
     * empty string.
     */
    private fun getMonthName(intMonth: Int): String {
        return when(intMonth){
            1 -> "January"
            2 -> "February"
            3 -> "March"
            4 -> "April"
            5 -> "May"
            6 -> "June"
            7 -> "July"
            8 -> "August"
            9 -> "September"
            10 -> "October"
            11 -> "November"
            12 -> "December"
            else -> ""
        }
    }

    /**
     * Calls super first, then starts the dashboard and finishes, so leaving this screen by back or
     * by the back icon both land on the dashboard.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent=Intent(mContext, DashboardActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Shows a title-less dialog with a text field. Save writes a new row through dbHelper and
     * reloads, and cancel only closes the dialog.
     */
    private fun addExpenseDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_enter_new_expense_type, null)

        dialog.setContentView(dialogView)
        dialog.show()

        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        val tvSave = dialogView.findViewById<TextView>(R.id.tvSave)
        val etExpenseType = dialogView.findViewById<EditText>(R.id.etExpenseType)

        tvSave.setOnClickListener {
            // The text is passed as typed. An empty field still goes to addIncomeType.
            val expenseType = etExpenseType.text.toString()

            // Called with "E", 3 and two empty strings along with the typed name. The toast
            // follows without checking what the helper returned.
            dbHelper!!.addIncomeType("E", 3, expenseType,"","")
            Toast.makeText(mContext, "Expense Type Added", Toast.LENGTH_LONG).show()

            dialog.dismiss()
            // Reruns init, so the new row is picked up by the category queries and the selection
            // goes back to the current month.
            reloadData()
        }

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Runs after onCreate as well, so init runs twice on first launch. Coming back from the goal
     * or balance screens also refreshes every figure.
     */
    override fun onResume() {
        super.onResume()
        reloadData()
    }

    /**
     * Equivalent to init. It is kept separate so the dialog and onResume share one entry point.
     */
    fun reloadData() {
        init()
    }

    /**
     * Rebuilds all totals and the pager for the selected month, year and period. It reads every
     * child row of category 3, asks checkForRecurringExpenseForPID for that row's month figures,
     * sums them, writes the goal, spent, recurring and balance texts, and installs the adapter
     * chosen by from.
     */
    private fun fetchDataForExpense() {

        // SELECT * is read by column position below: 0 id, 1 expense or income, 2 parent, 3 name,
        // 4 image, 5 description, 6 goal percentage, 7 amount, 8 next payment date and 9 budget.
        // Reordering the table columns would change what each getX reads.
        val query = "SELECT * FROM tCategory WHERE parentID=3"

        // If there are no rows, the loop is skipped and every total stays 0.0. The goal then
        // depends only on income and gP.
        val data = dbHelper!!.rawQuery(query)!!
        Log.d("TAG", "ELESize=${data.count}")

        var amountE: Double
        var budgetAmount: Double
        var pID: Int
        var expenseOrIncome: String
        var parentID: Int
        var fName: String
        var fImage: String?
        var fDescription: String?
        var goalPercentage: Int
        var nextPaymentDate: String?

        var totalBudgetAmount: Double = 0.0
        var totalSpentOverall: Double = 0.0
        var totalAmountE: Double = 0.0
        var totalRecurringExpenseSpent: Double = 0.0
        var totalPreBudgetAmount: Double = 0.0
        var totalHardSpent: Double = 0.0

        // New lists are made before the loop because checkForRecurringExpenseForPID appends to
        // pgRecurringArrayList and pgSpentArrayList as each row is processed.
        pgArrayList = ArrayList()
        pgRecurringArrayList = ArrayList()
        pgSpentArrayList = ArrayList()

        // Resets the cursor before the first row so that moveToNext visits every row, including
        // the first.
        data.moveToPosition(-1)
        while (data.moveToNext()) {

            pID = data.getInt(0)
            expenseOrIncome = data.getString(1)
            parentID = data.getInt(2)
            fName = data.getString(3)
            fImage = data.getString(4)
            fDescription = data.getString(5)
            goalPercentage = data.getInt(6)
            amountE = data.getDouble(7)
            nextPaymentDate = data.getString(8)
            budgetAmount = data.getDouble(9)
            // Scales the row's amount and budget to the period. For example, a budget of 300
            // becomes 75 for Weekly and 150 for Bi-Weekly.
            if (finalSelectedType == "Weekly") {
                amountE /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                amountE /= 2
            }
            if (finalSelectedType == "Weekly") {
                budgetAmount /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                budgetAmount /= 2
            }

            // The eight names bind by position to the fields of datas, so they must follow the
            // order used when it is built at the end of checkForRecurringExpenseForPID. pID is
            // passed both as the row to query and as the id stored in the models.
            val (isRecurringExpense, isNotificationAdded, preBudgetAmt, normalMonthExpense,
                recurringMonthExpense, totalMonthExpense, piggyBankImg, strNextPaymentDate) =
                checkForRecurringExpenseForPID(pID, pID, expenseOrIncome, parentID, fName)
            // The pre-budget amount comes back unscaled, so it is scaled here. The three expense
            // totals below arrive already scaled inside checkForRecurringExpenseForPID and are
            // added as they are.
            var preBudgetRecurringAmt = preBudgetAmt

            if (finalSelectedType == "Weekly") {
                preBudgetRecurringAmt /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                preBudgetRecurringAmt /= 2
            }

            // Spent counts plain expenses plus the unpaid recurring part. Recurring counts every
            // recurring occurrence in the month. The hard total is both together and is passed to
            // the FP adapter.
            totalSpentOverall += normalMonthExpense
            totalRecurringExpenseSpent += recurringMonthExpense
            totalHardSpent += totalMonthExpense

            // One summary model per child row. It carries the month's total expense and the scaled
            // budget, plus the icon name and next payment date chosen in
            // checkForRecurringExpenseForPID.
            pgArrayList.add(EleModel(pID, expenseOrIncome, parentID, fName, goalPercentage, totalMonthExpense, budgetAmount, piggyBankImg, strNextPaymentDate))

            totalAmountE += amountE
            totalPreBudgetAmount += preBudgetRecurringAmt
            totalBudgetAmount += budgetAmount
        }
        data.close()

        // income is scaled down to the selected period
        TotalIncome = YDelegate.MYSingleton.totalIncomeOfuser
        if (finalSelectedType == "Weekly") {
            TotalIncome /= 4
        }
        if (finalSelectedType == "Bi-Weekly") {
            TotalIncome /= 2
        }

        // gP is an Int, but TotalIncome is a Double, so the product is not truncated. A weekly
        // income of 1000 with gP 30 gives a goal of 300.
        val goalAmount = TotalIncome * gP / 100
        TotalGoalAmount = goalAmount
        // Recurring spend as a share of the goal. 90 against a goal of 300 shows as 30%. A goal of
        // 0 gives NaN or infinity, which is shown as 0.
        var recurringExpenseThatPaid = (100 * totalRecurringExpenseSpent / goalAmount)
        if (recurringExpenseThatPaid.isNaN() || recurringExpenseThatPaid.isInfinite()) {
            recurringExpenseThatPaid = 0.0
        }
        var finalIs_recurringExpensePaidAmount = (TotalGoalAmount - (totalAmountE - totalPreBudgetAmount)) * 100 / TotalGoalAmount
        if (finalIs_recurringExpensePaidAmount.isNaN() || recurringExpenseThatPaid.isInfinite()) {
            finalIs_recurringExpensePaidAmount = 0.0
        }

        // Spent is drawn in the paid colour, or in white when it is exactly zero.
        binding.tvSpentAmount.setText(YDelegate.MYSingleton.addFraction(totalSpentOverall).toString())
        binding.tvSpentAmount.setTextColor(resources.getColor(R.color.paid_btn_color))
        if (totalSpentOverall == .0) {
            binding.tvSpentAmount.setTextColor(resources.getColor(R.color.white))
        }
        // The percent text uses pattern "#", so it is rounded to a whole number with no decimals.
        binding.tvRecurringExpensesAmount.setText(YDelegate.MYSingleton.addFraction(totalRecurringExpenseSpent).toString())
        binding.tvRecurringExpensesPercent.setText(DecimalFormat("#").format(recurringExpenseThatPaid) + "%")


        // Balance is goal minus spent plus the summed budgets. A goal of 300, spent of 120 and
        // budgets of 50 show 230. A negative balance takes the paid colour and zero turns white.
        TotalBalAmount = goalAmount - totalSpentOverall
        var amountTotal =TotalBalAmount+totalBudgetAmount
        binding.tvBalanceAmount.setText(YDelegate.MYSingleton.addFraction(amountTotal).toString())
        binding.tvBalanceAmount.setTextColor(resources.getColor(R.color.balance_color))
        if (amountTotal < .0) {
            binding.tvBalanceAmount.setTextColor(resources.getColor(R.color.paid_btn_color))
        }else if (amountTotal == .0){
            binding.tvBalanceAmount.setTextColor(resources.getColor(R.color.white))
        }
        TotalBudgetAmount = totalBudgetAmount
        TotalGoalAmount = calculatedNewIncome * gP / 100
        // The goal text shows the local goalAmount computed above.
        binding.tvGoalAmount.setText(YDelegate.MYSingleton.addFraction(goalAmount).toString())

        Log.d("TAG", "pgArrayList=$pgArrayList")
        Log.d("TAG", "pgRecurringArrayList=$pgRecurringArrayList")
        Log.d("TAG", "pgSpentArrayList=$pgSpentArrayList")

        // Each adapter gets the twelve date labels and the list and total that match the card
        // chosen by from. "PG" and the fallback branch build the same FP adapter, so the first
        // load and the title card look alike.
        if (from == "spent") {
            mViewPagerPGSpentAdapter = ViewPagerELESpentAdapter(mContext, dateList, "PGSpent", pgSpentArrayList,totalSpentOverall)
            viewPagerPG.adapter = mViewPagerPGSpentAdapter
        }
        else if (from == "recurring") {
            mViewPagerPGRecurringAdapter = ViewPagerELERecurringAdapter(mContext, dateList, "PG", pgRecurringArrayList,totalRecurringExpenseSpent)
            viewPagerPG.adapter = mViewPagerPGRecurringAdapter
        }
        else if(from=="PG"){
            mViewPagerPGAdapter = ViewPagerFPAdapter(mContext, dateList, finalSelectedType, pgArrayList, TotalIncome, "PG",totalHardSpent)
            viewPagerPG.adapter = mViewPagerPGAdapter
        }
        else
        {
            mViewPagerPGAdapter = ViewPagerFPAdapter(mContext, dateList, finalSelectedType, pgArrayList, TotalIncome, "PG",totalHardSpent)
            viewPagerPG.adapter = mViewPagerPGAdapter
        }
        // Selects the page for the chosen month, 0 for January through 11 for December, without
        // animation.
        viewPagerPG.currentItem = intSelectedMonth!! - 1
    }

    /**
     * Works out one category's figures for the selected month. For each sub-category it reads the
     * notifications. Recurring ones are expanded into dates up to the end of the selected year,
     * filtered to the month, and split into unpaid (hard) and paid (soft) occurrences.
     * Sub-categories with no notification count their own amount if dated in the month. The result
     * is returned as a datas, and the pgSpentArrayList, pgRecurringArrayList and two string lists
     * are appended to along the way.
     */
    private fun checkForRecurringExpenseForPID(pID: Int, categoryID: Int, expenseOrIncome: String, parentID: Int, fName: String): datas {

        fun getCurrentDateTime(): Date {
            return Calendar.getInstance().time
        }

        fun Date.toString(format: String, locale: Locale = Locale.getDefault()): String {
            val formatter = SimpleDateFormat(format, locale)
            return formatter.format(this)
        }

        // converts "yyyy-MM-dd" into "MMMM dd, yyyy" with English month names
        fun formatDate(dateString: String): String {
            return try {
                var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                val d: Date = simpleDateFormat.parse(dateString)
                simpleDateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
                simpleDateFormat.format(d)
            } catch (e: Exception) {
                // A string that does not parse as yyyy-MM-dd yields an empty string rather than an
                // exception.
                e.printStackTrace()
                ""
            }
        }

        var piggyBankImg = ""
        var strNextPaymentDate = ""

        // Collects next recurring dates of notifications with no end date. Only the first
        // collected one is returned.
        val arrNextPaymentDates = ArrayList<String>()

        // Set as soon as any notification row exists for any sub-category of this category.
        var isNotificationAdded: Boolean = false

        val date: Date = getCurrentDateTime()
        Log.d("TAG", "current Date= $date")

        // This string carries time and zone, so it can be parsed with the full pattern further
        // down. SimpleDateFormat("yyyy-MM-dd").parse reads only its leading date, because
        // DateFormat.parse(String) ignores trailing text.
        val dateInString: String = date.toString("yyyy-MM-dd HH:mm:ss z")
        Log.d("TAG", "current Date in to String= $dateInString")

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            TODO("VERSION.SDK_INT < O")
        }
        // Only the month and year of this date are used, as the filter that picks occurrences and
        // plain expenses for the selected month.
        val dtStart: LocalDate = LocalDate.of(intSelectedYear!!, intSelectedMonth!!, 1)
        Log.d("TAG", "dtStart=$dtStart")

        // Sub-category columns are read by position: 0 id, 1 parent category id, 2 text, 3 amount
        // and 4 date.
        val query = "SELECT * FROM tSubCategories WHERE parentID=$pID"
        val data = dbHelper!!.rawQuery(query)!!
        Log.d("TAG", "dataSize=${data.count}")

        // preBudgetRecurringAmt collects unscaled amounts. The two month totals and
        // totalMonthExpense collect scaled ones. typeHard, typeSoft and typeNone count unpaid
        // occurrences, paid occurrences and in-month plain expenses, and they drive the icon
        // choice at the end.
        var preBudgetRecurringAmt: Double = 0.0
        var isRecurringExpense = false
        var typeHard = 0
        var typeSoft = 0
        var typeNone = 0
        var totalAmountForNormalCurrentMonthExpenses: Double = 0.0
        var totalAmountForNormalCurrentMonthRecurringExpenses: Double = 0.0
        var totalMonthExpense: Double = 0.0

        data.moveToPosition(-1)
        while (data.moveToNext()) {
            val pIDs = data.getInt(0)
            val pIDOfMainExpenses = data.getInt(1)
            val fSpecialText = data.getString(2)
            var amountS = data.getDouble(3)
            val sDates = data.getString(4)
            Log.d(
                "TAG",
                "currentPId=$pIDs parentID=$pIDOfMainExpenses fName=$fSpecialText amount=$amountS sDate=$sDates"
            )

            // Scales the sub-category amount to the period before it is added to any total or
            // model.
            if (finalSelectedType == "Weekly") {
                amountS /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                amountS /= 2
            }

            // get all notifications stored for this sub category
            val innerCursor = dbHelper!!.rawQuery("SELECT * FROM tNotification WHERE pIDOfMainExpense=$pIDs")!!
            Log.d("TAG", "otherDataSize=${innerCursor.count}")

            var hasNotification = false
            innerCursor.moveToPosition(-1)
            while (innerCursor.moveToNext()){
                // Notification columns are read by position 0 to 15. The recurring branch reads
                // column 13 again as the amount, and the pre-budget step reads the sub-category's
                // column 3 from the outer cursor.
                var pId = innerCursor.getInt(0)
                var dateString = innerCursor.getString(1)
                var timeString  = innerCursor.getString(2)
                var actualDate = innerCursor.getString(3)
                var unitOfTime = innerCursor.getString(4)
                var intTimeSpective = innerCursor.getInt(5)
                var cytRecurrence = innerCursor.getString(6)
                var switchRecurring = innerCursor.getString(7)
                var paymentTypeAutomatic = innerCursor.getString(8)
                var isAutomatic = innerCursor.getString(9)
                var cytCategory = innerCursor.getString(10)
                var pIDFromCategory = innerCursor.getInt(11)
                var dtNextRecurringDate = innerCursor.getString(12)
                var cytAmount = innerCursor.getDouble(13)
                var dtEndDate = innerCursor.getString(14)
                var dtEarlyEndDate = innerCursor.getString(15)

                Log.d("TAG", "pId=$pId startDate=$dateString time=$timeString actualDate=$actualDate type=$unitOfTime  weekDay=$intTimeSpective  isNotificationOn=$cytRecurrence  isRecurring=$switchRecurring  isAutomaticWithDrawal=$paymentTypeAutomatic  isMarkAsPaid=$isAutomatic  eventIdentifier=$cytCategory  pIDOfMainExpense=$pIDFromCategory  nextRecurringDate=$dtNextRecurringDate  recurringAmtDB=$cytAmount  endDate=$dtEndDate  earlyPaymentEndDate=$dtEarlyEndDate")

                // Stays null when actualDate is empty, and stays the current time if parsing
                // fails. In both cases the calendar below starts from now.
                var endDate: Date? = null

                if (actualDate != "" && actualDate.isNotEmpty()) {
                    // Parsing of Database datetime(in string)
                    val stringEndDate = actualDate
                    val strDateEnd = "yyyy-MM-dd HH:mm:ss z"
                    val simpleDateFormatEnd = SimpleDateFormat(strDateEnd)
                    endDate = Date()
                    try {
                        endDate = simpleDateFormatEnd.parse(stringEndDate)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    Log.d("TAG", "end Date= $endDate")
                }

                // Builds the last moment of the selected year. The year is replaced, and then the
                // day of the year is set to its maximum, 365 or 366, so the result is the last day
                // whatever day endDate fell on.
                val cal = Calendar.getInstance()
                cal.time = endDate ?: Date()
                cal[Calendar.YEAR] = intSelectedYear!!
                cal[Calendar.DAY_OF_YEAR] = cal.getActualMaximum(Calendar.DAY_OF_YEAR)
                // Sets 23:59:59.999 so the year end covers that whole last day. The value is later
                // reduced to a LocalDate.
                setTimeToEndofDay(cal)
                val yearEndDate = cal.time
                Log.d("TAG", "last date of year = $yearEndDate")

                // This happens for every notification with a next date and no end date, whether or
                // not it recurs.
                if(dtNextRecurringDate != "" && dtEndDate == ""){
                    Log.d("TAG", "dtEndDate : $dtEndDate")
                    arrNextPaymentDates.add(dtNextRecurringDate)
                }

                // Only recurring notifications with a next recurring date are expanded. Others
                // skip straight to being marked as present.
                if (switchRecurring.equals("true") && dtNextRecurringDate != "") {
                    // The recurring amount comes from the notification, not from the sub-category,
                    // and is scaled to the period here.
                    var recurringAmount = innerCursor.getDouble(13)
                    if (finalSelectedType == "Weekly") {
                        recurringAmount /= 4
                    }
                    if (finalSelectedType == "Bi-Weekly") {
                        recurringAmount /= 2
                    }

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        TODO("VERSION.SDK_INT < O")
                    }

                    // formatter to format DB datetime  or date(string)
                    val formatter =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")

                    // All three strings must match yyyy-MM-dd HH:mm:ss z in full. A string in any
                    // other form makes LocalDate.parse throw, and that is not caught in this
                    // method.
                    val finalDate = LocalDate.parse(dtNextRecurringDate.toString(), formatter)
                    val currentDate = LocalDate.parse(dateInString, formatter)
                    val DBDatee = LocalDate.parse(actualDate.toString(), formatter)
                    Log.d(
                        "TAG",
                        "nextRDate=$finalDate currentDate=$currentDate DBDatee=$DBDatee"
                    )
                    // Insertion-ordered map that carries samount, strNextPaymentDate and
                    // piggyBankImg for this notification into the string lists and the recurring
                    // model.
                    val recurringExpenseHashMap: MutableMap<String, Any> = LinkedHashMap()
                    // A notification counts as a running recurring expense when its next date is
                    // after today and its stored start date is before today. Otherwise it feeds
                    // preBudgetRecurringAmt. If it is not marked paid and already past due, the
                    // unscaled sub-category amount (column 3) is added. Failing that, if automatic
                    // withdrawal is on, the unscaled stored recurring amount is added. At most one
                    // of the two is added per notification.
                    if (finalDate.compareTo(currentDate) > 0 && actualDate != "" && DBDatee.compareTo(currentDate) < 0) {
                        isRecurringExpense = true
                    } else {
                        var isSamountFixed = true
                        if (isAutomatic == "false" && finalDate.compareTo(currentDate) < 0) {
                            preBudgetRecurringAmt += data.getDouble(3)
                            isSamountFixed = false
                        }
                        if (paymentTypeAutomatic == "true" && isSamountFixed) {
                            preBudgetRecurringAmt += innerCursor.getDouble(13)
                        }
                    }

                    // Cuts actualDate down to its date part. If it cannot be parsed,
                    // finalgivenDBDate stays empty, and LocalDate.parse below throws on it.
                    val dbDateFormat = SimpleDateFormat("yyyy-MM-dd")
                    var finalgivenDBDate = ""
                    try {
                        val d = dbDateFormat.parse(actualDate)
                        finalgivenDBDate = SimpleDateFormat("yyyy-MM-dd").format(d)
                        Log.d("TAG", "given DB date in other format: $finalgivenDBDate ")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        TODO("VERSION.SDK_INT < O")
                    }
                    val formatterForDBDate = DateTimeFormatter.ISO_DATE
                    // This start date is where every recurrence series begins.
                    val convertedDateDBDate = LocalDate.parse(finalgivenDBDate, formatterForDBDate)
                    println("String to DB Date converted : $convertedDateDBDate")
                    // Reformats the start date only for logging. Nothing after this reads the
                    // result.
                    try {
                        val d = dbDateFormat.parse(convertedDateDBDate.toString())
                        val finalDateDB = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(d)
                        Log.d("TAG", " given DB date in required other format: $finalDateDB ")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // 1 is Sunday through 7 is Saturday, the same numbering as
                    // Calendar.DAY_OF_WEEK. Any other stored value is treated as Sunday.
                    val dayOfWeek: DayOfWeek
                    when (intTimeSpective) {
                        1 -> dayOfWeek = DayOfWeek.SUNDAY
                        2 -> dayOfWeek = DayOfWeek.MONDAY
                        3 -> dayOfWeek = DayOfWeek.TUESDAY
                        4 -> dayOfWeek = DayOfWeek.WEDNESDAY
                        5 -> dayOfWeek = DayOfWeek.THURSDAY
                        6 -> dayOfWeek = DayOfWeek.FRIDAY
                        7 -> dayOfWeek = DayOfWeek.SATURDAY
                        else -> {
                            dayOfWeek = DayOfWeek.SUNDAY
                        }
                    }

                    val alldatesConverted = ArrayList<LocalDate>()

                    // unitOfTime "0" is weekly on the chosen weekday, "1" is every 15 days, "2" is
                    // monthly and "3" is every 3 months. Any other value adds no dates. Each
                    // series runs from the start date to the last day of the selected year. The
                    // weekly scan walks day by day, so the start date is included only if it falls
                    // on dayOfWeek. For example, a start of 2024-03-01 (a Friday) with weekday 2
                    // gives Mondays from 2024-03-04 to 2024-12-30.
                    if (unitOfTime == "0") {
                        // logic for every week
                        val datesBetween = ArrayList<LocalDate>()
                        // The loop steps one day at a time until the year end, so a start several
                        // years earlier means one pass per day in between.
                        var i = convertedDateDBDate
                        val endDate = yearEndDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                        while (!i.isAfter(endDate)) {
                            if (i.dayOfWeek == dayOfWeek) {
                                datesBetween.add(i)
                            }
                            i = i.plusDays(1)
                        }
                        for (c in datesBetween) {
                            alldatesConverted.add(c)
                        }
                        Log.d("TAG", "All date out side loop = $alldatesConverted")
                        Log.d("TAG", "All date between db to end date for weekly = $datesBetween")

                    }
                    if (unitOfTime == "1") {
                        // logic for every 15 days
                        val datesBetween = ArrayList<LocalDate>()
                        // The start date itself is the first entry. A start on the 1st of a 31-day
                        // month gives the 1st, the 16th and the 31st of that month, then carries
                        // on into the next months.
                        var i = convertedDateDBDate
                        val endDate = yearEndDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                        while (!i.isAfter(endDate)) {
                            datesBetween.add(i)
                            i = i.plusDays(15)
                        }
                        for (c in datesBetween) {
                            alldatesConverted.add(c)
                        }
                        Log.d("TAG", "All date out side loop = $alldatesConverted")
                        Log.d("TAG", "All date between db to end date for bi weekly = $datesBetween")
                    }
                    if (unitOfTime == "2") {
                        // logic for every 1 month
                        val datesBetween = ArrayList<LocalDate>()
                        var i = convertedDateDBDate
                        var monthsAdded = 0L
                        val endDate = yearEndDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                        while (!i.isAfter(endDate)) {
                            datesBetween.add(i)
                            // Each step counts from the start date. So 2024-01-31 gives
                            // 2024-02-29 and then 2024-03-31.
                            i = convertedDateDBDate.plusMonths(++monthsAdded)
                        }
                        for (c in datesBetween) {
                            alldatesConverted.add(c)
                        }
                        Log.d("TAG", "All date out side loop = $alldatesConverted")
                        Log.d("TAG", "All date between db to end date for monthly = $datesBetween")
                    }
                    if (unitOfTime == "3") {
                        // logic for every 3 months
                        val datesBetween = ArrayList<LocalDate>()
                        // Each step is counted from the start, as in the monthly case, so a start
                        // on the 31st clamps to the 30th three months on where that month has only
                        // 30 days, and returns to the 31st six months on.
                        var i = convertedDateDBDate
                        var monthsAdded = 0L
                        val endDate = yearEndDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                        while (!i.isAfter(endDate)) {
                            datesBetween.add(i)
                            i = convertedDateDBDate.plusMonths(3 * ++monthsAdded)
                        }
                        for (c in datesBetween) {
                            alldatesConverted.add(c)
                        }
                        Log.d("TAG", "All date out side loop = $alldatesConverted")
                        Log.d("TAG", "All date between db to end date for quaterly = $datesBetween")
                    }

                    // Occurrence dates in the selected month, as yyyy-MM-dd strings. They are not
                    // already past dtEndDate when one is set.
                    val arrCurrentMonth = ArrayList<String>()

                    for (c in alldatesConverted) {
                        Log.d("TAG", "date = $c \n dtStart = $dtStart ")

                        val dateFormatForEnd = SimpleDateFormat("yyyy-MM-dd")
                        var givenEndDateInString: String = ""
                        var givenEndDate: Date = Date()

                        var givenDateInString: String = ""
                        var givenDate: Date = Date()
                        try {
                            // c comes from LocalDate.toString, so it is always yyyy-MM-dd.
                            // dtEndDate is parsed by its leading date only.
                            givenDate = dateFormatForEnd.parse(c.toString())
                            if (dtEndDate != "") {
                                givenEndDate = dateFormatForEnd.parse(dtEndDate.toString())
                            }

                            val newFormat = SimpleDateFormat("yyyy-MM-dd")
                            givenDateInString = newFormat.format(givenDate)
                            if (dtEndDate != "") {
                                givenEndDateInString = newFormat.format(givenEndDate)
                            }
                            try {
                                Log.d("TAG", "given date in other format: $givenDateInString endDate in other format: $givenEndDateInString")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            TODO("VERSION.SDK_INT < O")
                        }
                        val formatter = DateTimeFormatter.ISO_DATE
                        // A givenEndDateInString left empty gives a null end date. The filter
                        // below never reaches isAfter with null in that case.
                        val givenDate1 = LocalDate.parse(givenDateInString, formatter)
                        val endDate1: LocalDate? =
                            if (givenEndDateInString != "") LocalDate.parse(givenEndDateInString, formatter) else null

                        println("String to Date converted : $givenDate1")
                        // The month and year are both compared. When dtEndDate is empty,
                        // the first test short-circuits, so isAfter never receives the null
                        // endDate1. Occurrences after a set end date are dropped.
                        if (((dtEndDate == "") || !givenDate1.isAfter(endDate1)) && givenDate1.month == dtStart.month && givenDate1.year == dtStart.year) {
                            arrCurrentMonth.add(givenDate1.toString())
                        }
                    }

                    Log.d("TAG", "arrCurrentMonth=$arrCurrentMonth")

                    // isPaidOff becomes true if any occurrence in the month is paid.
                    // isHardSpentType becomes true if any occurrence lies after today but before
                    // the next recurring date. innerLoop sums the unpaid occurrences, and
                    // innerLoopRec sums all of them.
                    var isPaidOff = false
                    var isHardSpentType = false
                    var innerLoop: Double = 0.0
                    var innerLoopRec: Double = 0.0
                    for (selectedDate in arrCurrentMonth) {

                        val dateFormatForEnd = SimpleDateFormat("yyyy-MM-dd")
                        var givenDateInString: String = ""
                        var nextRecurringDateString: String = ""
                        var earlyPaymentDateInString: String = ""
                        var currentDateInString: String = ""

                        try {
                            // Each string is parsed by its leading yyyy-MM-dd part and written
                            // back in that form, so the ISO_DATE parses below get plain dates.
                            val givenDate = dateFormatForEnd.parse(selectedDate)
                            val nextRecurringDate = dateFormatForEnd.parse(dtNextRecurringDate)
                            val earlyPaymentDate =
                                if (dtEarlyEndDate != "") dateFormatForEnd.parse(dtEarlyEndDate) else null
                            val nowDate = dateFormatForEnd.parse(dateInString)

                            val newFormat = SimpleDateFormat("yyyy-MM-dd")
                            givenDateInString = newFormat.format(givenDate)
                            nextRecurringDateString = newFormat.format(nextRecurringDate)
                            earlyPaymentDateInString =
                                if (earlyPaymentDate != null) newFormat.format(earlyPaymentDate) else ""
                            currentDateInString = newFormat.format(nowDate)

                            try {
                                Log.d("TAG", "given date in other format: $givenDateInString next recurring date in other format: $nextRecurringDateString early payment end date in other format: $earlyPaymentDateInString")

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            TODO("VERSION.SDK_INT < O")
                        }
                        val formatter = DateTimeFormatter.ISO_DATE

                        // todayDate holds the occurrence being tested, not today. currentDate1 is
                        // today.
                        val todayDate = LocalDate.parse(givenDateInString, formatter)
                        val earlyDate =
                            if (earlyPaymentDateInString != "") LocalDate.parse(earlyPaymentDateInString, formatter) else null
                        val nextRecurringDate1 = LocalDate.parse(nextRecurringDateString, formatter)
                        val currentDate1 = LocalDate.parse(currentDateInString, formatter)

                        Log.d(
                            "TAG", "String to Date converted : given Date=$todayDate early payment end date=$earlyDate next recurring date=$nextRecurringDate1 currentDate=$currentDate1"
                        )
                        // && binds before ||, so this holds exactly when the occurrence is before
                        // the next recurring date. For a weekly 25 with the next date on the 20th
                        // and occurrences on the 6th, 13th, 20th and 27th, the first two are hard,
                        // so innerLoop is 50. The other two are soft, and innerLoopRec is 100.
                        if (dtEarlyEndDate != "" && !currentDate1.isAfter(earlyDate) && todayDate.isBefore(nextRecurringDate1) || (todayDate.isBefore(
                                nextRecurringDate1
                            ))
                        ) {
                            typeHard++
                            innerLoop += recurringAmount
                            innerLoopRec += recurringAmount
                        } else {
                            typeSoft++
                            innerLoopRec += recurringAmount
                            isPaidOff = true
                        }
                        // Marks an occurrence that is still ahead of today but before the next
                        // recurring date. This later allows the gold piggy icon.
                        if (todayDate.isBefore(nextRecurringDate1) && todayDate.isAfter(currentDate1)) {
                            isHardSpentType = true
                        }
                    }

                    // Months with no occurrences, or a zero amount, add nothing and create no
                    // models for this notification.
                    if (innerLoopRec > 0) {

                        totalAmountForNormalCurrentMonthExpenses += innerLoop
                        totalAmountForNormalCurrentMonthRecurringExpenses += innerLoopRec
                        totalMonthExpense+=innerLoopRec

                        // samount is first the unpaid part, for the spent list, and is then
                        // overwritten with the full recurring sum before the recurring model is
                        // built. The order of these writes matters.
                        recurringExpenseHashMap["samount"] = innerLoop
                        arrSpentAmounts.add(recurringExpenseHashMap.toString())

                        // The spent model records only the unpaid part of the recurring amount,
                        // matching what was added to the normal expense total.
                        pgSpentArrayList.add(
                            EleSpentModel(
                                categoryID,
                                expenseOrIncome,
                                parentID,
                                fName,
                                pIDs,
                                pIDOfMainExpenses,
                                fSpecialText,
                                innerLoop,
                                sDates
                            )
                        )

                        recurringExpenseHashMap["samount"] = innerLoopRec
                        val arrNextPaymentDatesString = if (dtNextRecurringDate != "") dtNextRecurringDate else ""
                        recurringExpenseHashMap["strNextPaymentDate"] = arrNextPaymentDatesString
                        // Any paid occurrence gives the paid-off icon. Only when every occurrence
                        // in the month is unpaid does the blue icon stay.
                        if (isPaidOff) {
                            recurringExpenseHashMap["piggyBankImg"] = "icon-expense-paid-off"
                        } else {
                            recurringExpenseHashMap["piggyBankImg"] = "icon-expense-paid-on-blue"
                        }

                        // Works out the payment one period before the next recurring date. That is
                        // 7 days, 15 days, 1 month or 3 months back, depending on unitOfTime. The
                        // result is only logged.
                        var dtPastPayment = ""
                        when (unitOfTime) {  // as an expression
                            "0"->{
                                dtPastPayment = formatDate(dtNextRecurringDate)
                                // logic for every week
                                val c = Calendar.getInstance()
                                // Date(String) parses the month-name text from formatDate. If
                                // formatDate returned an empty string, this constructor throws
                                // IllegalArgumentException, which is not caught here.
                                c.time = Date(dtPastPayment)
                                c.add(Calendar.DATE, -7)
                                dtPastPayment = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(c.time)
                                Log.d("TAG", "dtPastPayment for week = $dtPastPayment")
                            }
                            "1"->{
                                dtPastPayment = formatDate(dtNextRecurringDate)
                                // logic for every BiWeekly
                                val c = Calendar.getInstance()
                                c.time = Date(dtPastPayment)
                                c.add(Calendar.DATE, -15)
                                dtPastPayment = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(c.time)
                                Log.d("TAG", "dtPastPayment for BiWeekly = $dtPastPayment")
                            }
                            "2"->{
                                dtPastPayment = formatDate(dtNextRecurringDate)
                                // logic for every Monthly
                                val c = Calendar.getInstance()
                                c.time = Date(dtPastPayment)
                                c.add(Calendar.MONTH, -1)
                                dtPastPayment = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(c.time)
                                Log.d("TAG", "dtPastPayment for Monthly = $dtPastPayment")
                            }
                            "3"->{
                                dtPastPayment = formatDate(dtNextRecurringDate)
                                // logic for every Quarterly
                                val c = Calendar.getInstance()
                                c.time = Date(dtPastPayment)
                                c.add(Calendar.MONTH, -3)
                                dtPastPayment = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(c.time)
                                Log.d("TAG", "dtPastPayment for Quarterly = $dtPastPayment")
                            }
                            else->{
                            }
                        }

                        val dateFormatForEnd = SimpleDateFormat("yyyy-MM-dd")
                        var dbDateInString: String = ""
                        var earlyPaymentDateInString: String = ""
                        var currentDateInString: String = ""
                        try {
                            // The sub-category's own date is compared with today. If it cannot be
                            // parsed, dbDateInString stays empty, and LocalDate.parse below
                            // throws.
                            val dbDate = dateFormatForEnd.parse(sDates)
                            val earlyPaymentDate =
                                if (dtEarlyEndDate != "") dateFormatForEnd.parse(dtEarlyEndDate) else null
                            val nowDate = dateFormatForEnd.parse(dateInString)

                            val newFormat = SimpleDateFormat("yyyy-MM-dd")
                            dbDateInString = newFormat.format(dbDate)
                            earlyPaymentDateInString =
                                if (earlyPaymentDate != null) newFormat.format(earlyPaymentDate) else ""
                            currentDateInString = newFormat.format(nowDate)
                            Log.d("TAG"," Db Expense date in other format: $dbDateInString early payment end date in other format: $earlyPaymentDateInString")

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            TODO("VERSION.SDK_INT < O")
                        }
                        val formatter = DateTimeFormatter.ISO_DATE
                        val earlyDate =
                            if (earlyPaymentDateInString !=  "") LocalDate.parse(earlyPaymentDateInString, formatter) else null
                        val dbExpenseDate = LocalDate.parse(dbDateInString, formatter)
                        val currentDateee = LocalDate.parse(currentDateInString, formatter)
                        Log.d("TAG", "String to Date converted : early payment end date=$earlyDate DB Expense date=$dbExpenseDate currentDate=$currentDateee")


                        // The gold icon replaces the earlier choice only when some occurrence was
                        // after today and before the next date. It also needs either an early end
                        // date that has not passed yet, or a sub-category date still in the
                        // future.
                        if (dtEarlyEndDate != "" && !(currentDateee.isAfter(earlyDate)) && isHardSpentType) {
                            recurringExpenseHashMap["piggyBankImg"] = "icon_gold_piggy"
                        }  else if (dbExpenseDate.isAfter(currentDateee) && isHardSpentType) {
                            recurringExpenseHashMap["piggyBankImg"] = "icon_gold_piggy"
                        }

                        arrBudgetAmounts.add(recurringExpenseHashMap.toString())

                        // Each key was written earlier in this pass, so the casts below read a
                        // String, a String and a Double.
                        val o3 = recurringExpenseHashMap["piggyBankImg"]
                        val o4 = recurringExpenseHashMap["strNextPaymentDate"]
                        val o5 = recurringExpenseHashMap["samount"]

                        Log.d("arrBudgetAmounts", arrBudgetAmounts.toString())
                        // The model repeats fSpecialText in two positions. It stores the scaled
                        // sub-category amount as well as the full recurring sum and icon taken
                        // from the map.
                        val compObj = EleRecurringModel(
                            fSpecialText,
                            categoryID,
                            expenseOrIncome,
                            parentID,
                            fName,
                            pIDs,
                            pIDOfMainExpenses,
                            fSpecialText,
                            amountS,
                            sDates,
                            pId,
                            dateString,
                            timeString,
                            actualDate,
                            unitOfTime,
                            intTimeSpective,
                            cytRecurrence,
                            switchRecurring,
                            paymentTypeAutomatic,
                            isAutomatic,
                            cytCategory,
                            pIDFromCategory,
                            o4 as String,
                            o5 as Double,
                            o3 as String
                        )

                        pgRecurringArrayList.add(compObj)
                    }
                }

                // This is set for every notification row, recurring or not. A sub-category with
                // any notification therefore never takes the plain-expense path below.
                hasNotification = true
                isNotificationAdded = true
            }
            innerCursor.close()

            // sub category without any notification counts as a plain expense
            if (!hasNotification) {
                // Parses the sub-category date by its leading date part. An empty or unreadable
                // date leaves finalDBExpDate empty, and the LocalDate below becomes null, so the
                // expense is skipped.
                val dbDateFormat = SimpleDateFormat("yyyy-MM-dd")
                var finalDBExpDate: String
                try {
                    val d = dbDateFormat.parse(sDates)
                    finalDBExpDate = SimpleDateFormat("yyyy-MM-dd").format(d)
                }catch (e : Exception) {
                    e.printStackTrace()
                    finalDBExpDate = ""
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    TODO("VERSION.SDK_INT < O")
                }
                val formatterForSDates = DateTimeFormatter.ISO_DATE
                val sDateInDateAndTime = if (finalDBExpDate != "") LocalDate.parse(finalDBExpDate, formatterForSDates) else null

                // A plain expense counts only when its date falls in the selected month, comparing
                // the month and the year.
                if (sDates != "" && sDateInDateAndTime != null && sDateInDateAndTime.month == dtStart.month && sDateInDateAndTime.year == dtStart.year) {
                    // The plain expense goes into both the normal total and the month total, and
                    // it is listed as a spent model with its scaled amount.
                    typeNone++
                    totalAmountForNormalCurrentMonthExpenses += amountS
                    totalMonthExpense+=amountS
                    pgSpentArrayList.add(
                        EleSpentModel(
                            categoryID,
                            expenseOrIncome,
                            parentID,
                            fName,
                            pIDs,
                            pIDOfMainExpenses,
                            fSpecialText,
                            amountS,
                            sDates
                        )
                    )
                }
            }
        }
        // Both cursors are closed before the icon is chosen. The inner one is closed after each
        // sub-category.
        data.close()

        // If any two kinds occur together, the yellow icon is used. For example, 2 hard and 1 soft
        // give yellow. Soft alone gives paid-off, hard alone gives blue, and only plain expenses
        // or nothing give an empty name.
        piggyBankImg = if ((typeHard >= 1 && typeSoft >= 1) || (typeHard >= 1 && typeNone >= 1) || (typeSoft >= 1 && typeNone >= 1)) {
            "icon_piggybank_yellow"
        } else if (typeSoft >= 1) {
            "icon-expense-paid-off"
        } else if (typeHard >= 1) {
            "icon-expense-paid-on-blue"
        } else {
            ""
        }
        // change 'yellow' into nothing
        if ((typeNone >= 1)) {
            if (typeHard <= 0 && typeSoft <= 0) {
                piggyBankImg = ""
            }
        }

        // The first next date collected across all sub-categories, or empty if no notification had
        // a next date without an end date.
        strNextPaymentDate = if (arrNextPaymentDates.size > 0) arrNextPaymentDates[0] else ""
        // Runs once per category row, after init has set the arrow states. So whenever
        // fetchDataForExpense finds at least one row, both arrows end up enabled.
        binding.ivPrevious.isEnabled=true
        binding.ivNext.isEnabled=true

        Log.d("TAG", "isRecurringExpense=" + isRecurringExpense + " isNotificationAdded=" + isNotificationAdded + " preBudgetAmt=" + preBudgetRecurringAmt + " totalAmountForNormalCurrentMonthExpenses=" + totalAmountForNormalCurrentMonthExpenses + " totalAmountForNormalCurrentMonthRecurringExpenses=" + totalAmountForNormalCurrentMonthRecurringExpenses + " totalMonthExpense=" + totalMonthExpense +" piggyBankImg=" + piggyBankImg + " strNextPaymentDate=" + strNextPaymentDate)

        // The field order here must stay the same as the destructuring in fetchDataForExpense,
        // which reads these values by position.
        val compObj = datas(isRecurringExpense,
            isNotificationAdded,preBudgetRecurringAmt,
            totalAmountForNormalCurrentMonthExpenses,
            totalAmountForNormalCurrentMonthRecurringExpenses,
            totalMonthExpense,
            piggyBankImg, strNextPaymentDate)

        return compObj
    }

    /**
     * Sets the clock fields to the last millisecond of the day on the given calendar in place. The
     * date fields are left as they are.
     */
    private fun setTimeToEndofDay(cal: Calendar) {
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
    }

    /**
     * Reads the parent category's goal percentage into gP and the percent label, then recomputes
     * all figures. gP must be current before fetchDataForExpense uses it for the goal.
     */
    private fun fetchDataForMainCategory(){
        // Filters on pID, not parentID, so this matches the parent row itself rather than its
        // children.
        val query = "SELECT * FROM tCategory WHERE pID=3"

        val data = dbHelper!!.rawQuery(query)!!
        Log.d("TAG", "pgSize=${data.count}")

        var pID: Int
        var expenseOrIncome: String?
        var parentID: Int
        var fName: String?
        var fImage: String?
        var fDescription: String?
        var goalPercentage: Int
        var amount: Double

        data.moveToPosition(-1)
        // If several rows matched, the last one's percentage wins. If none matched, gP and the
        // label keep their earlier values, which is 0 on the first load.
        while (data.moveToNext()) {

            pID = data.getInt(0)
            expenseOrIncome = data.getString(1)
            parentID = data.getInt(2)
            fName = data.getString(3)
            fImage = data.getString(4)
            fDescription = data.getString(5)
            goalPercentage = data.getInt(6)
            amount = data.getDouble(7)

            Log.d("TAG", "pID=$pID expenseOrIncome=$expenseOrIncome parentID=$parentID fName=$fName fImage=$fImage fDescription=$fDescription goalPercentage=$goalPercentage amount=$amount")

            binding.tvGoalPercent.setText("$goalPercentage%")
            gP = goalPercentage
        }
        data.close()

        // Called even when no parent row was found, so the totals and pager are rebuilt on every
        // main-category fetch.
        fetchDataForExpense()
    }

}
