/*
 * Shows goal, spent, recurring and balance totals for the expense categories under parent 1 in a
 * selected month and year, with a paged view of those categories, and lets the user switch pay
 * period, year or month and add an expense type. init resets the selection to the current month
 * and calls fetchDataForMainCategory, which stores the goal percentage in gP and then runs
 * fetchDataForExpense. That method calls checkForRecurringExpenseForPID once per child category
 * and sums the eight values it returns. checkForRecurringExpenseForPID reads sub-category and
 * tNotification rows, expands recurring schedules to the end of the selected year, and keeps the
 * occurrences that fall in the selected month. It appends to the recurring and spent lists that
 * fetchDataForExpense empties just before its loop, and reads the shared fields intSelectedMonth,
 * intSelectedYear and finalSelectedType, while the field from picks the pager adapter.
 */
package com.brateno.financialtracker.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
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
import com.brateno.financialtracker.ViewPagerELEAdapter
import com.brateno.financialtracker.ViewPagerELERecurringAdapter
import com.brateno.financialtracker.ViewPagerELESpentAdapter
import com.brateno.financialtracker.YDelegate
import com.brateno.financialtracker.databinding.ActivityEssentialLivingExpensesBinding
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
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.Locale

class EssentialLivingExpensesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEssentialLivingExpensesBinding
    private lateinit var mContext: Context
    /**
     * Created in onCreate before init runs; every query goes through it with !!, so no query
     * method may be called before onCreate has set it.
     */
    private var dbHelper: DBAssetsHelper? = null
    private lateinit var mViewPagerELEAdapter: ViewPagerELEAdapter
    private lateinit var mViewPagerELERecurringAdapter: ViewPagerELERecurringAdapter
    private lateinit var mViewPagerELESpentAdapter: ViewPagerELESpentAdapter
    private lateinit var viewPagerELE: CustomViewPager
    /**
     * Pay period chosen in the type popup. "Weekly" divides every amount, budget and income by 4
     * and "Bi-Weekly" by 2; any other value, including the default, leaves stored amounts
     * unchanged. For example, a stored 400 becomes 100 weekly or 200 bi-weekly.
     */
    var finalSelectedType = "Monthly"
    var tvType: TextView? = null
    var tvTypeYear: TextView? = null
    var llType: LinearLayout? = null
    var llYearType: LinearLayout? = null
    /**
     * Only the value "savings" changes behaviour: a white toolbar, a visible Next button, and a
     * back action that just finishes this activity.
     */
    private var fromScreen = ""
    /**
     * Raised by the Next arrow and lowered by the Previous arrow, so it holds the net number of
     * arrow presses.
     */
    private var currentView = 1
    private var calculatedNewIncome = 0.0;
    /**
     * TotalIncome and TotalBudgetAmount are reset to 0.0 at the start of every fetchDataForExpense
     * call, so repeated reloads do not add up.
     */
    private var TotalIncome = 0.0;
    private var TotalBudgetAmount = 0.0;
    private var TotalBalAmount = 0.0;
    private var TotalGoalAmount = 0.0;
    /**
     * Month 1 to 12 and four-digit year of the period being shown. Both are set in init, which
     * onCreate runs before any click listener is registered, so the !! dereferences elsewhere find
     * them set.
     */
    private var intSelectedMonth: Int? = 0
    private var intSelectedYear: Int? = 0
    /**
     * Picks the pager adapter at the end of fetchDataForExpense: "spent", "recurring" or "ELE";
     * the default "none" takes the same path as "ELE".
     */
    private var from="none"
    /**
     * Kept so that init, which runs again on every resume and after each pay-period choice, can
     * detach the listener it added last time before adding a new one; otherwise listeners would
     * pile up on the pager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before init, because init reads views
        // through both the binding and findViewById.
        binding = ActivityEssentialLivingExpensesBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        mContext = this
        // dbHelper is created before init, since init ends in fetchDataForMainCategory, which
        // queries through it.
        dbHelper = DBAssetsHelper(mContext)

        // init must come before initClickListener, which dereferences llType and llYearType with
        // !!, and those two are only assigned inside init.
        init()
        initClickListener()
    }

    /**
     * Every call resets intSelectedMonth and intSelectedYear to the current month, so after a
     * resume or a pay-period change the screen returns to today's month, whatever month the arrows
     * had reached.
     */
    fun init() {
        // Called before the totals are built, because fetchDataForExpense later reads
        // YDelegate.MYSingleton.totalIncomeOfuser.
        YDelegate.MYSingleton.fetchDataForIncome(mContext)
        // Prefixing "" turns a missing extra into the text "null", so the comparisons with
        // "savings" below never see a Kotlin null.
        fromScreen = "" + intent.getStringExtra("from")
        if (fromScreen == "savings") {
            binding.toolbarTrnHis.setBackgroundColor(resources.getColor(R.color.white))
            binding.tvNext.visibility = View.VISIBLE
            // In the savings flow, Next opens TutorialAllocateActivity and passes "ELESavings"
            // under the "from" key.
            binding.tvNext.setOnClickListener {
                val intent = Intent(mContext, TutorialAllocateActivity::class.java)
                intent.putExtra("from", "ELESavings")
                startActivity(intent)
            }
        }

        // These four views are looked up again on every init call; the popup listeners in
        // initClickListener read them with !!.
        llType = findViewById(R.id.ll_type_ELE)
        tvType = findViewById(R.id.tv_type_ELE)
        llYearType = findViewById(R.id.ll_type_year)
        tvTypeYear = findViewById(R.id.tv_type_year)

        // print the current date and time
        var date: Date = Calendar.getInstance().time
        Log.d("TAG", "current Date= " + date)

        //convert the current time into a string in a specified format
        val dateString: String =
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(date)
        Log.d("TAG", "current Date in to String= " + dateString)

        // last day of the current month
        val cal = Calendar.getInstance()
        // Finds the last day of the current month: move one month ahead, set day 1, then step back
        // one day. May 17 becomes June 17, then June 1, then May 31. From January 31, adding a
        // month clamps to the end of February before day 1 is set, so the result is still January
        // 31.
        cal.time = date
        cal.add(Calendar.MONTH, 1)
        cal[Calendar.DATE] = 1
        cal.add(Calendar.DATE, -1)

        val lastDayOfMonth = cal.time
        //Print last day of the month
        val sdf: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

        println("Last Day of Month: " + sdf.format(lastDayOfMonth))

        // java.util.Date counts years from 1900 and months from 0, hence the +1900 and +1; a month
        // value of 4 stands for May and gives 5.
        intSelectedYear = lastDayOfMonth.year + 1900
        Log.d("TAG", "intSelectedYear = " + intSelectedYear)

        intSelectedMonth = lastDayOfMonth.month + 1
        Log.d("TAG", "intSelectedMonth = " + intSelectedMonth)

        binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)

        // Disable ivPrevious if current month is January
        binding.ivPrevious.isEnabled = true
        binding.ivNext.isEnabled = true
        if (intSelectedMonth!! <= 1) {
            binding.ivPrevious.isEnabled = false
        }
        // The then-branch is empty, so only the else can run: Next is disabled unless the month is
        // before December and either earlier than the current month or in another year.
        // checkForRecurringExpenseForPID sets both arrows enabled again for every child category
        // it processes during the fetch further down.
        if (intSelectedMonth!! < 12 && (intSelectedMonth!! < (lastDayOfMonth.month + 1) || intSelectedYear != date.year + 1900))

        else binding.ivNext.isEnabled = false

        // Taken from today's date; at this point it matches intSelectedYear, which was derived
        // from the same date.
        tvTypeYear!!.text = (date.year + 1900).toString()


        // Twelve month-start labels, one per pager page. A page's index is the month minus one, as
        // set at the end of fetchDataForExpense, so index 0 is January and index 11 is December.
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

        viewPagerELE = findViewById(R.id.viewPagerELE)
        viewPagerELE.disableScroll(true)

        // Builds the totals and sets the adapter and current page before the listener below is
        // attached, so the starting page does not pass through onPageSelected.
        fetchDataForMainCategory()

        // set a change listener on the view pager
        val viewListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // this method is called when the pager scroll
            }

            // Visibility is separate from the isEnabled flags set elsewhere: the first page hides
            // Previous and the last page hides Next. With 12 pages, position 11 hides Next and
            // position 0 hides Previous.
            override fun onPageSelected(position: Int) {
                // this method is called when a new page is selected
                if (position == 0) {
                    binding.ivPrevious.visibility = View.INVISIBLE
                } else {
                    binding.ivPrevious.visibility = View.VISIBLE
                }
                if (position < viewPagerELE.adapter!!.count - 1) {
                    binding.ivNext.visibility = View.VISIBLE
                } else {
                    binding.ivNext.visibility = View.INVISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // this method is called on pager's scroll state change
            }
        }
        // Detaching the old listener first keeps exactly one page listener on the pager after any
        // number of init calls.
        pageChangeListener?.let { viewPagerELE.removeOnPageChangeListener(it) }
        pageChangeListener = viewListener
        viewPagerELE.addOnPageChangeListener(viewListener)
    }

    private fun initClickListener() {
        // In the savings flow the activity simply finishes and returns to its caller; otherwise it
        // opens DashboardActivity first and then finishes.
        binding.ivBack.setOnClickListener {
            if (fromScreen == "savings") {
                finish()
            } else {
                startActivity(Intent(mContext, DashboardActivity::class.java))
                finish()
            }
        }
        // Opens a full-screen pay-period chooser. selectedType starts as the current type, so
        // closing the popup without picking anything, by tapping the background layout, writes the
        // same type back. Every dismissal reruns init, which rebuilds all totals with the new
        // divisor and also resets the month to the current one.
        llType!!.setOnClickListener {
            // initialize a pop up window type
            val popupWindow: PopupWindow
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customView: View = inflater.inflate(R.layout.another_view, null)
            popupWindow = PopupWindow(
                customView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            popupWindow.elevation = 10.0f
            // The slide-from-top transitions are only set on API 23 and above; older versions use
            // the popup's default animation.
            if (Build.VERSION.SDK_INT >= 23) {
                val slideIn = Slide()
                slideIn.slideEdge = Gravity.TOP
                popupWindow.enterTransition = slideIn
                val slideOut = Slide()
                slideOut.slideEdge = Gravity.TOP
                popupWindow.exitTransition = slideOut
            }
            val typeMonthly = customView.findViewById<TextView>(R.id.tv_monthly)
            val typeWeekly = customView.findViewById<TextView>(R.id.tv_weekly)
            val typeBiWeekly = customView.findViewById<TextView>(R.id.tv_bi_weekly)
            val linearLayout = customView.findViewById<LinearLayout>(R.id.linear_layout)
            linearLayout.setOnClickListener {
                popupWindow.dismiss()
            }
            // The current label decides which option is hidden: text equal to neither the Monthly
            // nor the Weekly option falls to the last branch, which hides Bi-Weekly and treats it
            // as the current type.
            var selectedType: String
            if (tvType!!.text.toString() == typeMonthly.text.toString()) {
                typeMonthly.visibility = View.GONE
                selectedType = typeMonthly.text.toString()
            } else if (tvType!!.text.toString() == typeWeekly.text.toString()) {
                typeWeekly.visibility = View.GONE
                selectedType = typeWeekly.text.toString()
            } else {
                typeBiWeekly.visibility = View.GONE
                selectedType = typeBiWeekly.text.toString()
            }

            // Each option only records its label and dismisses; the actual update happens in the
            // dismiss listener, so every way of closing the popup goes through the same path.
            typeMonthly.setOnClickListener {
                selectedType = typeMonthly.text.toString()
                popupWindow.dismiss()
            }
            typeWeekly.setOnClickListener {
                selectedType = typeWeekly.text.toString()
                popupWindow.dismiss()
            }
            typeBiWeekly.setOnClickListener {
                selectedType = typeBiWeekly.text.toString()
                popupWindow.dismiss()
            }
            popupWindow.setOnDismissListener {
                // finalSelectedType must be set before init runs, because init's fetch divides
                // amounts according to it.
                tvType!!.text = selectedType
                finalSelectedType = selectedType
                Log.d("TAG", "finalSelectedType=" + finalSelectedType)
                init()

            }
            // show the popup window
            TransitionManager.beginDelayedTransition(binding.clMain)
            popupWindow.showAtLocation(
                binding.clMain,
                Gravity.TOP,
                0,
                0
            )
        }
        // Closing this popup sets the year label and intSelectedYear, then reloads the totals for
        // that year.
        llYearType!!.setOnClickListener {
            // initialize a pop up window type
            val popupWindow: PopupWindow
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customView: View = inflater.inflate(R.layout.another_year_view, null)
            // Same full-screen popup setup as the pay-period chooser, but filled from the year
            // layout.
            popupWindow = PopupWindow(
                customView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            popupWindow.elevation = 10.0f
            if (Build.VERSION.SDK_INT >= 23) {
                val slideIn = Slide()
                slideIn.slideEdge = Gravity.TOP
                popupWindow.enterTransition = slideIn
                val slideOut = Slide()
                slideOut.slideEdge = Gravity.TOP
                popupWindow.exitTransition = slideOut
            }
            val typeYear2022 = customView.findViewById<TextView>(R.id.tv_year_2022)
            val typeYear2021 = customView.findViewById<TextView>(R.id.tv_year_2021)
            val typeYear2020 = customView.findViewById<TextView>(R.id.tv_year_2020)
            val typeYear2019 = customView.findViewById<TextView>(R.id.tv_year_2019)
            val linearLayout = customView.findViewById<LinearLayout>(R.id.linear_layout)
            linearLayout.setOnClickListener {
                popupWindow.dismiss()
            }
            var selectedType: String
            // The year label is matched against four fixed option labels; a label equal to none of
            // the first three falls to the last branch, which hides the fourth option and keeps it
            // as the current choice.
            if (tvTypeYear!!.text.toString() == typeYear2022.text.toString()) {
                typeYear2022.visibility = View.GONE
                selectedType = typeYear2022.text.toString()
            } else if (tvTypeYear!!.text.toString() == typeYear2021.text.toString()) {
                typeYear2021.visibility = View.GONE
                selectedType = typeYear2021.text.toString()
            } else if (tvTypeYear!!.text.toString() == typeYear2020.text.toString()) {
                typeYear2020.visibility = View.GONE
                selectedType = typeYear2020.text.toString()
            } else {
                typeYear2019.visibility = View.GONE
                selectedType = typeYear2019.text.toString()
            }

            typeYear2022.setOnClickListener {
                selectedType = typeYear2022.text.toString()
                popupWindow.dismiss()
            }
            typeYear2021.setOnClickListener {
                selectedType = typeYear2021.text.toString()
                popupWindow.dismiss()
            }
            typeYear2020.setOnClickListener {
                selectedType = typeYear2020.text.toString()
                popupWindow.dismiss()
            }
            typeYear2019.setOnClickListener {
                selectedType = typeYear2019.text.toString()
                popupWindow.dismiss()
            }

            // Unlike the pay-period popup, this does not call init, so the selected month and gP
            // stay as they were and only the expense totals are rebuilt. A label that is not a
            // number keeps the previous intSelectedYear through toIntOrNull and the elvis
            // operator.
            popupWindow.setOnDismissListener {
                tvTypeYear!!.text = selectedType
                intSelectedYear = selectedType.toIntOrNull() ?: intSelectedYear
                fetchDataForExpense()
            }
            // show the popup window
            TransitionManager.beginDelayedTransition(binding.clMain)
            popupWindow.showAtLocation(
                binding.clMain,
                Gravity.TOP,
                0,
                0
            )
        }
        // The goal and balance cards only open their activities; neither changes any state here.
        binding.clGoal.setOnClickListener {
            startActivity(Intent(mContext, AllocationGoalsActivity::class.java))
        }
        binding.clBalance.setOnClickListener {
            startActivity(Intent(mContext, BalanceActivity::class.java))
        }

        // Each of these three cards sets from and then rebuilds through fetchDataForMainCategory,
        // which re-reads gP and swaps in the pager adapter that from selects.
        binding.clRecurringExpenses.setOnClickListener {
            from = "recurring"
            getTotalRecurringExpense()
            fetchDataForMainCategory()
        }
        binding.clSpent.setOnClickListener {
            from = "spent"
            fetchDataForMainCategory()
        }
        binding.clTitle.setOnClickListener {
            from = "ELE"
            fetchDataForMainCategory()
        }
        binding.ivNext.setOnClickListener {
            // month side logic
            when (intSelectedMonth!! >= 12) {
                true -> {
                    intSelectedMonth = 1
                    intSelectedYear = intSelectedYear!! + 1
                    tvTypeYear!!.text = intSelectedYear.toString()
                }
                else -> {
                    intSelectedMonth = intSelectedMonth!! + 1
                }
            }
            // Both arrows are re-enabled on every move; only the pager listener hides them at the
            // first or last page.
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true

            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
            // Totals are rebuilt for the new month before the pager moves, because
            // fetchDataForExpense replaces the adapter and sets the page itself.
            fetchDataForExpense()

            // scrolling side logic
            viewPagerELE.setCurrentItem(intSelectedMonth!! - 1, true)
            currentView++
        }
        binding.ivPrevious.setOnClickListener {
            // Before January the month wraps to December and the year label moves back, so January
            // of year Y leads to December of Y-1 and page index 11.
            when (intSelectedMonth!! <= 1) {
                true -> {
                    intSelectedMonth = 12
                    intSelectedYear = intSelectedYear!! - 1
                    tvTypeYear!!.text = intSelectedYear.toString()
                }
                else -> {
                    intSelectedMonth = intSelectedMonth!! - 1
                }
            }
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true

            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
            fetchDataForExpense()

            // scrolling side logic
            viewPagerELE.setCurrentItem(intSelectedMonth!! - 1, true)
            currentView--
        }
        binding.ivAdd.setOnClickListener {
            addExpenseDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Goes through init again, so every return to this screen re-reads the database and resets
        // the month, pay-period divisor and arrow state.
        reloadData()
    }

    override fun onBackPressed() {
        // The default back handling runs first; after it, the same branches as the toolbar back
        // button run.
        super.onBackPressed()
        if (fromScreen == "savings") {
            finish()
        } else {
            startActivity(Intent(mContext, DashboardActivity::class.java))
            finish()
        }
    }

    /**
     * Replaced with new lists at the start of every fetchDataForExpense call. ELEArrayList is
     * filled there, while the recurring and spent lists are filled inside
     * checkForRecurringExpenseForPID.
     */
    private var ELEArrayList: ArrayList<EleModel> = ArrayList()
    private var ELERecurringArrayList: ArrayList<EleRecurringModel> = ArrayList()
    private var ELESpentArrayList: ArrayList<EleSpentModel> = ArrayList()
    /**
     * Goal percentage read from the pID 1 category row by fetchDataForMainCategory; it stays 0
     * until that has run and keeps its last value if the row is missing.
     */
    private var gP: Int = 0
    private var dateList: ArrayList<String> = ArrayList()

    @SuppressLint("SetTextI18n")
    private fun fetchDataForExpense() {
        // Totals are reset here so that each rebuild starts from zero instead of adding to the
        // previous month's figures.
        TotalIncome = 0.0
        TotalBudgetAmount = 0.0

        var spent: Double;
        var goalAmount: Double;
        var balance: Double
        var remaining: Double

        // SELECT * is read by column position: 0 pID, 1 expense or income flag, 2 parent id, 3
        // name, 4 image, 5 description, 6 goal percentage, 7 amount, 8 transaction id, 9 budget. A
        // change in the table's column order would shift every value read below.
        var ELESize: Cursor = dbHelper!!.rawQuery("SELECT * FROM tCategory WHERE parentID=1")!!
        Log.d("TAG", "ELESize=" + ELESize.count)
        // The recurring and spent lists must be emptied before the loop, since
        // checkForRecurringExpenseForPID only appends to them.
        ELEArrayList = ArrayList()
        ELERecurringArrayList = ArrayList()
        ELESpentArrayList = ArrayList()

        // Placing the cursor before the first row lets the while loop's moveToNext visit row 0.
        ELESize.moveToPosition(-1)
        spent = 0.0
        remaining = 0.0
        var totalAmount = 0.0
        // this is recurring expenses related data
        var totalRecurringExpenses = 0.0
        var TotalAmountForRecurring = 0.0
        while (ELESize.moveToNext()) {
            val pID = ELESize.getInt(0)
            val expenseOrIncome = ELESize.getString(1)
            val parentID = ELESize.getInt(2)
            val fName = ELESize.getString(3)
            val fImage = ELESize.getString(4)
            val fDescription = ELESize.getString(5)
            val goalPercentage = ELESize.getInt(6)
            var amount = ELESize.getDouble(7)
            val transactionUID = ELESize.getString(8)
            var budget = ELESize.getDouble(9)

            // Amounts and budgets are stored per month and divided here for the pay period: a
            // budget of 600 shows as 150 weekly or 300 bi-weekly.
            if (finalSelectedType == "Weekly") {
                amount /= 4.0
            }
            if (finalSelectedType == "Bi-Weekly") {
                amount /= 2.0
            }
            if (finalSelectedType == "Weekly") {
                budget /= 4.0
            }
            if (finalSelectedType == "Bi-Weekly") {
                budget /= 2.0
            }

            // The destructuring is positional, so the names here must follow the order of the
            // arguments in the datas(...) call that checkForRecurringExpenseForPID returns. The
            // same pID is passed twice, once as the category used in queries and once as the id
            // stored in the built models.
            var (isRecurringExpense, isNotificationAdded, preBudgetAmt, normalExpenses,
                recurringExpenses, monthExpense, piggyBankImg, strNextPaymentDate) =
                checkForRecurringExpenseForPID(
                    pID,
                    pID,
                    expenseOrIncome,
                    parentID,
                    fName
                )
            // preBudgetAmt is summed inside checkForRecurringExpenseForPID from raw column values,
            // so it is divided here; the other returned amounts were already divided there.
            if (finalSelectedType == "Weekly") {
                preBudgetAmt /= 4.0
            }
            if (finalSelectedType == "Bi-Weekly") {
                preBudgetAmt /= 2.0
            }

            // spent gathers paid occurrences and plain expenses of the month,
            // totalRecurringExpenses gathers every recurring occurrence of the month, and
            // TotalAmountForRecurring gathers both recurring occurrences and plain expenses.
            spent += normalExpenses
            totalRecurringExpenses += recurringExpenses
            TotalAmountForRecurring += monthExpense
            // One EleModel per child category, carrying that category's month total, its divided
            // budget, and the icon and next payment date that checkForRecurringExpenseForPID
            // chose.
            ELEArrayList.add(
                EleModel(
                    pID, expenseOrIncome, parentID, fName, goalPercentage, monthExpense, budget,
                    piggyBankImg,
                    strNextPaymentDate
                )
            )

            totalAmount += amount
            remaining += preBudgetAmt
            TotalBudgetAmount += budget
        }
        ELESize.close()

        // Income is read only after the loop and then divided for the pay period like every other
        // amount.
        TotalIncome = YDelegate.MYSingleton.totalIncomeOfuser
        if (finalSelectedType == "Weekly") {
            TotalIncome /= 4.0
        }
        if (finalSelectedType == "Bi-Weekly") {
            TotalIncome /= 2.0
        }
        // The goal is the gP share of income: an income of 3000 and gP of 50 give 1500, or 375
        // when Weekly divides the income to 750.
        goalAmount = (TotalIncome * gP) / 100.0
        TotalGoalAmount = goalAmount

        // Recurring expenses as a share of the goal, so 300 against a goal of 1500 gives 20. A
        // goal of zero yields NaN or Infinity, which is shown as 0.
        var percentage = (100.0 * totalRecurringExpenses) / goalAmount
        if (percentage.isNaN() || percentage.isInfinite()) {
            percentage = 0.0
        }
        val total = TotalGoalAmount - (totalAmount - remaining)
        var recurringPercentage = (100.0 * total) / TotalGoalAmount
        if (recurringPercentage.isNaN() || recurringPercentage.isInfinite()) {
            recurringPercentage = 0.0
        }

        // Spent is drawn in the paid colour and switched to white when nothing was spent.
        binding.tvSpentAmount.text = YDelegate.MYSingleton.addFraction(spent).toString()
        binding.tvSpentAmount.setTextColor(resources.getColor(R.color.paid_btn_color))
        if (spent == 0.0) {
            binding.tvSpentAmount.setTextColor(resources.getColor(R.color.white))
        }
        binding.tvRecurringExpensesAmount.text = YDelegate.MYSingleton.addFraction(totalRecurringExpenses).toString()
        // The "#" pattern prints no fraction digits and rounds half to even by default, so 20.5
        // shows as "20%" and 21.5 as "22%".
        val df = DecimalFormat("#")
        val s = df.format(percentage)
        binding.tvRecurringExpensesPercent.text = "$s%"

        // The shown balance is goal minus spent plus all budgets: a goal of 1500, 400 spent and
        // 200 in budgets give 1300. A negative result uses the paid colour, zero is white, and
        // anything else keeps the balance colour.
        balance = TotalGoalAmount
        balance -= spent
        val AmountForBalance = balance + TotalBudgetAmount
        binding.tvBalanceAmount.text = YDelegate.MYSingleton.addFraction(AmountForBalance).toString()
        binding.tvBalanceAmount.setTextColor(resources.getColor(R.color.balance_color))
        when {
            AmountForBalance < 0 -> {
                binding.tvBalanceAmount.setTextColor(resources.getColor(R.color.paid_btn_color))
            }
            AmountForBalance == 0.0 -> {
                binding.tvBalanceAmount.setTextColor(resources.getColor(R.color.white))
            }
        }
        // Stores the balance before budgets are added, unlike the figure shown on screen.
        TotalBalAmount = balance
        TotalGoalAmount = (calculatedNewIncome * gP) / 100.0
        // Uses the local goalAmount computed from TotalIncome above.
        binding.tvGoalAmount.text = YDelegate.MYSingleton.addFraction(goalAmount).toString()
        Log.d("TAG", "ELEArrayList=" + ELEArrayList)
        Log.d("TAG", "ELERecurringArrayList=" + ELERecurringArrayList)
        Log.d("TAG", "ELESpentArrayList=" + ELESpentArrayList)
        // from picks the adapter: "spent" passes the spent list and total, "recurring" passes the
        // recurring list and total, and both "ELE" and any other value build the main adapter with
        // the pay period, income and per-category totals.
        if (from == "spent") {
            mViewPagerELESpentAdapter = ViewPagerELESpentAdapter(
                mContext, dateList,
                "ELESpent", ELESpentArrayList, spent
            )
            viewPagerELE.adapter = mViewPagerELESpentAdapter
        } else if (from == "recurring") {
            mViewPagerELERecurringAdapter = ViewPagerELERecurringAdapter(
                mContext, dateList,
                "ELE", ELERecurringArrayList, totalRecurringExpenses
            )
            viewPagerELE.adapter = mViewPagerELERecurringAdapter
        } else if (from == "ELE") {
            mViewPagerELEAdapter = ViewPagerELEAdapter(
                mContext, dateList,
                finalSelectedType, ELEArrayList, TotalIncome, TotalAmountForRecurring
            )
            viewPagerELE.adapter = mViewPagerELEAdapter
        } else {
            mViewPagerELEAdapter = ViewPagerELEAdapter(
                mContext, dateList,
                finalSelectedType, ELEArrayList, TotalIncome, TotalAmountForRecurring
            )
            viewPagerELE.adapter = mViewPagerELEAdapter
        }
        // Pages are indexed from 0, so month 3 opens page 2.
        viewPagerELE.currentItem = intSelectedMonth!! - 1
    }

    /**
     * Builds one child category's figures for the selected month and returns them as datas. Each
     * sub-category row of pID either has tNotification rows, whose recurring schedules are
     * expanded and filtered to the month, or has none, in which case its own date decides whether
     * it counts. Along the way it appends EleSpentModel and EleRecurringModel rows to the
     * activity's lists, adds map snapshots to arrSpentAmounts and arrBudgetAmounts, and enables
     * both month arrows.
     */
    private fun checkForRecurringExpenseForPID(
        pID: Int,
        pID1: Int,
        expenseOrIncome: String,
        parentID: Int,
        fName: String,
    ): datas {

        // Today's date with time and zone text. Later code reads it back both with the full
        // pattern and with a "yyyy-MM-dd" SimpleDateFormat, which parses from the start of the
        // text and ignores what follows the date.
        val date: Date = Calendar.getInstance().time
        Log.d("TAG", "current Date= " + date)


        val strCurrentDate: String =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault()).format(date)
        Log.d("TAG", "current Date in to String= " + strCurrentDate)


        var strNextPaymentDate = ""
        var dtPastPayment = ""
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            TODO("VERSION.SDK_INT < O")
        }
        // Recurring occurrences and plain expenses compare both dtStart's month and year.
        var dtStart = LocalDate.of(intSelectedYear!!, intSelectedMonth!!, 1)
        Log.d("TAG", "dtStart=" + dtStart)
        // Sub-category columns are read by position: 0 id, 1 parent id, 2 name, 3 amount, 4
        // expense date.
        var otherdata: Cursor = dbHelper!!.rawQuery("SELECT * FROM tSubCategories WHERE parentID=$pID")!!
        Log.d("TAG", "dataSize=" + otherdata.count)
        otherdata.moveToPosition(-1)
        // These counters and totals are declared outside the row loop, so they accumulate across
        // all sub-categories of pID. The icon chosen after each row therefore reflects every row
        // seen so far.
        var isRecurringExpense = false
        var piggyBankImg = ""
        var totalCountForPaidOn = 0
        var totalCountForPaidOff = 0
        var isNotificationAdded = false
        var totalCountForNormalExpenseCurrentMonth = 0
        var preBudgetAmt = 0.0
        var totalAmountForNormalCurrentMonthExpenses = 0.0
        var totalAmountForNormalCurrentMonthRecurringExpenses = 0.0
        var totalAmountForrecurring = 0.0
        var arrNextPayments: ArrayList<String> = ArrayList()
        while (otherdata.moveToNext()) {
            val currentPId = otherdata.getInt(0)
            val subParentID = otherdata.getInt(1)
            val subFName = otherdata.getString(2)
            var amount = otherdata.getDouble(3)
            val sDate = otherdata.getString(4)
            Log.d(
                "TAG",
                "currentPId=" + currentPId + " parentID=" + subParentID + " fName=" + subFName + " amount=" + amount + " sDate=" + sDate
            )
            // Divides this sub-category's amount for the pay period; the plain-expense path and
            // EleRecurringModel both use this divided value.
            if (finalSelectedType == "Weekly") {
                amount /= 4.0
            }
            if (finalSelectedType == "Bi-Weekly") {
                amount /= 2.0
            }

            // Notification columns are read by position from 0 to 15, as named in the variables
            // below; only some of them drive the calculation.
            val notificationData: Cursor =
                dbHelper!!.rawQuery("SELECT * FROM tNotification WHERE pIDOfMainExpense=$currentPId")!!
            Log.d("TAG", "otherDataSize=" + notificationData.count)
            notificationData.moveToPosition(-1)
            // Counts this sub-category's notification rows of any kind; zero means it is handled
            // as a plain expense after this loop.
            var totalCountForPiggyBank = 0
            while (notificationData.moveToNext()) {
                val pId = notificationData.getInt(0)
                val startDate = notificationData.getString(1)
                val time = notificationData.getString(2)
                val actualDate = notificationData.getString(3)
                val type = notificationData.getString(4)
                val weekDay = notificationData.getInt(5)
                val isNotificationOn = notificationData.getString(6)
                val isRecurring = notificationData.getString(7)
                val isAutomaticWithDrawal = notificationData.getString(8)
                val isMarkAsPaid = notificationData.getString(9)
                val eventIdentifier = notificationData.getString(10)
                val pIDOfMainExpense = notificationData.getInt(11)
                val nextRecurringDate = notificationData.getString(12)
                var recurringAmtDB = notificationData.getDouble(13)
                val endDate = notificationData.getString(14)
                val earlyPaymentEndDate = notificationData.getString(15)
                Log.d(
                    "TAG",
                    "pId=" + pId + " startDate=" + startDate + " time=" + time + " actualDate=" + actualDate + " type=" + type + "  weekDay=" + weekDay + "  isNotificationOn=" + isNotificationOn + "  isRecurring=" + isRecurring + "  isAutomaticWithDrawal=" + isAutomaticWithDrawal + "  isMarkAsPaid=" + isMarkAsPaid + "  eventIdentifier=" + eventIdentifier + "  pIDOfMainExpense=" + pIDOfMainExpense + "  nextRecurringDate=" + nextRecurringDate + "  recurringAmtDB=" + recurringAmtDB + "  endDate=" + endDate + "  earlyPaymentEndDate=" + earlyPaymentEndDate
                )

                if (finalSelectedType == "Weekly") {
                    recurringAmtDB /= 4.0
                }
                if (finalSelectedType == "Bi-Weekly") {
                    recurringAmtDB /= 2.0
                }
                // expense date; the bound below uses the selected year
                var currentyear: Date? = null
                // The expense date supplies the starting time for the year-end bound; an
                // unparseable date falls back to now, and an empty one leaves null, which also
                // becomes now below.
                if (actualDate != "") {

                    var sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                    val strDate = actualDate

                    try {
                        currentyear = sdf.parse(strDate)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        currentyear = Date()
                    }
                    Log.d("TAG", "end Date= " + currentyear)


                }

                // The last millisecond of the selected year bounds the schedule expansion. An
                // expense on March 10 expands up to December 31 of the selected year at
                // 23:59:59.999. getActualMaximum gives 365 or 366.
                val cal: Calendar = Calendar.getInstance()
                cal.time = currentyear ?: Date()
                // YEAR is set before DAY_OF_YEAR so that the maximum is taken for the selected
                // year; a leap year gives day 366.
                cal[Calendar.YEAR] = intSelectedYear!!
                cal[Calendar.DAY_OF_YEAR] = cal.getActualMaximum(Calendar.DAY_OF_YEAR)
                setTimeToEndofDay(cal)

                val lastDayOfyear = cal.time
                Log.d("TAG", "last date of year = " + lastDayOfyear)
                // Collected whether or not the row is recurring, as long as there is a next date
                // and no end date; the first entry collected becomes the category's next payment
                // date.
                if ((nextRecurringDate != "") && (endDate == "")) {
                    Log.d("TAG", "dtEndDate : " + endDate)
                    arrNextPayments.add(nextRecurringDate)
                }
                // The flag is stored as text and compared with the string "true".
                if (isRecurring.equals("true")) {
                    if (nextRecurringDate != "") {

                        // Re-reads column 13 and divides it, giving the per-occurrence amount
                        // added to the month totals below.
                        var recurringAmt = notificationData.getDouble(13)
                        if (finalSelectedType == "Weekly") {
                            recurringAmt /= 4.0
                        }
                        if (finalSelectedType == "Bi-Weekly") {
                            recurringAmt /= 2.0
                        }
                        val strNextDate = nextRecurringDate
                        val dbDate = actualDate

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            TODO("VERSION.SDK_INT < O")
                        }
                        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")

                        // Convert above string to LocalDate
                        val nextRDate: LocalDate = LocalDate.parse(strNextDate, formatter)
                        val currentDate: LocalDate = LocalDate.parse(strCurrentDate, formatter)
                        var DBDatee: LocalDate = LocalDate.parse(dbDate, formatter)
                        Log.d(
                            "TAG",
                            "nextRDate=$nextRDate currentDate=$currentDate DBDatee=$DBDatee"
                        )
                        // LinkedHashMap keeps keys in insertion order, so its toString lists
                        // samount, strNextPaymentDate and piggyBankImg in that order.
                        val amountMap: MutableMap<String, Any> = LinkedHashMap()
                        // The row is marked recurring when its next date is after today and its
                        // original date is before today; for example, a payment started last month
                        // whose next date is next week.
                        if ((nextRDate.compareTo(currentDate) > 0) && (actualDate != "") && (DBDatee.compareTo(
                                currentDate
                            ) < 0)
                        ) {
                            isRecurringExpense = true
                        } else {
                            // an automatic withdrawal is only added when the unpaid amount was not added already
                            var isNotAdded = true
                            // An unpaid row whose next date has already passed adds the
                            // sub-category's raw amount; if the next date is today or later,
                            // nothing is added for being unpaid. An automatic withdrawal then adds
                            // the notification's raw amount unless the unpaid amount was just
                            // added.
                            if (isMarkAsPaid == "false") {
                                if (nextRDate.compareTo(currentDate) < 0) {
                                    preBudgetAmt += otherdata.getDouble(3)
                                    isNotAdded = false
                                } else {
                                    isNotAdded = true

                                }
                            }
                            if (isAutomaticWithDrawal == "true") {
                                if (isNotAdded) {
                                    preBudgetAmt += notificationData.getDouble(13)
                                }
                            }
                        }


                        val simpleDate = actualDate

                        // Make a SimpleDate Object and parse
                        var simpleDateFormat1: SimpleDateFormat =
                            SimpleDateFormat("yyyy-MM-dd")
                        var String_Date = ""
                        try {
                            // Reads only the leading date of actualDate; if this fails,
                            // String_Date stays empty and the LocalDate.parse below throws.
                            val date: Date = simpleDateFormat1.parse(simpleDate)!!

                            // Format Date into similar to DB date format
                            simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd")
                            String_Date = simpleDateFormat1.format(date)
                            Log.d(
                                "TAG",
                                "given DB date in other format: " + String_Date + " "
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            TODO("VERSION.SDK_INT < O")
                        }
                        val formatter1 = DateTimeFormatter.ISO_DATE

                        // converting String to LocalDate
                        var date = LocalDate.parse(String_Date, formatter1)
                        println("String to DB Date converted : $date")
                        try {
                            val simpleDate1 = SimpleDateFormat("yyyy-MM-dd")
                            val dateAlla: Date = simpleDate1.parse(date.toString())!!
                            // Format Date into similar to DB date format
                            simpleDateFormat1 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                            String_Date = simpleDateFormat1.format(dateAlla)
                            Log.d(
                                "TAG",
                                " given DB date in required other format: " + String_Date + " "
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        var dateOfweek: DayOfWeek? = null
                        // weekDay uses 1 for Sunday through 7 for Saturday; any other number is
                        // treated as Sunday.
                        when (weekDay) {
                            1 -> {
                                dateOfweek = DayOfWeek.SUNDAY
                            }
                            2 -> {
                                dateOfweek = DayOfWeek.MONDAY
                            }
                            3 -> {

                                dateOfweek = DayOfWeek.TUESDAY
                            }
                            4 -> {

                                dateOfweek = DayOfWeek.WEDNESDAY
                            }
                            5 -> {

                                dateOfweek = DayOfWeek.THURSDAY
                            }
                            6 -> {

                                dateOfweek = DayOfWeek.FRIDAY
                            }
                            7 -> {

                                dateOfweek = DayOfWeek.SATURDAY
                            }
                            else -> dateOfweek = DayOfWeek.SUNDAY
                        }

                        val datesBetweenDBDateToMonthEndDate: MutableList<LocalDate> =
                            ArrayList()
                        // Type "0" walks one day at a time from the start date to the year end and
                        // keeps the days on the chosen weekday. A start on a Tuesday with weekDay
                        // 3 keeps that Tuesday and every seventh day after it, while a start on
                        // any other day skips to the next Tuesday. The loop runs once per day in
                        // that span.
                        if (type == "0") {

                            val datesBetweenDBDateToMonthEnd: MutableList<LocalDate> =
                                ArrayList()
                            // The year-end bound is converted to a LocalDate in the device's zone
                            // on each check of the loop.
                            while (!date.isAfter(
                                    lastDayOfyear.toInstant().atZone(
                                        ZoneId.systemDefault()
                                    ).toLocalDate()
                                )
                            ) {
                                // keep only the dates falling on the selected weekday
                                if (date.dayOfWeek == dateOfweek) {
                                    datesBetweenDBDateToMonthEnd.add(date)
                                }
                                date = date.plusDays(1)
                            }
                            for (date in datesBetweenDBDateToMonthEnd) {
                                datesBetweenDBDateToMonthEndDate.add(date)
                            }
                            Log.d(
                                "TAG",
                                "All date out side loop = $datesBetweenDBDateToMonthEndDate"
                            )
                            Log.d(
                                "TAG",
                                "All date between db to end date for weekly = $datesBetweenDBDateToMonthEnd"
                            )


                        }
                        // Type "1" adds 15 days each step, starting at the start date itself: a
                        // start on the 1st gives the 16th and then the 31st in a 31-day month.
                        if (type == "1") {

                            val datesBetweenDBDateToMonthEnd: MutableList<LocalDate> =
                                ArrayList()
                            while (!date.isAfter(
                                    lastDayOfyear.toInstant().atZone(
                                        ZoneId.systemDefault()
                                    ).toLocalDate()
                                )
                            ) {
                                datesBetweenDBDateToMonthEnd.add(date)
                                date = date.plusDays(15)
                            }

                            for (date in datesBetweenDBDateToMonthEnd) {
                                datesBetweenDBDateToMonthEndDate.add(date)
                            }
                            Log.d(
                                "TAG",
                                "All date out side loop = $datesBetweenDBDateToMonthEndDate"
                            )
                            Log.d(
                                "TAG",
                                "All date between db to end date for bi weekly = $datesBetweenDBDateToMonthEnd"
                            )
                        }
                        // Type "2": plusMonths clamps to the month end, and each step counts from
                        // the first date. Starting on January 31 gives February 28, then March
                        // 31.
                        if (type == "2") {

                            val datesBetweenDBDateToMonthEnd: MutableList<LocalDate> =
                                ArrayList()
                            val firstDate = date
                            var monthsAdded = 0L
                            while (!date.isAfter(
                                    lastDayOfyear.toInstant().atZone(
                                        ZoneId.systemDefault()
                                    ).toLocalDate()
                                )
                            ) {
                                datesBetweenDBDateToMonthEnd.add(date)
                                date = firstDate.plusMonths(++monthsAdded)
                            }

                            for (date in datesBetweenDBDateToMonthEnd) {
                                datesBetweenDBDateToMonthEndDate.add(date)
                            }
                            Log.d(
                                "TAG",
                                "All date out side loop = $datesBetweenDBDateToMonthEndDate"
                            )
                            Log.d(
                                "TAG",
                                "All date between db to end date for monthly = $datesBetweenDBDateToMonthEnd"
                            )
                        }
                        // Type "3": every three months, counted from the first date as in type
                        // "2".
                        if (type == "3") {

                            val datesBetweenDBDateToMonthEnd: MutableList<LocalDate> =
                                ArrayList()
                            val firstDate = date
                            var monthsAdded = 0L
                            while (!date.isAfter(
                                    lastDayOfyear.toInstant().atZone(
                                        ZoneId.systemDefault()
                                    ).toLocalDate()
                                )
                            ) {
                                datesBetweenDBDateToMonthEnd.add(date)
                                monthsAdded += 3
                                date = firstDate.plusMonths(monthsAdded)
                            }
                            for (date in datesBetweenDBDateToMonthEnd) {
                                datesBetweenDBDateToMonthEndDate.add(date)
                            }
                            Log.d(
                                "TAG",
                                "All date out side loop = $datesBetweenDBDateToMonthEndDate"
                            )
                            Log.d(
                                "TAG",
                                "All date between db to end date for quaterly = $datesBetweenDBDateToMonthEnd"
                            )
                        }
                        val arrAllDates: ArrayList<String> = ArrayList()
                        for (iDate in datesBetweenDBDateToMonthEndDate) {
                            var stringDBDate = ""
                            var strEnDate = ""
                            Log.d("TAG", "date = $iDate \n dtStart = $dtStart ")
                            // Put the string in SimpleDateFormat
                            var simpleDateFormat1: SimpleDateFormat =
                                SimpleDateFormat("yyyy-MM-dd")

                            var dbDate: Date? = null
                            var enDate: Date? = null
                            try {
                                // Each occurrence is round-tripped through "yyyy-MM-dd" text, and
                                // a non-empty endDate is read by its leading date. If endDate
                                // cannot be read, stringDBDate stays empty and the parse below
                                // throws, so a non-empty endDate must begin with a date.
                                dbDate = simpleDateFormat1.parse(iDate.toString())
                                if (endDate != "") {
                                    enDate = simpleDateFormat1.parse(endDate)
                                }

                                // Format Date into similar to DB date format
                                simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd")
                                stringDBDate = simpleDateFormat1.format(dbDate)
                                strEnDate = ""
                                if (enDate != null) {
                                    strEnDate = simpleDateFormat1.format(enDate)
                                }
                                Log.d(
                                    "TAG",
                                    "given date in other format: $stringDBDate endDate in other format: $strEnDate"
                                )

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                TODO("VERSION.SDK_INT < O")
                            }
                            val formatter1 = DateTimeFormatter.ISO_DATE

                            // converting String to LocalDate
                            val date = LocalDate.parse(stringDBDate, formatter1)
                            var edDate: LocalDate? = null
                            if (strEnDate != "") {
                                edDate = LocalDate.parse(strEnDate, formatter1)
                            }
                            println("String to Date converted : $date")

                            // Occurrences after endDate are dropped. The rest are kept only when
                            // their month and year match the selected month.
                            if (endDate != "") {
                                // An occurrence on the end date itself is kept, since only dates
                                // strictly after it are dropped.
                                if (!(date.isAfter(edDate))) {
                                    if (date.month == dtStart.month && date.year == dtStart.year) {
                                        arrAllDates.add(date.toString() + "")
                                    }
                                }
                            } else if (date.month == dtStart.month && date.year == dtStart.year) {
                                arrAllDates.add(date.toString() + "")
                            }
                        }
                        Log.d("TAG", "arrCurrentMonth=" + arrAllDates.toString())
                        var isPaidOffInCurrentMonth = false
                        var isPaidEarly = false
                        var totalAmountForCurrentMonth = 0.0
                        var totalAmountForPaidOnCurrentMonth = 0.0

                        // Each kept occurrence is compared with the next recurring date, the early
                        // payment end date and today, all reduced to their leading "yyyy-MM-dd"
                        // part.
                        arrAllDates.forEach {
                            val simpleDate = it
                            val simpleDateOldNextPaymentDate = nextRecurringDate
                            val simpleDateOldPastPaymentDate = earlyPaymentEndDate
                            val formatter1 = SimpleDateFormat("yyyy-MM-dd")
                            var date: Date
                            var oldNextPaymentDate: Date? = null
                            var oldPastPaymentDate: Date? = null
                            var currentDate: Date
                            var strDate1 = ""
                            var strDate2 = ""
                            var strDate3 = ""
                            var strDate4 = ""
                            try {
                                date = formatter1.parse(simpleDate)!!
                                oldNextPaymentDate =
                                    formatter1.parse(simpleDateOldNextPaymentDate)

                                // An empty early payment end date leaves oldPastPaymentDate null,
                                // and date2 below stays null as well.
                                if (simpleDateOldPastPaymentDate != "") {
                                    oldPastPaymentDate =
                                        formatter1.parse(simpleDateOldPastPaymentDate)
                                }
                                currentDate = formatter1.parse(strCurrentDate)!!

                                // Format Date into similar to DB date format
                                val targetFormat = SimpleDateFormat("yyyy-MM-dd")
                                strDate1 = targetFormat.format(date)
                                strDate2 = targetFormat.format(oldNextPaymentDate)
                                if (oldPastPaymentDate != null) {
                                    strDate3 = targetFormat.format(oldPastPaymentDate)
                                }
                                strDate4 = targetFormat.format(currentDate)
                                Log.d(
                                    "TAG",
                                    "given date in other format: $strDate1 next recurring date in other format: $strDate2 early payment end date in other format: $strDate3"
                                )

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                TODO("VERSION.SDK_INT < O")
                            }
                            val formatter2 = DateTimeFormatter.ISO_DATE

                            // converting String to LocalDate
                            val date1 = LocalDate.parse(strDate1, formatter2)
                            var date2: LocalDate? = null
                            val date3: LocalDate
                            if (strDate3 != "") {
                                date2 = LocalDate.parse(strDate3, formatter2)
                            }
                            date3 = LocalDate.parse(strDate2, formatter2)
                            val date4 = LocalDate.parse(strDate4, formatter2)
                            Log.d(
                                "TAG",
                                "String to Date converted : " + "given Date=" + date1 + " " +
                                        "early payment end date=" + date2 + " " +
                                        "next recurring date=" + date3 + " " +
                                        "currentDate=" + date4
                            )
                            when {
                                (earlyPaymentEndDate != "" && !(date4.isAfter(date2)) && date1.isBefore(date3)) || date1.isBefore(date3) -> {
                                    totalCountForPaidOn++
                                    totalAmountForPaidOnCurrentMonth += recurringAmt
                                    totalAmountForCurrentMonth += recurringAmt
                                }
                                else -> {
                                    totalCountForPaidOff++
                                    totalAmountForCurrentMonth += recurringAmt
                                    isPaidOffInCurrentMonth = true
                                }
                            }
                            // An occurrence strictly after today and before the next recurring
                            // date counts as paid early: with today the 10th and next date the
                            // 25th, an occurrence on the 15th qualifies.
                            if (date1.isBefore(date3) && date1.isAfter(date4)) {
                                isPaidEarly = true
                            }
                        }

                        // Only months with a positive total add anything. The paid portion goes to
                        // the normal expenses and spent list, while the whole month total goes to
                        // both recurring totals and to the recurring model.
                        if (totalAmountForCurrentMonth > 0.0) {
                            totalAmountForNormalCurrentMonthExpenses += totalAmountForPaidOnCurrentMonth
                            totalAmountForNormalCurrentMonthRecurringExpenses += totalAmountForCurrentMonth
                            totalAmountForrecurring += totalAmountForCurrentMonth
                            // At this point the map holds only the paid amount, so the snapshot
                            // added to arrSpentAmounts has just that key. The same key is
                            // overwritten with the full month total before the recurring model is
                            // built.
                            amountMap["samount"] = totalAmountForPaidOnCurrentMonth
                            arrSpentAmounts.add(amountMap.toString())
                            ELESpentArrayList.add(
                                EleSpentModel(
                                    pID1,
                                    expenseOrIncome,
                                    parentID,
                                    fName,
                                    currentPId,
                                    subParentID,
                                    subFName,
                                    totalAmountForPaidOnCurrentMonth,
                                    sDate
                                )
                            )
                            amountMap["samount"] = totalAmountForCurrentMonth
                            val nextPaymentDate = if (nextRecurringDate != "") {
                                nextRecurringDate
                            } else {
                                ""
                            }
                            amountMap["strNextPaymentDate"] = nextPaymentDate
                            // Any occurrence on or after the next recurring date picks the
                            // paid-off icon; otherwise the blue paid-on icon is used. The gold
                            // check further down may replace either one.
                            if (isPaidOffInCurrentMonth) {
                                amountMap["piggyBankImg"] = "icon-expense-paid-off"
                            } else {
                                amountMap["piggyBankImg"] = "icon-expense-paid-on-blue"

                            }
                            if (type != null) {
                                when (type) {
                                    "0" -> { // Week
                                        // formatDate turns the leading date of nextRecurringDate
                                        // into US month-name text, which the Date(String)
                                        // constructor reads back. The Calendar then steps back one
                                        // period: 7 days for type "0", so a next date on the 20th
                                        // gives the 13th.
                                        val getNextPaymentDate = formatDate(nextRecurringDate)

                                        val sdf =
                                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        var dt = Date(getNextPaymentDate)
                                        val c: Calendar = Calendar.getInstance()
                                        c.setTime(dt)
                                        c.add(Calendar.DATE, -7)
                                        dt = c.time //Date 1 week before next payment date
                                        dtPastPayment = sdf.format(dt)
                                        Log.d(
                                            "TAG",
                                            "dtPastPayment for week = $dtPastPayment"
                                        )
                                    }
                                    "1" -> { // Bi Week
                                        val getNextPaymentDate = formatDate(nextRecurringDate)

                                        val sdf =
                                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        var dt = Date(getNextPaymentDate)
                                        val c: Calendar = Calendar.getInstance()
                                        c.setTime(dt)
                                        // Steps back 15 days, the same interval the type "1"
                                        // schedule uses going forward.
                                        c.add(Calendar.DATE, -15)
                                        dt = c.time //Date 15 days before next payment date
                                        dtPastPayment = sdf.format(dt)
                                        Log.d(
                                            "TAG",
                                            "dtPastPayment for BiWeekly = $dtPastPayment"
                                        )
                                    }
                                    "2" -> { // Month
                                        val getNextPaymentDate = formatDate(nextRecurringDate)

                                        val sdf =
                                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        var dt = Date(getNextPaymentDate)
                                        val c: Calendar = Calendar.getInstance()
                                        c.setTime(dt)
                                        // Calendar.add clamps to the end of the target month, so a
                                        // next date of March 31 steps back to the last day of
                                        // February.
                                        c.add(Calendar.MONTH, -1)
                                        dt = c.time //Date 1 month before next payment date
                                        dtPastPayment = sdf.format(dt)
                                        Log.d(
                                            "TAG",
                                            "dtPastPayment for Monthly = $dtPastPayment"
                                        )
                                    }
                                    "3" -> { //Quarter
                                        val getNextPaymentDate = formatDate(nextRecurringDate)

                                        val sdf =
                                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        var dt = Date(getNextPaymentDate)
                                        val c: Calendar = Calendar.getInstance()
                                        c.setTime(dt)
                                        c.add(Calendar.MONTH, -3)
                                        dt = c.time //Date 3 months before next payment date
                                        dtPastPayment = sdf.format(dt)
                                        Log.d(
                                            "TAG",
                                            "dtPastPayment for Quarterly = $dtPastPayment"
                                        )
                                    }
                                    else -> {
                                    }
                                }
                            }
                            val simpleDate2 = sDate
                            val simpleDateEndDate = earlyPaymentEndDate
                            val formatter2 = SimpleDateFormat("yyyy-MM-dd")

                            var date2: Date
                            var endDate: Date? = null
                            var currentDate: Date

                            var strDate1 = ""
                            var strDate2 = ""
                            var strDate3 = ""
                            try {
                                // The sub-category's own date and today are read by their leading
                                // date, and the early payment end date only when it is not empty.
                                date2 = formatter2.parse(simpleDate2)!!
                                if (simpleDateEndDate != "") {
                                    endDate = formatter2.parse(simpleDateEndDate)
                                }

                                currentDate = formatter2.parse(strCurrentDate)!!

                                // Format Date into similar to DB date format
                                val targetFormat = SimpleDateFormat("yyyy-MM-dd")
                                strDate1 = targetFormat.format(date2)
                                strDate2 = ""
                                if (endDate != null) {
                                    strDate2 = targetFormat.format(endDate)
                                }
                                strDate3 = targetFormat.format(currentDate)
                                Log.d(
                                    "TAG",
                                    " Db Expense date in other format: $strDate1 early payment end date in other format: $strDate2"
                                )

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                TODO("VERSION.SDK_INT < O")
                            }
                            val formatter3 = DateTimeFormatter.ISO_DATE

                            // converting String to LocalDate
                            var date3: LocalDate? = null
                            if (strDate2 != "") {
                                date3 = LocalDate.parse(strDate2, formatter3)
                            }
                            val date4 = LocalDate.parse(strDate1, formatter3)
                            val date5 = LocalDate.parse(strDate3, formatter3)
                            Log.d(
                                "TAG",
                                "String to Date converted : " + "early payment end date=" + date3 + " " +
                                        "DB Expense date=" + date4 + " " +
                                        "currentDate=" + date5
                            )
                            // The gold icon needs a paid-early occurrence plus either an early
                            // payment window that has not closed, with today on or before its end,
                            // or a sub-category date still in the future. The early-date test is
                            // checked first, so date3 is never used while it is null.
                            when {
                                (earlyPaymentEndDate != "" && !(date5.isAfter(date3)) && isPaidEarly) -> {
                                    amountMap["piggyBankImg"] = "icon_gold_piggy"
                                }
                                (date4.isAfter(date5) && isPaidEarly) -> {
                                    amountMap["piggyBankImg"] = "icon_gold_piggy"
                                }
                                else -> {

                                }
                            }
                            // Snapshot with all three keys; the model below reads the same three
                            // values back from the map and casts them to their types.
                            arrBudgetAmounts.add(amountMap.toString())
                            val piggyBankImg = amountMap["piggyBankImg"]
                            val strNextPaymentDate = amountMap["strNextPaymentDate"]
                            val samount = amountMap["samount"]
                            Log.d("arrBudgetAmounts", arrBudgetAmounts.toString())
                            // subFName is passed twice, and amount is the divided sub-category
                            // amount, while samount is the month total for this schedule.
                            ELERecurringArrayList.add(
                                EleRecurringModel(
                                    subFName,
                                    pID1,
                                    expenseOrIncome,
                                    parentID,
                                    fName,
                                    currentPId,
                                    subParentID,
                                    subFName,
                                    amount,
                                    sDate,
                                    pId,
                                    startDate,
                                    time,
                                    actualDate,
                                    type,
                                    weekDay,
                                    isNotificationOn,
                                    isRecurring,
                                    isAutomaticWithDrawal,
                                    isMarkAsPaid,
                                    eventIdentifier,
                                    pIDOfMainExpense,
                                    strNextPaymentDate as String,
                                    samount as Double,
                                    piggyBankImg as String,
                                )
                            )
                        }

                    }
                }
                // Runs for every notification row, recurring or not, so any sub-category with at
                // least one notification row skips the plain-expense path.
                totalCountForPiggyBank++
                isNotificationAdded = true
            }
            notificationData.close()
            // expenses without a notification count in the selected month only
            if (totalCountForPiggyBank == 0) {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                var finalDBExpDate: String
                try {
                    // Reads the leading date of the sub-category's date; a failure leaves
                    // finalDBExpDate empty, expDate null, and the expense uncounted.
                    val dbExpDate = simpleDateFormat.parse(sDate)
                    finalDBExpDate = SimpleDateFormat("yyyy-MM-dd").format(dbExpDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                    finalDBExpDate = ""
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    TODO("VERSION.SDK_INT < O")
                }
                val formatter = DateTimeFormatter.ISO_DATE
                val expDate = if (finalDBExpDate != "") LocalDate.parse(finalDBExpDate, formatter) else null
                // A plain expense counts when its month and year match the selected month.
                if (expDate != null && sDate != "" && expDate.month == dtStart.month && expDate.year == dtStart.year) {
                    totalCountForNormalExpenseCurrentMonth++
                    totalAmountForNormalCurrentMonthExpenses += amount
                    totalAmountForrecurring += amount
                    ELESpentArrayList.add(
                        EleSpentModel(
                            pID1,
                            expenseOrIncome,
                            parentID,
                            fName,
                            currentPId,
                            subParentID,
                            subFName,
                            amount,
                            sDate
                        )
                    )
                }
            }
            // Any mix of paid-off, paid-on and plain expenses gives the yellow icon, paid-off
            // alone gives the paid-off icon, and paid-on alone gives the blue icon. With one
            // paid-on occurrence and one plain expense, the result is yellow. If no branch
            // matches, the icon keeps its previous value.
            if (totalCountForPaidOff >= 1 && totalCountForPaidOn >= 1) {
                piggyBankImg = "icon_piggybank_yellow"
            } else if (totalCountForPaidOn >= 1 && totalCountForNormalExpenseCurrentMonth >= 1) {
                piggyBankImg = "icon_piggybank_yellow"
            } else if (totalCountForPaidOff >= 1 && totalCountForNormalExpenseCurrentMonth >= 1) {
                piggyBankImg = "icon_piggybank_yellow"
            } else if (totalCountForPaidOff >= 1) {
                piggyBankImg = "icon-expense-paid-off"
            } else if (totalCountForPaidOn >= 1) {
                piggyBankImg = "icon-expense-paid-on-blue"
            }
            // A category whose counted items are all plain expenses ends with an empty icon name.
            if (totalCountForNormalExpenseCurrentMonth >= 1 && totalCountForPaidOn <= 0 && totalCountForPaidOff <= 0) {
                piggyBankImg = ""
            }

            // Always the first next date collected for the category, not the most recent one.
            strNextPaymentDate = if (arrNextPayments.size > 0) {
                arrNextPayments[0]
            } else {
                ""
            }

        }
        otherdata.close()
        // These run for every processed category and override the enable flags init set before its
        // fetch.
        binding.ivPrevious.isEnabled = true
        binding.ivNext.isEnabled = true
        Log.d(
            "TAG",
            "isRecurringExpense=" + isRecurringExpense + " isNotificationAdded=" + isNotificationAdded + " preBudgetAmt=" + preBudgetAmt + " totalAmountForNormalCurrentMonthExpenses=" + totalAmountForNormalCurrentMonthExpenses + " totalAmountForNormalCurrentMonthRecurringExpenses=" + totalAmountForNormalCurrentMonthRecurringExpenses + " totalMonthExpense=" + totalAmountForrecurring + " piggyBankImg=" + piggyBankImg + " strNextPaymentDate=" + strNextPaymentDate
        )
        // The argument order here fixes the order of the destructuring in fetchDataForExpense;
        // changing one requires changing the other.
        return datas(
            isRecurringExpense,
            isNotificationAdded,
            preBudgetAmt,
            totalAmountForNormalCurrentMonthExpenses,
            totalAmountForNormalCurrentMonthRecurringExpenses,
            totalAmountForrecurring,
            piggyBankImg,
            strNextPaymentDate
        )
    }

    /**
     * Reads the leading yyyy-MM-dd and writes "MMMM dd, yyyy" in US English, so month 03
     * day 05 becomes "March 05, …". Any parse failure returns "".
     */
    private fun formatDate(
        dateString: String,
    ): String {
        return try {
            var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val d: Date = simpleDateFormat.parse(dateString)
            simpleDateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
            simpleDateFormat.format(d)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Created once per activity as vals, so fetchDataForExpense does not replace them the way it
     * replaces the model lists; checkForRecurringExpenseForPID appends one snapshot per month with
     * occurrences.
     */
    private val arrSpentAmounts: ArrayList<String> = ArrayList()
    private val arrBudgetAmounts: ArrayList<String> = ArrayList()
    private val arrBalanceAmounts: ArrayList<String> = ArrayList()


    @SuppressLint("SetTextI18n")
    private fun getTotalRecurringExpense() {
        // The join repeats a sub-category once for each of its tNotification rows, so its amount
        // enters the sum once per matching row. Only expense categories under parent 1 are
        // included, and the amount is not divided for the pay period.
        var totalExpenses = dbHelper!!.rawQuery(
            "SELECT SUM(sc.amount) as Total FROM tSubCategories sc,tCategory c,tNotification n " +
                    "WHERE sc.parentID = c.pID AND c.expenseOrIncome='E' AND c.parentID='1' AND n.pIDOfMainExpense = sc.pID"
        )!!
        Log.d("TAG", "totalSize=" + totalExpenses.count)
        // An aggregate query returns one row, and that row is read by its column name.
        if (totalExpenses.moveToFirst()) {
            val totalAmount = totalExpenses.getFloat(totalExpenses.getColumnIndex("Total"))
            Log.d("TAG", "totalAmount=" + totalAmount)
            // The template puts a literal dollar sign before the float, so 1250.5 is shown as
            // "$1250.5".
            binding.tvRecurringExpensesAmount.text = "$$totalAmount"
        }
        totalExpenses.close()
    }

    /**
     * Shows a titleless dialog with a text field; Save passes the text with "E" and 1, the same
     * expense flag and parent id the category queries use.
     */
    private fun addExpenseDialog() {

        // Create custom dialog object
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater1 = layoutInflater
        @SuppressLint("InflateParams") val dialogView: View =
            inflater1.inflate(R.layout.dialog_enter_new_expense_type, null)
        dialog.setContentView(dialogView)
        dialog.show()

        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        val tvSave = dialogView.findViewById<TextView>(R.id.tvSave)
        val etExpenseType = dialogView.findViewById<EditText>(R.id.etExpenseType)

        tvSave.setOnClickListener {
            // The text is passed unchecked, so an empty field is saved as an empty name.
            var expenseType = etExpenseType.text.toString()
            dbHelper!!.addIncomeType("E", 1, expenseType, "", "")
            Toast.makeText(mContext, "Expense Type Added", Toast.LENGTH_LONG).show()
            dialog.dismiss()
            // reloadData goes through init, so the new category appears in the rebuilt lists and
            // the month returns to the current one.
            reloadData()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * Must run before fetchDataForExpense, because the goal amount is computed from gP. Callers
     * use this method rather than fetchDataForExpense alone whenever gP may need refreshing.
     */
    private fun fetchDataForMainCategory() {
        // Reads the single category with pID 1; with no matching row, the loop body never runs and
        // gP keeps its earlier value.
        val Main: Cursor = dbHelper!!.rawQuery("SELECT * FROM tCategory WHERE pID=1")!!
        Log.d("TAG", "ELESize=" + Main.count)

        Main.moveToPosition(-1)
        while (Main.moveToNext()) {
            val pID = Main.getInt(0)
            val expenseOrIncome = Main.getString(1)
            val parentID = Main.getInt(2)
            val fName = Main.getString(3)
            val fImage = Main.getString(4)
            val fDescription = Main.getString(5)
            val goalPercentage = Main.getInt(6)
            val amount = Main.getDouble(7)


            Log.d(
                "TAG",
                "pID=" + pID + " expenseOrIncome=" + expenseOrIncome + " parentID=" + parentID + " fName=" + fName + " fImage=" + fImage + " fDescription=" + fDescription + " goalPercentage=" + goalPercentage + " amount=" + amount
            )
            // With several matching rows, the last one read would set both the label and gP.
            binding.tvGoalPercent.text = "$goalPercentage%"
            gP = goalPercentage

        }
        Main.close()
        fetchDataForExpense()
    }

    /**
     * Same as init; kept as the entry point used by onResume and the add-expense dialog.
     */
    fun reloadData() {
        init()
    }

    /**
     * Sets the time of day to 23:59:59.999 without touching the date fields.
     */
    private fun setTimeToEndofDay(cal: Calendar) {
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
    }

    /**
     * Returns a new Gregorian calendar set to the current instant.
     */
    private fun getCalendarForNow(): Calendar {
        val calendar: Calendar = GregorianCalendar.getInstance()
        calendar.setTime(Date())
        return calendar
    }

    /**
     * English month names for 1 to 12 regardless of device locale; any other number gives an empty
     * string.
     */
    private fun getMonthName(monthNum: Int): String {
        return when (monthNum) {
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
}
