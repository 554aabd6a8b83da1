/*
 * Builds the budget dashboard: on every create or resume it sizes six category tiles, reads the
 * top-level expense categories from the asset database through DBAssetsHelper, and fills in goal,
 * spent, balance and income figures. fetchDataForMainCategory resets the running totals. It then
 * sums each category's spending through getExpensesForParticularCategory and its budget through
 * getTotalBudgetForParticularCategory, and reads income through fetchDataForIncomeForCurrentMonth.
 * After that, setData turns the stored DashboardModel list into per-category goal and percentage
 * text. Recurring tNotification entries are expanded into occurrence dates up to the end of the
 * current month, and getAdvanceIncomeAndExpensesTotal adds entries that start after this month
 * into two shared fields that the balance reads. A "watched" preference and the "from" intent
 * extra drive a first-run onboarding video and a continue dialog, and tapping a card opens another
 * screen and finishes this one.
 */
package com.brateno.financialtracker.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Slide
import android.transition.TransitionManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brateno.financialtracker.Model.DashboardModel
import com.brateno.financialtracker.R
import com.brateno.financialtracker.YDelegate.MYSingleton
import com.brateno.financialtracker.databinding.ActivityDashboardBinding
import com.brateno.financialtracker.db.DBAssetsHelper

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds the totals of one calculation pass in fields. Each pass resets them, refills them and then
 * renders them, so fetchDataForMainCategory must run before setData whenever the period or the
 * data changes.
 */
class DashboardActivity : MyBaseActivity() {
    /**
     * Inflated in onCreate and inserted at index 0 of drawerLayout, so the dashboard content sits
     * beneath any other child that drawerLayout already holds.
     */
    private lateinit var binding: ActivityDashboardBinding
    /**
     * Created once in onCreate and used with a non-null assertion by every query method below, so
     * none of them may run before onCreate has assigned it.
     */
    private var dbHelper: DBAssetsHelper? = null
    /**
     * Set only in playVideo: true when the "from" extra is "MainActivity", otherwise false.
     * Together with fromVideoScreen it decides whether the onboarding video starts.
     */
    private var videoShown: Boolean? = null
    /**
     * Set in playVideo together with fromVideoScreen and cleared by both dialog buttons, so it
     * gates the continue dialog.
     */
    private var isShowDialog = false
    /**
     * Replaced with a new list at the start of each fetchDataForMainCategory and filled with one
     * DashboardModel per top-level expense category. setData only reads it, so setData shows stale
     * or uninitialised data unless a fetch has run first.
     */
    private lateinit var arrEntries: ArrayList<DashboardModel>
    /**
     * Collects the pID of each top-level category in query order. The budget loop in
     * fetchDataForMainCategory uses it to sum child budgets.
     */
    private lateinit var arrExpenses: ArrayList<Int>
    /**
     * True only when the dashboard was opened with "from" equal to "videoPlayerActivity". In that
     * case the continue dialog is shown instead of the delayed video.
     */
    private var fromVideoScreen = false
    /**
     * First element of the pair from fetchDataForIncomeForCurrentMonth. It is the income counted
     * up to the next recurring dates and is the starting point of the balance at the end of
     * fetchDataForMainCategory.
     */
    private var totalIncomeTillCurrentDate = 0.0
    /**
     * Copied from MYSingleton.totalIncomeOfuser on each fetch and then divided by 4 or 2 for the
     * weekly or bi-weekly view.
     */
    private var totalIncome = 0.0
    private var totalExpense = 0.0
    /**
     * Running sum of the spent amount of each top-level category. It is reset at the start of each
     * fetch, shown in tvSpentValue and subtracted in the balance.
     */
    private var totalSpent = 0.0
    /**
     * Sum of the child budgets of every top-level category, rebuilt on each fetch by calling
     * getTotalBudgetForParticularCategory once per pID in arrExpenses.
     */
    private var totalBudget = 0.0
    /**
     * Copied from MYSingleton.totalIncomeOfUserIncExistingFunds on each fetch and then scaled like
     * totalIncome.
     */
    private var totalIncomeIncludingFunds = 0.0
    /**
     * Second element of the income pair. setData multiplies it by each category's goal percentage
     * to get the goal amount, so a value of 0 makes every goal 0 and every spent percentage show
     * as "0%".
     */
    private var totalIncomeIncludingBeginningBal = 0.0
    /**
     * Compared exactly with "Weekly" and "Bi-Weekly" throughout. Any other text, including
     * "Monthly", leaves amounts undivided. It is set from the chosen popup option text, so that
     * text must match these strings for the division to apply.
     */
    private var finalSelectedType: String = "Monthly"
    /**
     * Holds the "from" extra while playVideo runs. onResume resets it to "none".
     */
    private var from: String = "none"
    private lateinit var mContext: Context
    /**
     * A private preferences file whose only key read here is the boolean "watched".
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * These two are cleared at the start of fetchDataForMainCategory and added to only by
     * getAdvanceIncomeAndExpensesTotal, split by its incomeOrExpense argument. They are read in
     * the balance at the end of fetchDataForMainCategory.
     */
    private var totalAdvanceIncomeReceivedForCurrentMonth = 0.0
    private var totalAdvanceExpensesPaidForCurrentMonth = 0.0


    /**
     * Sets up the screen once. The binding is attached, the database helper is created, and only
     * then do init and the click listeners run, because init immediately queries through dbHelper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        drawerLayout!!.addView(binding.root, 0)
        dbHelper = DBAssetsHelper(this)
        dbHelper!!.writableDatabase
        // Called before init(). The category, subcategory and notification queries that follow all
        // go through this helper.
        dbHelper!!.createDataBase()
        mContext = this
        sharedPreferences =
            getSharedPreferences("com.brateno.financialtracker.activities", MODE_PRIVATE)
        // Computes and renders the totals for the current period before any listener is attached.
        // onResume, which Android calls right after onCreate, runs init again.
        init()
        initClickListener()
        // The onboarding check runs only until "watched" is stored as true. Both dialog buttons
        // store it, so once the user answers the dialog, later launches skip playVideo.
        if (!sharedPreferences.getBoolean("watched", false)) {
            playVideo()
        }
    }

    /**
     * Decides from the "from" extra whether to start the onboarding video after a delay, to show
     * the continue dialog, or to do nothing.
     */
    private fun playVideo() {
        // getStringExtra returns null when the extra is absent, and the template turns null into
        // "null", so from is never null.
        from = "${intent.getStringExtra("from")}"
        // Example: "videoPlayerActivity" gives fromVideoScreen = true and isShowDialog = true;
        // "MainActivity" or "null" gives both false.
        fromVideoScreen = if (from == "videoPlayerActivity") {
            isShowDialog = true
            true
        } else {
            isShowDialog = false
            false
        }
        // Example: only the exact string "MainActivity" gives true. The "null" produced for a
        // missing extra gives false.
        videoShown = if (from == "MainActivity") {
            true
        } else {
            false
        }

        // The two conditions exclude each other. A "from" value of "MainActivity" leads to the
        // delayed video, "videoPlayerActivity" leads to the dialog, and any other value shows
        // neither.
        if (!fromVideoScreen && videoShown == true) {
            // The Runnable runs on the main thread 2000 ms later and calls showVideo, which starts
            // the player and finishes this activity.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                showVideo()
            }, 2000)
        }

        if (fromVideoScreen && isShowDialog) {
            showDialog()
        }
    }

    /**
     * Starts VideoPlayerActivity with the onboarding clip path built from MYSingleton.videoPath,
     * index 0 and "from" = "dashboard", then finishes the dashboard.
     */
    private fun showVideo() {
        val intent = Intent(mContext, VideoPlayerActivity::class.java)
        intent.putExtra("url", MYSingleton.videoPath + "wp1-Onboarding.mp4")
        intent.putExtra("index", 0)
        intent.putExtra("from", "dashboard")
        startActivity(intent)
        // Finishing removes the dashboard from the back stack. Coming back to it therefore goes
        // through onCreate again, where the "watched" preference and the new "from" extra are
        // checked afresh.
        finish()
    }

    /**
     * Shows a centred, title-less dialog that offers to watch the video now or later. Both choices
     * record "watched" = true so that the dialog and the video are not offered again.
     */
    private fun showDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_continue_video)
        // Full width and content height. The transparent window background below leaves only the
        // layout's own drawing visible.
        dialog.window!!.setLayout(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val tvWatchNow: TextView = dialog.findViewById(R.id.tvWatchNow)


        val tvWatchLater: TextView = dialog.findViewById(R.id.tvWatchLater)
        // With both cancel paths disabled, neither the back key nor a tap outside closes the
        // dialog, so the preference is always written through one of the two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Records "watched" and dismisses the dialog, then opens VideoPlayer2Activity with "from"
        // = "playNow" without finishing the dashboard, so back returns here.
        tvWatchNow.setOnClickListener {
            val editor = sharedPreferences.edit()
            editor.putBoolean("watched", true)
            // apply() writes the preference asynchronously. The in-memory value is already true
            // for any later read in this process.
            editor.apply()
            isShowDialog = false
            dialog.dismiss()
            val intent1 =
                Intent(mContext, VideoPlayer2Activity::class.java)
            intent1.putExtra("from", "playNow")
            startActivity(intent1)
        }

        // Records "watched" and closes the dialog without opening a player, so the dashboard stays
        // as it is.
        tvWatchLater.setOnClickListener {
            val editor = sharedPreferences.edit()
            editor.putBoolean("watched", true)
            editor.apply()
            isShowDialog = false
            dialog.dismiss()
        }


    }

    /**
     * Runs after onCreate and after every return to the screen. Clearing "from" and calling init
     * rebuilds the tile sizes and recomputes every total, so edits made on other screens appear
     * here.
     */
    override fun onResume() {
        super.onResume()
        from = "none"
        init()
    }

    /**
     * Sizes the six category tiles from the screen width, then recomputes the data and renders it.
     * The order matters because setData reads what the fetch stores.
     */
    private fun init() {
        title = ""
        // Shows the period selector that initClickListener turns into a Monthly, Weekly or
        // Bi-Weekly popup.
        llType!!.visibility = View.VISIBLE

        val displaymetrics = DisplayMetrics()
        // Fills displaymetrics with the default display's pixel size. Only the width is used in
        // the tile formula.
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        val height: Int = displaymetrics.heightPixels
        val width: Int = displaymetrics.widthPixels
        // Each tile is square, with a side of one sixth of the width left after subtracting 34sdp.
        // Example: a 1080 px wide screen with 34sdp equal to 90 px gives (1080 - 90) / 6 = 165 px.
        val w = (width - resources.getDimension(com.intuit.sdp.R.dimen._34sdp)).toInt() / 6
        // One LayoutParams instance, with 2sdp left and right margins, is assigned to all six
        // tiles. A later change to it through any tile affects every tile.
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(w, w)
        params.setMargins(
            resources.getDimension(com.intuit.sdp.R.dimen._2sdp).toInt(),
            0,
            resources.getDimension(com.intuit.sdp.R.dimen._2sdp).toInt(),
            0
        )
        binding.llEle.layoutParams = params
        binding.llFp.layoutParams = params
        binding.llPg.layoutParams = params
        binding.llCgp.layoutParams = params
        binding.llFf.layoutParams = params
        binding.llLts.layoutParams = params

        // Must precede setData, which reads arrEntries and totalIncomeIncludingBeginningBal from
        // this call.
        fetchDataForMainCategory()
        setData()

    }

    /**
     * Wires the period popup, the navigation cards and the balance info sheet. It is called once,
     * from onCreate.
     */
    private fun initClickListener() {

        // Each tap builds a new full-screen popup listing the three periods, with the currently
        // shown period hidden.
        llType!!.setOnClickListener(View.OnClickListener {
            val mLayoutInflater =
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = mLayoutInflater.inflate(R.layout.another_view, null)
            val width = LinearLayout.LayoutParams.MATCH_PARENT
            val height = LinearLayout.LayoutParams.MATCH_PARENT
            // MATCH_PARENT in both directions makes the popup cover the screen, so a tap on its
            // background layout can serve as "close without change".
            val popupWindow = PopupWindow(popupView, width, height)
            popupWindow.elevation = 10.0F

            // Slide transitions are only set on API 23 and later. On older versions the popup
            // appears and disappears without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

            // Tapping outside the options dismisses the popup while selectedType still holds the
            // current period. The dismiss listener then recomputes the same period.
            linear_layout.setOnClickListener {
                popupWindow.dismiss()
            }
            // Captured by the option listeners and the dismiss listener. The last value written
            // before dismissal becomes the new period.
            var selectedType: String
            // The option whose text equals tvType is hidden and becomes the starting selection.
            // Example: tvType "Weekly" hides tv_weekly. If tvType matches neither monthly nor
            // weekly, bi-weekly is treated as current and hidden.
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

            tv_monthly.setOnClickListener {
                selectedType = tv_monthly.text.toString()
                popupWindow.dismiss()
            }
            tv_weekly.setOnClickListener {
                selectedType = tv_weekly.text.toString()
                popupWindow.dismiss()
            }

            tv_bi_weekly.setOnClickListener {
                selectedType = tv_bi_weekly.text.toString()
                popupWindow.dismiss()
            }

            // Runs on every dismissal, including one with no new choice. It updates tvType and
            // finalSelectedType and then repeats the full fetch and render, so every amount is
            // divided again for the chosen period.
            popupWindow.setOnDismissListener {
                tvType!!.text = selectedType
                finalSelectedType = selectedType
                Log.d("TAG", "finalSelectedType=" + finalSelectedType)
                fetchDataForMainCategory()
                setData()
            }

            // Lets the main layout animate whatever changes in the next frame while the popup is
            // shown at the top.
            TransitionManager.beginDelayedTransition(binding.mainLayout)
            popupWindow.showAtLocation(binding.mainLayout, Gravity.TOP, 0, 0)
        })


        // Each card opens its screen through openActivity, which also finishes the dashboard.
        // Returning to the dashboard therefore creates it anew.
        binding.clAllocationGoal.setOnClickListener {
            openActivity(AllocationGoalsActivity::class.java)
        }


        binding.clBalance.setOnClickListener {
            openActivity(BalanceActivity::class.java)
        }

        binding.clEle.setOnClickListener {
            openActivity(EssentialLivingExpensesActivity::class.java)
        }
        binding.clFp.setOnClickListener {
            openActivity(FunAndPlayActivity::class.java)
        }
        binding.clIncome.setOnClickListener {
            openActivity(IncomeActivity::class.java)
        }
        binding.clPg.setOnClickListener {
            openActivity(PersonalGrowthActivity::class.java)
        }
        binding.clCgp.setOnClickListener {
            openActivity(CharityGiftsPertsActivity::class.java)
        }
        binding.clFf.setOnClickListener {
            openActivity(FinancialFreedomSavingsActivity::class.java)
        }
        binding.clLts.setOnClickListener {
            openActivity(LongTermSavingsActivity::class.java)
        }

        // Opens a bottom sheet explaining the balance. The Done view is looked up after show(),
        // and the safe call skips the listener if the layout has no view with that id.
        binding.ivInfo.setOnClickListener {
            val bottomSheetDialog = BottomSheetDialog(mContext)
            bottomSheetDialog.setContentView(R.layout.dialog_balance_info)
            bottomSheetDialog.show()
            val tvDone = bottomSheetDialog.findViewById<TextView>(R.id.tv_done)
            tvDone?.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
        }
    }

    /**
     * Starts the given activity and finishes the dashboard, so the dashboard is not on the back
     * stack behind the new screen.
     */
    private fun openActivity(targetCls: Class<*>?) {
        val intent = Intent(mContext, targetCls)
        startActivity(intent);
        finish()
    }

    /**
     * Recomputes every total for the selected period. Budgets and amounts are scaled first, spent
     * per category is summed from subcategories, budgets and income are added, and the income,
     * spent and balance texts are written last.
     */
    private fun fetchDataForMainCategory() {
        // New lists on each call, so the repeated calls from onResume and from the period popup do
        // not accumulate entries.
        arrExpenses = ArrayList()
        arrEntries = ArrayList()
        // Every accumulated total is reset here, including the two advance fields that
        // getAdvanceIncomeAndExpensesTotal adds to during this same pass, so no earlier pass leaks
        // into the balance.
        totalIncomeIncludingBeginningBal = 0.0
        totalExpense = 0.0
        totalBudget = 0.0
        totalSpent = 0.0
        totalAdvanceIncomeReceivedForCurrentMonth = 0.0
        totalAdvanceExpensesPaidForCurrentMonth = 0.0
        // Selects only expense categories with parentID 0, ordered by displayOrder. That order is
        // the order of arrEntries and arrExpenses.
        val data = dbHelper!!.rawQuery("SELECT * FROM tCategory WHERE expenseOrIncome='E' AND parentID=0 ORDER BY displayOrder")!!
        Log.d("TAG", "dBSize=" + data.count)
        // Positioning before the first row lets the while loop visit every row, starting with the
        // first.
        data.moveToPosition(-1)
        while (data.moveToNext()) {
            // Columns are read by index in table order: 0 id, 1 expense/income flag, 2 parent, 3
            // name, 4 and 8 images, 5 description, 6 goal percentage, 7 amount, 9 budget.
            val pID = data.getInt(0)
            val expenseOrIncome = data.getString(1)
            val parentID = data.getInt(2)
            val fName = data.getString(3)
            val fImage = data.getString(4)
            val fDescription = data.getString(5)
            val goalPercentage = data.getInt(6)
            val fImageWhite = data.getString(8)
            // Example: a stored 800 becomes 200 for Weekly and 400 for Bi-Weekly and stays 800
            // otherwise.
            var amount = data.getDouble(7)
            if (finalSelectedType == "Weekly") {
                amount /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                amount /= 2
            }
            // Scaled by the same rule as amount, so 600 becomes 150 weekly or 300 bi-weekly.
            var budget = data.getDouble(9)
            if(finalSelectedType == "Weekly"){
                budget /= 4
            }
            if(finalSelectedType == "Bi-Weekly"){
                budget /= 2
            }
            if (parentID == 0) {
                // The local totalSpent shadows the field and holds this category's spending: child
                // subcategory amounts for the current month, already scaled and rounded to two
                // decimals. It is stored in the model and added to the field through
                // this.totalSpent.
                val totalSpent = getExpensesForParticularCategory(pID)
                Log.d(
                    "Entries",
                    "pID=" + pID + " expenseOrIncome=" + expenseOrIncome + " parentID=" + parentID + " fName=" + fName + " fImage=" + fImage + " fDescription=" + fDescription + " goalPercentage=" + goalPercentage + " amount=" + amount + " fImageWhite=" + fImageWhite + " budget=" + budget + " totalSpent=" + totalSpent
                )
                // The argument order matches the DashboardModel constructor: pID, parentID, fName,
                // fImage, fDescription, goalPercentage, amount, fImageWhite, budget and
                // totalSpent. setData later reads fName, goalPercentage, pID and totalSpent back
                // from it.
                arrEntries.add(
                    DashboardModel(
                        pID, parentID, fName, fImage, fDescription, goalPercentage, amount, fImageWhite, budget, totalSpent
                    )
                )
                arrExpenses.add(pID)
                binding.tvEleSpentAmount.text = totalSpent.toString()
                // Example: categories spending 1200, 300 and 0 leave this.totalSpent at 1500,
                // which is shown in tvSpentValue and subtracted in the balance.
                this.totalSpent += totalSpent

            } else {
                totalExpense += amount
            }

            // Only the six names LTS, ELE, CGP, PG, FP and FF update labels. Both labels of a
            // match show the raw goal percentage, for example 20 as "20%". A row with any other
            // name changes no label.
            when (fName) {

                "LTS" -> {
                    binding.tvLtsPer.text = "${goalPercentage}%"
                    binding.tvLtsGoalPer.text = "${goalPercentage}%"
                }

                "ELE" -> {
                    binding.tvElePer.text = "${goalPercentage}%"
                    binding.tvEleGoalPer.text = "${goalPercentage}%"
                }
                "CGP" -> {
                    binding.tvCgpPer.text = "${goalPercentage}%"
                    binding.tvCgpGoalPer.text = "${goalPercentage}%"
                }
                "PG" -> {
                    binding.tvPgPer.text = "${goalPercentage}%"
                    binding.tvPgGoalPer.text = "${goalPercentage}%"
                }
                "FP" -> {
                    binding.tvFpPer.text = "${goalPercentage}%"
                    binding.tvFpGoalPer.text = "${goalPercentage}%"
                }
                "FF" -> {

                    binding.tvFfPer.text = "${goalPercentage}%"
                    binding.tvFfGoalPer.text = "${goalPercentage}%"

                }
            }

        }
        // The cursor is closed only after the loop. The nested queries in
        // getExpensesForParticularCategory open and close their own cursors.
        data.close()
        Log.d("arrEntries", arrEntries.toString())
        Log.d("arrExpenses", arrExpenses.toString())

        // The local totalBudget shadows the field and holds one category's child budget sum, which
        // is then added to this.totalBudget. Example: children budgeted at 500 and 300 add 800 for
        // Monthly or 200 for Weekly.
        for (i in arrExpenses) {
            var totalBudget = getTotalBudgetForParticularCategory(i)
            this.totalBudget = this.totalBudget + totalBudget
            Log.d("TAG", i.toString() + "  " + this.totalBudget)
        }


        // first is the income counted up to the next recurring dates, second is the income counted
        // for the month as a whole. Both are already divided for the selected period.
        val (first, second) = fetchDataForIncomeForCurrentMonth()
        this.totalIncomeTillCurrentDate = first
        // Both singleton values are read unscaled and divided just below, 4000 becoming 1000 for
        // Weekly or 2000 for Bi-Weekly.
        this.totalIncome = MYSingleton.totalIncomeOfuser
        this.totalIncomeIncludingFunds = MYSingleton.totalIncomeOfUserIncExistingFunds
        this.totalIncomeIncludingBeginningBal = second
        // Both income sums, like totalSpent, come back already divided for the weekly and
        // bi-weekly views, so they are not part of the division below.
        binding.tvIncomeValue.text = MYSingleton.addFraction(totalIncomeIncludingBeginningBal).toString()
        if(finalSelectedType == "Weekly"){
            totalIncome /=4
            totalIncomeIncludingFunds /=4
        }
        if(finalSelectedType == "Bi-Weekly"){
            totalIncome /=2
            totalIncomeIncludingFunds /=2
        }
        binding.tvSpentValue.text = MYSingleton.addFraction(totalSpent).toString()
        // Example: 3000 income so far, plus 500 of advance income, minus 200 of advance expenses,
        // minus 1500 spent gives 1800. The advance fields are only complete here because the
        // category loop and the income fetch above have already run.
        var totalAmountBalanceTillCurrentDate = (totalIncomeTillCurrentDate+ totalAdvanceIncomeReceivedForCurrentMonth - totalAdvanceExpensesPaidForCurrentMonth) - totalSpent
        binding.tvBalanceValue.text = MYSingleton.addFraction(totalAmountBalanceTillCurrentDate).toString()
    }

    /**
     * Writes the goal amount, the spent or saved amount and the percentage for each stored
     * category. LTS and FF also show a total savings amount, and ELE, CGP, PG and FP show a
     * remaining balance.
     */
    private fun setData() {
        for (i in arrEntries) {
            Log.d("TAGi", i.toString())
            when (i.fName) {
                "LTS" -> {
                    var goalPercentage = i.goalPercentage
                    var pId = i.pID
                    Log.d("LTS pId", pId.toString())
                    var spent = i.totalSpent
                    var goal =
                        (goalPercentage * totalIncomeIncludingBeginningBal) / 100
                    var goalStr = (MYSingleton.addFraction(goal))

                    // Sum of the child budgets of this category for the selected period. It is
                    // added to the saved amount below.
                    var currBudget = getTotalBudgetForParticularCategory(pId)

                    // Example: 120 saved against a 400 goal gives 30.0. DecimalFormat("#") then
                    // rounds half-even with no decimals, so 12.5 shows as "12" and 13.5 as "14".
                    var percentage = (100 * spent) / goal
                    var percentageStr = (MYSingleton.addFraction(spent))
                    var percent = DecimalFormat("#").format(percentage)
                    // A goal of 0 makes the division NaN when nothing was spent and Infinity
                    // otherwise. Both are shown as "0%" instead of the formatter's special
                    // symbols.
                    if (percentage.isNaN() || percentage.isInfinite()) {
                        percent = "0"
                    }
                    binding.tvLtsSavedAmount.text = percentageStr.toString()
                    // Example: 120 saved plus 300 of child budgets gives a total savings figure of
                    // 420.
                    var totalSavings = (spent + currBudget)
                    binding.tvLtsTotalSavingsAmount.text = MYSingleton.addFraction(totalSavings).toString()
                    binding.tvLtsGoalAmount.text = goalStr.toString()
                    binding.tvLtsSavedPer.text = "$percent%"
                }
                "ELE" -> {
                    var goalPercentage = i.goalPercentage
                    var pId = i.pID
                    var spent = i.totalSpent
                    // Example: 50 percent of 4000 gives a goal of 2000.
                    var goal =
                        (goalPercentage * totalIncomeIncludingBeginningBal) / 100
                    var goalStr = (MYSingleton.addFraction(goal))

                    // Negative when spending exceeds the goal. Example: a goal of 2000 with 2300
                    // spent shows -300.
                    var balance = goal - spent
                    getTotalBudgetForParticularCategory(pId)

                    // Example: 2300 spent against a 2000 goal gives 115, shown as "115%".
                    var percentage = (100 * spent) / goal
                    var percentageStr = (MYSingleton.addFraction(spent))
                    var percent = DecimalFormat("#").format(percentage)
                    if (percentage.isNaN() || percentage.isInfinite()) {
                        percent = "0"
                    }
                    binding.tvEleSpentAmount.text = percentageStr.toString()
                    binding.tvEleBalanceAmount.text = MYSingleton.addFraction(balance).toString()
                    binding.tvEleGoalAmount.text = goalStr.toString()
                    binding.tvEleSpentPer.text = "$percent%"
                }

                "CGP" -> {
                    // Same computation as ELE, with the results written to the CGP views.
                    var goalPercentage = i.goalPercentage
                    var pId = i.pID
                    var spent = i.totalSpent
                    var goal =
                        (goalPercentage * totalIncomeIncludingBeginningBal) / 100
                    var goalStr = (MYSingleton.addFraction(goal))

                    var balance = goal - spent
                    getTotalBudgetForParticularCategory(pId)

                    var percentage = (100 * spent) / goal
                    var percentageStr = (MYSingleton.addFraction(spent))
                    var percent = DecimalFormat("#").format(percentage)
                    if (percentage.isNaN() || percentage.isInfinite()) {
                        percent = "0"
                    }
                    binding.tvCgpSpentAmount.text = percentageStr.toString()
                    binding.tvCgpBalanceAmount.text = MYSingleton.addFraction(balance).toString()
                    binding.tvCgpGoalAmount.text = goalStr.toString()
                    binding.tvCgpSpentPer.text = "$percent%"
                }

                "PG" -> {
                    // Same computation as ELE, with the results written to the PG views.
                    var goalPercentage = i.goalPercentage
                    var pId = i.pID
                    var spent = i.totalSpent
                    var goal =
                        (goalPercentage * totalIncomeIncludingBeginningBal) / 100
                    var goalStr = (MYSingleton.addFraction(goal))

                    var balance = goal - spent
                    getTotalBudgetForParticularCategory(pId)

                    var percentage = (100 * spent) / goal
                    var percentageStr = (MYSingleton.addFraction(spent))
                    var percent = DecimalFormat("#").format(percentage)
                    if (percentage.isNaN() || percentage.isInfinite()) {
                        percent = "0"
                    }
                    binding.tvPgSpentAmount.text = percentageStr.toString()
                    binding.tvPgBalanceAmount.text = MYSingleton.addFraction(balance).toString()
                    binding.tvPgGoalAmount.text = goalStr.toString()
                    binding.tvPgSpentPer.text = "$percent%"
                }

                "FP" -> {
                    // Same computation as ELE, with the results written to the FP views.
                    var goalPercentage = i.goalPercentage
                    var pId = i.pID
                    var spent = i.totalSpent
                    var goal =
                        (goalPercentage * totalIncomeIncludingBeginningBal) / 100
                    var goalStr = (MYSingleton.addFraction(goal))

                    var balance = goal - spent
                    getTotalBudgetForParticularCategory(pId)

                    var percentage = (100 * spent) / goal
                    var percentageStr = (MYSingleton.addFraction(spent))
                    var percent = DecimalFormat("#").format(percentage)
                    if (percentage.isNaN() || percentage.isInfinite()) {
                        percent = "0"
                    }
                    binding.tvFpSpentAmount.text = percentageStr.toString()
                    binding.tvFpBalanceAmount.text = MYSingleton.addFraction(balance).toString()
                    binding.tvFpGoalAmount.text = goalStr.toString()
                    binding.tvFpSpentPer.text = "$percent%"
                }

                "FF" -> {

                    // Same computation as LTS, with the saved amount plus the child budget sum
                    // written to the FF views.
                    var goalPercentage = i.goalPercentage
                    var pId = i.pID
                    Log.d("FF pId", pId.toString())
                    var spent = i.totalSpent
                    var goal =
                        (goalPercentage * totalIncomeIncludingBeginningBal) / 100
                    var goalStr = (MYSingleton.addFraction(goal))

                    var currBudget = getTotalBudgetForParticularCategory(pId)

                    var percentage = (100 * spent) / goal
                    var percentageStr = (MYSingleton.addFraction(spent))
                    var percent = DecimalFormat("#").format(percentage)
                    if (percentage.isNaN() || percentage.isInfinite()) {
                        percent = "0"
                    }
                    binding.tvFfSavedAmount.text = percentageStr.toString()
                    var totalSavings = (spent + currBudget)
                    binding.tvFfTotalSavingsAmount.text = MYSingleton.addFraction(totalSavings).toString()
                    binding.tvFfGoalAmount.text = goalStr.toString()
                    binding.tvFfSavedPer.text = "$percent%"
                }
            }
        }

    }
    /**
     * Sums the current-month spending of every expense child of pID by calling
     * getTotalForSpentAndBalanceForCategory for each child, then rounds the total to two decimals.
     */
    private fun getExpensesForParticularCategory(pID: Int): Double {
        // pID is concatenated into the SQL as an integer, so only rows whose parentID equals that
        // number are returned.
        val data1 = dbHelper!!.rawQuery("SELECT * FROM tCategory WHERE expenseOrIncome='E' AND parentID=" + pID)!!
        Log.d("TAG", "dataSize=" + data1.count)
        data1.moveToPosition(-1)
        var totalAmount = 0.0
        while (data1.moveToNext()) {
            val currpID = data1.getInt(0)
            // Each child's total is already scaled to the selected period and includes its
            // recurring occurrences.
            totalAmount += getTotalForSpentAndBalanceForCategory(currpID)
        }
        data1.close()

        // rounded with a fixed locale so that the decimal separator always parses back
        val rounded = String.format(Locale.US, "%.2f", totalAmount)
        // Example: 12.346 formats as "12.35" and parses back to 12.35.
        val totalSpent = rounded.toDouble()
        Log.d("totalSpent", totalSpent.toString())
        return totalSpent

    }

    /**
     * Totals the current-month amount of every subcategory under currpID. A subcategory with
     * tNotification rows is counted by its recurring occurrences; one without is counted by its
     * single dated amount. Entries starting after this month are handed to
     * getAdvanceIncomeAndExpensesTotal as expense.
     */
    private fun getTotalForSpentAndBalanceForCategory(currpID: Int): Double {
        fun getCurrentDateTime(): Date {
            return Calendar.getInstance().time
        }

        // A local extension that shadows Date.toString() only inside this method, formatting with
        // the given pattern and the default locale.
        fun Date.toString(format: String, locale: Locale = Locale.getDefault()): String {
            val formatter = SimpleDateFormat(format, locale)
            return formatter.format(this)
        }

        val cDate = getCurrentDateTime()

        Log.d("TAG", "current Date= " + cDate)

        // Today's date and time as text. Later parses with the "yyyy-MM-dd" pattern read only its
        // date part.
        val cs = cDate.toString("yyyy-MM-dd HH:mm:ss")
        Log.d("TAG", "current Date in to String= " + cs)

        // One row per subcategory of currpID. Column 3 is read as its amount and column 4 as its
        // date text.
        val data1 = dbHelper!!.rawQuery("SELECT * FROM tSubCategories WHERE parentID=" + currpID)!!
        Log.d("TAG", "data1Size=" + data1.count)
        data1.moveToPosition(-1)
        var totalAmount = 0.0
        while (data1.moveToNext()) {
            val pID = data1.getInt(0)
            // Scaled like the category amounts: 900 becomes 225 weekly or 450 bi-weekly.
            var amount = data1.getDouble(3)
            val dbExpDate = data1.getString(4)
            if (finalSelectedType == "Weekly") {
                amount /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                amount /= 2
            }

            val data2 =
                dbHelper!!.rawQuery("SELECT * FROM tNotification WHERE pIDOfMainExpense=" + pID)!!
            Log.d("TAG", "data2Size=" + data2.count)
            data2.moveToPosition(-1)
            // Reset for each subcategory, so notifications on one subcategory never suppress
            // another subcategory's plain amount.
            var isEarlyPayment = false

            while (data2.moveToNext()) {
                // Any tNotification row marks the subcategory as recurring. The plain amount below
                // is then skipped even when recurring is not "true" or no next or start date is
                // stored, and such a row adds nothing.
                isEarlyPayment = true
                // dbDate is the schedule's start date, type selects the repeat rule ("0" to "3"),
                // and dayOfWeek picks the weekday for type "0".
                val dbDate = data2.getString(3)
                val type = data2.getString(4)
                val dayOfWeek = data2.getInt(5)
                val recurring = data2.getString(7)
                val dtNextRecurringDate = data2.getString(12) // next recurring date
                val advAmt = data2.getDouble(13) // amount
                // endDate limits the occurrences counted below, and earlyPaymentEndDate decides
                // whether the counting condition still applies after today.
                val endDate = data2.getString(14) // end date
                val earlyPaymentEndDate = data2.getString(15) //early payment end date

                val isWeekly = finalSelectedType == "Weekly"
                val isBiWeekly = finalSelectedType == "Bi-Weekly"

                // Last day of the current month: add a month, set the day to 1 and step back a
                // day. Example: from the 31st of a month, adding a month clamps to the next
                // month's last day, day 1 then gives the 1st of that month, and one day back
                // returns to the 31st.
                val cal = Calendar.getInstance()
                cal.time = cDate
                cal.add(Calendar.MONTH, 1)
                cal[Calendar.DAY_OF_MONTH] = 1
                cal.add(Calendar.DAY_OF_MONTH, -1)
                val lastDayOfMonth = cal.time
                val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                Log.d("TAG", "Last Day of Month: " + sdf2.format(lastDayOfMonth))

                if (recurring.equals("true"))
                {
                    // Both the start date and the next recurring date must be non-empty, because
                    // both are parsed without a fallback below.
                    if (dtNextRecurringDate != "" && dbDate != "") {
                        var advanceAmt = data2.getDouble(13)

                        if (finalSelectedType == "Weekly") {
                            advanceAmt /= 4
                        }
                        if (finalSelectedType == "Bi-Weekly") {
                            advanceAmt /= 2
                        }
                        // Runs before this method's own counting. It adds to
                        // totalAdvanceExpensesPaidForCurrentMonth only when the start date lies
                        // after the current month.
                        getAdvanceIncomeAndExpensesTotal(dbDate, dtNextRecurringDate, type, dayOfWeek, "E", advanceAmt)

                        val cPatternIn = "yyyy-MM-dd"
                        val cPatternOut = "yyyy-MM-dd"
                        val dfIn = SimpleDateFormat(cPatternIn);
                        var dfOut = SimpleDateFormat(cPatternOut);
                        var inputDate = ""
                        try {
                            // SimpleDateFormat.parse reads the leading "yyyy-MM-dd" and ignores
                            // any time after it. If the parse fails, inputDate stays empty and the
                            // LocalDate.parse below throws DateTimeParseException.
                            val date = dfIn.parse(dbDate);
                            inputDate = dfOut.format(date);
                            Log.d("TAG", "given DB date in other format: " + inputDate + " ")
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace();
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val formatter = DateTimeFormatter.ISO_DATE
                            val date: LocalDate = LocalDate.parse(inputDate, formatter)
                            println("String to DB Date converted : $date")
                            // The numbering follows java.util.Calendar, where 1 is Sunday and 7 is
                            // Saturday. Any other value falls back to Sunday.
                            val day = when (dayOfWeek) {
                                1 -> DayOfWeek.SUNDAY
                                2 -> DayOfWeek.MONDAY
                                3 -> DayOfWeek.TUESDAY
                                4 -> DayOfWeek.WEDNESDAY
                                5 -> DayOfWeek.THURSDAY
                                6 -> DayOfWeek.FRIDAY
                                7 -> DayOfWeek.SATURDAY
                                else -> DayOfWeek.SUNDAY
                            }
                            var idx = date
                            val dates = ArrayList<LocalDate>()
                            var outSideLoopDates = ArrayList<LocalDate>()

                            // Weekly: every day from the start date through the last day of the
                            // month is checked, and those falling on the chosen weekday are kept.
                            // A start date after the month end yields no dates.
                            if (type == "0") {

                                val weeklyExpenseDateslist = ArrayList<LocalDate>()
                                // The bound is inclusive, so an occurrence on the last day of the
                                // month is still listed.
                                while (idx.isBefore(lastDayOfMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
                                    || idx.isEqual(lastDayOfMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                                    if (idx.dayOfWeek == day) {
                                        weeklyExpenseDateslist.add(idx)
                                    }
                                    idx = idx.plusDays(1)
                                }
                                for (d in weeklyExpenseDateslist) {
                                    dates.add(d)
                                }
                                outSideLoopDates = dates
                                Log.d("TAG","All date out side loop = "+outSideLoopDates)
                                Log.d("TAG","All date between db to end date for weekly = "+weeklyExpenseDateslist)

                            } else if (type == "1") {
                                val bimonthlyExpenseDateslist = java.util.ArrayList<LocalDate>()
                                while (!idx.isAfter(lastDayOfMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
                                ) {
                                    bimonthlyExpenseDateslist.add(idx)
                                    idx = idx.plusDays(15)
                                }
                                for (d in bimonthlyExpenseDateslist) {
                                    dates.add(d)
                                }
                                outSideLoopDates = dates
                                Log.d("TAG","All date out side loop = "+outSideLoopDates)
                                Log.d("TAG","All date between db to end date for bi weekly = "+bimonthlyExpenseDateslist)
                            }

                            // Each occurrence is computed from the original start date rather than
                            // from the previous one, so clamping does not carry forward. A start
                            // on the 31st gives the 28th or 29th in February and the 31st again in
                            // March.
                            if (type == "2") {
                                val monthlyExpenseDateslist = java.util.ArrayList<LocalDate>()
                                var monthsAdded = 0L
                                while (!idx.isAfter(lastDayOfMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
                                ) {
                                    monthlyExpenseDateslist.add(idx)
                                    idx = date.plusMonths(++monthsAdded)
                                }
                                for (d in monthlyExpenseDateslist) {
                                    dates.add(d)
                                }
                                outSideLoopDates = dates
                                Log.d("TAG","All date out side loop = "+outSideLoopDates)
                                Log.d("TAG","All date between db to end date for monthly = "+monthlyExpenseDateslist)
                            }
                            // Quarterly: three months at a time from the original start date, with
                            // the same end bound. A type other than "0" to "3" leaves the list
                            // empty, and the schedule adds nothing.
                            if (type == "3") {
                                val quarterlyExpenseDateslist = java.util.ArrayList<LocalDate>()
                                var monthsAdded = 0L
                                while (!idx.isAfter(lastDayOfMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
                                )
                                {
                                    quarterlyExpenseDateslist.add(idx)
                                    monthsAdded += 3
                                    idx = date.plusMonths(monthsAdded)
                                }
                                for (d in quarterlyExpenseDateslist) {
                                    dates.add(d)
                                }
                                outSideLoopDates = dates
                                Log.d("TAG","All date out side loop = "+outSideLoopDates)
                                Log.d("TAG","All date between db to end date for quaterly = "+quarterlyExpenseDateslist)
                            }
                            // Keeps the occurrences that are not after the schedule's end date and
                            // that fall in today's month and year.
                            var arrCurrentMonth = ArrayList<String>()
                            for (i in outSideLoopDates) {
                                val cPatternIn = "yyyy-MM-dd"
                                val cPatternOut = "yyyy-MM-dd"
                                val dfIn = SimpleDateFormat(cPatternIn);
                                val dfOut = SimpleDateFormat(cPatternOut);
                                var inputDate = ""
                                var mainEntryEndDate = ""
                                var currentDate = ""
                                try {
                                    val date = dfIn.parse(i.toString());
                                    // An empty end date becomes null, and the check below then
                                    // skips the end-date comparison.
                                    val endDateParsing=if (endDate!=""){dfIn.parse(endDate)}else{
                                        null
                                    }
                                    val cDateParsing =
                                        dfIn.parse(cs)
                                    inputDate = dfOut.format(date);
                                    mainEntryEndDate = if(endDateParsing!=null){
                                        dfOut.format(endDateParsing);
                                    }else{
                                        ""
                                    }
                                    currentDate = dfOut.format(cDateParsing)
                                    Log.d("TAG", "given date in other format: " + inputDate + " endDate in other format: " + mainEntryEndDate)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace();
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    val formatter = DateTimeFormatter.ISO_DATE
                                    val givenDateConverted: LocalDate = LocalDate.parse(inputDate, formatter)
                                    val endDateConverted: LocalDate?=if(mainEntryEndDate!=""){LocalDate.parse(mainEntryEndDate, formatter)}
                                    else{
                                         null
                                    }

                                    val currentDateConverted: LocalDate = LocalDate.parse(currentDate, formatter)
                                    Log.d("TAG","String to Date converted= given date: "+givenDateConverted+" endDate: "+endDateConverted+" current:"+currentDateConverted)

                                    // The end date is inclusive, so an occurrence on the end date
                                    // itself is kept. The empty-string test short-circuits before
                                    // isAfter is ever called with null.
                                    if(endDate==""||!givenDateConverted.isAfter(endDateConverted))
                                    {
                                        // Matching month and year keeps only occurrences in the
                                        // current month. Earlier months listed from an older start
                                        // date drop out here.
                                        if (givenDateConverted.month == currentDateConverted.month && givenDateConverted.year == currentDateConverted.year)
                                        {
                                            arrCurrentMonth.add(givenDateConverted.toString())
                                        }
                                    }
                                } else {
                                    TODO("VERSION.SDK_INT < O")
                                }
                            }
                            // Sums advanceAmt once for each current-month occurrence that passes
                            // the early-payment and next-recurring-date test below.
                            var incomeTillCurrentDate = 0.0
                            Log.d("TAG","arrCurrentMonth="+arrCurrentMonth)
                            for(i in arrCurrentMonth)
                            {
                                val cPatternIn = "yyyy-MM-dd"
                                val cPatternOut = "yyyy-MM-dd"
                                val dfIn = SimpleDateFormat(cPatternIn);
                                val dfOut = SimpleDateFormat(cPatternOut);
                                var inputDate = ""
                                var nextRecurringDate = ""
                                var earlyPaymentEndDateString = ""
                                var currentDate = ""
                                try {
                                    val date = dfIn.parse(i);
                                    val nextRecurringDateParsing = dfIn.parse(dtNextRecurringDate)
                                    val earlyPaymentEndDateParsing=if (earlyPaymentEndDate!=""){dfIn.parse(earlyPaymentEndDate)}else{
                                        null
                                    }
                                    val cDateParsing =
                                        dfIn.parse(cs)
                                    inputDate = dfOut.format(date);
                                    nextRecurringDate = dfOut.format(nextRecurringDateParsing);
                                    earlyPaymentEndDateString = if(earlyPaymentEndDateParsing!=null){
                                        dfOut.format(earlyPaymentEndDateParsing);
                                    }else{
                                        ""
                                    }
                                    currentDate = dfOut.format(cDateParsing)
                                    Log.d("TAG", "given date in other format: " + inputDate + " next recurring date in other format: "+nextRecurringDate+" early payment end date in other format: "+earlyPaymentEndDateString)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace();
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    val formatter = DateTimeFormatter.ISO_DATE
                                    val givenDateConverted: LocalDate = LocalDate.parse(inputDate, formatter)
                                    val earlyPaymentEndDateConverted: LocalDate?=if(earlyPaymentEndDateString!=""){LocalDate.parse(earlyPaymentEndDateString, formatter)}
                                    else{
                                        null
                                    }
                                    val nextRecurringDateConverted: LocalDate?=LocalDate.parse(nextRecurringDate, formatter)

                                    val currentDateConverted: LocalDate = LocalDate.parse(currentDate, formatter)
                                    Log.d("TAG","String to Date converted : given Date="+givenDateConverted+" early payment end date="+earlyPaymentEndDateConverted+" next recurring date="+nextRecurringDateConverted+" currentDate="+currentDateConverted )

                                    // Without an early payment end date, occurrences before the
                                    // next recurring date count. With one, they count only while
                                    // today is not after that date. Example: 50 weekly with two of
                                    // three current-month dates before the next recurring date
                                    // adds 100.
                                    if(earlyPaymentEndDate==""&&givenDateConverted.isBefore(nextRecurringDateConverted)||
                                        (earlyPaymentEndDate!=""&& !currentDateConverted.isAfter(earlyPaymentEndDateConverted)&&
                                                givenDateConverted.isBefore(nextRecurringDateConverted)))
                                    {
                                        incomeTillCurrentDate += advanceAmt
                                    }
                                } else {
                                    TODO("VERSION.SDK_INT < O")
                                }
                            }

                            // Only a positive sum is added, so a zero or negative advance amount
                            // leaves the subcategory total unchanged.
                            if (incomeTillCurrentDate > 0)
                            {
                                totalAmount = totalAmount + incomeTillCurrentDate
                            }
                        } else {
                            TODO("VERSION.SDK_INT < O")
                        }
                    }
                }
            }

            data2.close()
            // Taken only when no tNotification row exists for this subcategory. The single amount
            // then counts if its date lies in the current month.
            if (!isEarlyPayment) {
                // This path expects the stored date to carry a time, as in "yyyy-MM-dd HH:mm:ss".
                // Only the date part is kept for the month comparison.
                val cPatternIn = "yyyy-MM-dd HH:mm:ss"
                val cPatternOut = "yyyy-MM-dd"
                val dfIn = SimpleDateFormat(cPatternIn);
                val dfOut = SimpleDateFormat(cPatternOut);

                var inputDate = ""
                var currentDate = ""
                try {
                    val date = dfIn.parse(dbExpDate);
                    val cdate = dfIn.parse(cs);
                    inputDate = dfOut.format(date);
                    currentDate = dfOut.format(cdate);
                } catch (e: java.lang.Exception) {
                    e.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val formatter = DateTimeFormatter.ISO_DATE
                    // An empty stored date adds nothing, and the parse is skipped for it.
                    if (dbExpDate != "")
                    {
                        val givenDateConverted: LocalDate = LocalDate.parse(inputDate, formatter)
                        val currentDateConverted: LocalDate = LocalDate.parse(currentDate, formatter)
                        // Example: a subcategory dated earlier this month with 900 adds 900, or
                        // 225 in the weekly view. One dated last month adds nothing.
                        if (givenDateConverted.month == currentDateConverted.month && givenDateConverted.year == currentDateConverted.year)
                        {
                            totalAmount = totalAmount + amount
                        }
                    }
                } else {
                    TODO("VERSION.SDK_INT < O")
                }
            }


        }
        data1.close()
        Log.d("totalAmtForNCMExpenses", totalAmount.toString())
        return totalAmount

    }
    /**
     * For a recurring entry whose start date lies after the current month, counts its occurrences
     * from the start date up to, but not including, the next recurring date. It adds recurringAmt
     * for each to the advance income or advance expense field, and returns nothing.
     */
    private fun getAdvanceIncomeAndExpensesTotal(dbDate:String,
                                         dtNextRecurringDate:String,
                                         type:String,
                                         dayOfWeek:Int,
                                          incomeOrExpense: String="I",
                                          recurringAmt: Double){

        fun getCurrentDateTime(): Date {
            return Calendar.getInstance().time
        }

        fun Date.toString(format: String, locale: Locale = Locale.getDefault()): String {
            val formatter = SimpleDateFormat(format, locale)
            return formatter.format(this)
        }

        val cDate = getCurrentDateTime()
        Log.d("TAG", "current Date= " + cDate)
        Log.d("TAG", "current Date in to String= " + cDate.toString("yyyy-MM-dd HH:mm:ss"))
        // Same last-day-of-month steps as in the expense method, formatted with a time so that
        // formatter24 can parse it.
        val cal = Calendar.getInstance()
        cal.time = cDate
        cal.add(Calendar.MONTH, 1)
        cal[Calendar.DAY_OF_MONTH] = 1
        cal.add(Calendar.DAY_OF_MONTH, -1)
        val lastDayOfMonth = cal.time
        val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var lastdate: String = sdf2.format(lastDayOfMonth)
        Log.d("TAG", "Last Day of Month: " + sdf2.format(lastDayOfMonth))
        val formatter1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")
        } else {
            TODO("VERSION.SDK_INT < O")
        }
        val formatter24 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        } else {
            TODO("VERSION.SDK_INT < O")
        }
        // Parsing the month-end text with a date-time pattern into LocalDate keeps only its date,
        // which is then compared with the start date.
        val caldt: LocalDate = LocalDate.parse(lastdate,formatter24)
        // dbDate must match "yyyy-MM-dd HH:mm:ss z" here, zone included. Otherwise
        // DateTimeParseException is thrown before the empty checks below; both callers pass only a
        // non-empty dbDate. The later SimpleDateFormat parse reads only its date prefix.
        val localDBDate: LocalDate = LocalDate.parse(dbDate,formatter1)
        Log.d("TAG", "currentMonthEndDate=$caldt DBDatee=$localDBDate")

        // All work below needs both dates. A schedule missing either one changes neither advance
        // field.
        if (dbDate != "") {
            if (dtNextRecurringDate != "") {
                // Only a start date strictly after the last day of the current month continues. An
                // entry that starts this month or earlier adds nothing here and is counted by its
                // caller instead.
                if (localDBDate.compareTo(caldt) > 0) {
                    var inputDate = ""
                    var nextRecurringDate = ""
                    val cPatternIn = "yyyy-MM-dd"
                    val cPatternOut = "yyyy-MM-dd"

                    val dateFormatIn = SimpleDateFormat(cPatternIn)
                    val dateFormatOut = SimpleDateFormat(cPatternOut)
                    try {
                        // Both strings are read through their "yyyy-MM-dd" prefix. A failed parse
                        // leaves the text empty and makes the LocalDate.parse below throw.
                        val date = dateFormatIn.parse(dbDate);
                        val ncDate = dateFormatIn.parse(dtNextRecurringDate);

                        inputDate = dateFormatOut.format(date);
                        nextRecurringDate = dateFormatOut.format(ncDate);

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace();
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val formatter = DateTimeFormatter.ISO_DATE
                        val givenDateConverted: LocalDate = LocalDate.parse(inputDate, formatter)
                        val nextRecurringDateConverted: LocalDate = LocalDate.parse(nextRecurringDate, formatter)
                        Log.d("String to Date", "DB Date converted : $givenDateConverted end Date converted : $nextRecurringDateConverted")
                        val day = when (dayOfWeek) {
                            1 -> DayOfWeek.SUNDAY
                            2 -> DayOfWeek.MONDAY
                            3 -> DayOfWeek.TUESDAY
                            4 -> DayOfWeek.WEDNESDAY
                            5 -> DayOfWeek.THURSDAY
                            6 -> DayOfWeek.FRIDAY
                            7 -> DayOfWeek.SATURDAY
                            else -> DayOfWeek.SUNDAY
                        }
                        // Occurrences are listed from the start date through the next recurring
                        // date inclusive, using the same four repeat rules as the callers.
                        var idx = givenDateConverted
                        val dates = ArrayList<LocalDate>()
                        var outSideLoopDates = java.util.ArrayList<LocalDate>()

                        if (type == "0") {

                            val weeklyExpenseDateslist = java.util.ArrayList<LocalDate>()
                            // Example: a start on a Monday with the weekday set to Monday and the
                            // next recurring date three weeks later lists four Mondays, the last
                            // one being the next recurring date itself.
                            while (idx.isBefore(nextRecurringDateConverted) ||
                                idx.isEqual(nextRecurringDateConverted)) {
                                if (idx.dayOfWeek == day) {
                                    weeklyExpenseDateslist.add(idx)
                                }
                                idx = idx.plusDays(1)
                            }
                            for (d in weeklyExpenseDateslist) {
                                dates.add(d)
                            }
                            outSideLoopDates = dates
                            Log.d("TAG", "All date out side loop = " + outSideLoopDates)
                            Log.d(
                                "TAG",
                                "All date between db to end date for weekly = " + weeklyExpenseDateslist
                            )

                        } else if (type == "1") {
                            val bimonthlyExpenseDateslist = ArrayList<LocalDate>()
                            // Steps of 15 days from the start date up to and including the next
                            // recurring date.
                            while (!idx.isAfter(nextRecurringDateConverted)) {
                                bimonthlyExpenseDateslist.add(idx)
                                idx = idx.plusDays(15)
                            }
                            for (d in bimonthlyExpenseDateslist) {
                                dates.add(d)
                            }
                            outSideLoopDates = dates
                            Log.d("TAG", "All date out side loop = " + outSideLoopDates)
                            Log.d(
                                "TAG",
                                "All date between db to end date for bi weekly = " + bimonthlyExpenseDateslist
                            )
                        }
                        if (type == "2") {
                            val monthlyExpenseDateslist = ArrayList<LocalDate>()
                            var monthsAdded = 0L
                            while (!idx.isAfter(nextRecurringDateConverted)
                            ) {
                                monthlyExpenseDateslist.add(idx)
                                // Computed from the original start date, so a start on the 31st
                                // keeps returning to the 31st in longer months.
                                idx = givenDateConverted.plusMonths(++monthsAdded)
                            }
                            for (d in monthlyExpenseDateslist) {
                                dates.add(d)
                            }
                            outSideLoopDates = dates

                            Log.d("TAG", "All date out side loop = " + outSideLoopDates)
                            Log.d(
                                "TAG",
                                "All date between db to end date for monthly = " + monthlyExpenseDateslist
                            )
                        }
                        if (type == "3") {
                            val quarterlyExpenseDateslist = ArrayList<LocalDate>()
                            var monthsAdded = 0L
                            while (!idx.isAfter(nextRecurringDateConverted)
                            )
                            {
                                quarterlyExpenseDateslist.add(idx)
                                monthsAdded += 3
                                idx = givenDateConverted.plusMonths(monthsAdded)
                            }
                            for (d in quarterlyExpenseDateslist) {
                                dates.add(d)
                            }
                            outSideLoopDates = dates
                            Log.d("TAG", "All date out side loop = " + outSideLoopDates)
                            Log.d(
                                "TAG",
                                "All date between db to end date for quaterly = " + quarterlyExpenseDateslist
                            )
                        }
                        // The listed dates are rechecked, and only those strictly before the next
                        // recurring date add recurringAmt. In the four-Monday example, three
                        // count, so an amount of 40 adds 120.
                        var totalAdvIncExpenseAmt = 0.0
                        for (i in outSideLoopDates) {
                            val cPatternIn = "yyyy-MM-dd"
                            val cPatternOut = "yyyy-MM-dd"
                            val dfIn = SimpleDateFormat(cPatternIn);
                            val dfOut = SimpleDateFormat(cPatternOut);
                            var inputDate = ""
                            var nextRecurringDate = ""
                            try {
                                val date = dfIn.parse(i.toString());
                                val nextRecurringDateParsing =
                                    dfIn.parse(dtNextRecurringDate)
                                inputDate = dfOut.format(date);
                                nextRecurringDate = dfOut.format(nextRecurringDateParsing);
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val formatter = DateTimeFormatter.ISO_DATE
                                val givenDateConverted: LocalDate = LocalDate.parse(inputDate, formatter)
                                val nextRecurringDateConverted: LocalDate = LocalDate.parse(nextRecurringDate, formatter)
                                if(givenDateConverted.isBefore(nextRecurringDateConverted))
                                {
                                    totalAdvIncExpenseAmt += recurringAmt
                                }
                            } else {
                                TODO("VERSION.SDK_INT < O")
                            }
                        }

                        // Any value other than "I" adds to the expense field. Both callers pass
                        // "E" or "I" explicitly.
                        if (incomeOrExpense == "I") {
                            totalAdvanceIncomeReceivedForCurrentMonth += totalAdvIncExpenseAmt
                        }
                        else {
                            totalAdvanceExpensesPaidForCurrentMonth += totalAdvIncExpenseAmt
                        }
                        Log.d("TAG","adv income : "+totalAdvanceIncomeReceivedForCurrentMonth+ ""+") adv. expense : "+totalAdvanceExpensesPaidForCurrentMonth)
                    } else {
                        TODO("VERSION.SDK_INT < O")
                    }
                }
            }
        }
    }
    /**
     * Sums both income figures over the income categories whose parent is 7, delegating each
     * category to getTotalForIncomeForCurrentMonth.
     */
    private fun fetchDataForIncomeForCurrentMonth(): Pair<Double, Double> {
        var totalIncomeReceivedOrNot = 0.0
        var totalAmountTillCurrentDate = 0.0
        // Income categories are selected by the literal parent id 7. The row with pID 8 is then
        // left out of the totals below.
        val data = dbHelper!!.rawQuery("SELECT * FROM tCategory WHERE expenseOrIncome='I' AND parentID=7")!!
        Log.d("TAG", "iSize=" + data.count)
        data.moveToPosition(-1)
        while (data.moveToNext()) {
            val pID = data.getInt(0)
            val (firstValue, secondValue) = getTotalForIncomeForCurrentMonth(pID)
            // The call above runs for pID 8 as well, so recurring entries under it that start
            // after this month still add to totalAdvanceIncomeReceivedForCurrentMonth. Only its
            // returned pair is not added.
            if (pID != 8) {
                totalAmountTillCurrentDate += firstValue
                totalIncomeReceivedOrNot += secondValue
            }
        }
        data.close()
        Log.d(
            "fetchDForIForCMonth",
            "TotalamountTillCurrentDate=" + totalAmountTillCurrentDate + " totalIncomeReceivedOrNot=" + totalIncomeReceivedOrNot
        )
        // first holds income up to the next recurring dates and second the month-level income.
        // fetchDataForMainCategory stores them in totalIncomeTillCurrentDate and
        // totalIncomeIncludingBeginningBal.
        return Pair(totalAmountTillCurrentDate, totalIncomeReceivedOrNot)

    }

    /**
     * Returns Pair(totalAmountTillCurrentDate, totalIncomeReceivedOrNot) for one income category,
     * divided for the weekly and bi-weekly views. Plain entries in the current month add their
     * amount to both sums. Recurring entries add
     * advanceAmt to the first sum for each current-month occurrence before the next recurring
     * date. They add it to the second sum once per occurrence counted at the end of the block.
     */
    private fun getTotalForIncomeForCurrentMonth(currpID: Int): Pair<Double, Double> {
        fun getCurrentDateTime(): Date {
            return Calendar.getInstance().time
        }

        fun Date.toString(format: String, locale: Locale = Locale.getDefault()): String {
            val formatter = SimpleDateFormat(format, locale)
            return formatter.format(this)
        }

        // Turns a "yyyy-MM-dd" prefix into month-name text in the default locale, for example
        // "March 15, 2024" style. It returns an empty string when parsing fails.
        fun formatDate(dateString: String): String {
            var cDate = ""
            try {
                val date = SimpleDateFormat("yyyy-MM-dd").parse(dateString)
                val dateFormatPrevMonth = SimpleDateFormat("MMMM dd, yyyy")
                cDate = dateFormatPrevMonth.format(date)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return cDate
        }

        val cDate = getCurrentDateTime()
        Log.d("TAG", "current Date= " + cDate)
        // Today's date and time as text. The "yyyy-MM-dd" parses below read only its date.
        val cs = cDate.toString("yyyy-MM-dd HH:mm:ss")
        Log.d("TAG", "current Date in to String= " + cs)

        // Income subcategories of currpID. As in the expense path, column 3 is the amount and
        // column 4 the date.
        val data1 = dbHelper!!.rawQuery("SELECT * FROM tSubCategories WHERE parentID=" + currpID)!!
        Log.d("TAG", "data1Size=" + data1.count)
        data1.moveToPosition(-1)
        var totalAmountTillCurrentDate = 0.0
        var totalIncomeReceivedOrNot = 0.0
        while (data1.moveToNext()) {
            val pID = data1.getInt(0)
            // Scaled for the period: 2000 becomes 500 weekly or 1000 bi-weekly.
            var amount = data1.getDouble(3)
            val dbExpDate = data1.getString(4)
            if (finalSelectedType == "Weekly") {
                amount /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                amount /= 2
            }

            val data2 = dbHelper!!.rawQuery("SELECT * FROM tNotification WHERE pIDOfMainExpense=" + pID)!!
            Log.d("TAG", "data2Size=" + data2.count)
            data2.moveToPosition(-1)
            // Set to true at the end of each tNotification row, so any schedule row, recurring or
            // not, keeps this subcategory out of the plain-amount path.
            var isEarlyPayment = false

            while (data2.moveToNext()) {
                val dbDate = data2.getString(3) // start date
                val type = data2.getString(4) // repeat type
                val dayOfWeek = data2.getInt(5)
                val recurring = data2.getString(7)
                val dtNextRecurringDate = data2.getString(12) // next recurring date
                val earlyPaymentEndDate = data2.getString(15) // early payment end date
                val mainFirstEntryStartDate = data2.getString(17) // start date of the first main entry

                // Same last-day-of-month steps as in the expense method. The result bounds the
                // occurrence lists below.
                val cal = Calendar.getInstance()
                cal.time = cDate
                cal.add(Calendar.MONTH, 1)
                cal[Calendar.DAY_OF_MONTH] = 1
                cal.add(Calendar.DAY_OF_MONTH, -1)
                val lastDayOfMonth = cal.time
                val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                Log.d("TAG", "Last Day of Month: " + sdf2.format(lastDayOfMonth))

                // As in the expense path, the flag is stored as the string "true", and a next
                // recurring date and a start date are required.
                if (recurring.equals("true") && dtNextRecurringDate != "" && dbDate != "") {
                    // Column 13 holds the per-occurrence amount, divided by the same period rule
                    // as every other amount.
                    var advanceAmt = data2.getDouble(13)
                    if (finalSelectedType == "Weekly") {
                        advanceAmt /= 4
                    }
                    if (finalSelectedType == "Bi-Weekly") {
                        advanceAmt /= 2
                    }
                    // Adds to totalAdvanceIncomeReceivedForCurrentMonth only if this schedule
                    // starts after the current month. The counting below still runs either way.
                    getAdvanceIncomeAndExpensesTotal(dbDate, dtNextRecurringDate, type, dayOfWeek, "I", advanceAmt)

                    val dfIn = SimpleDateFormat("yyyy-MM-dd")
                    var inputDate = ""
                    var inputDateForCheck = ""
                    var currentDate = ""
                    var mainEntryStartDate = ""
                    try {
                        // Both parses read the same start date, so givenDateConverted and
                        // givenDateForCheckConverted are always equal.
                        val date = dfIn.parse(dbDate)
                        val dateForCheck = dfIn.parse(dbDate)
                        val cDateParsing = dfIn.parse(cs)
                        // The main entry's start date is optional. When it is empty, the choice of
                        // the month-level sum below falls back to isDBDateInCurrentMonth.
                        val mainEntryStartDateParsing = if (mainFirstEntryStartDate != "") {
                            dfIn.parse(mainFirstEntryStartDate)
                        } else {
                            null
                        }
                        val dfOut = SimpleDateFormat("yyyy-MM-dd")
                        inputDate = dfOut.format(date)
                        inputDateForCheck = dfOut.format(dateForCheck)
                        currentDate = dfOut.format(cDateParsing)
                        mainEntryStartDate = if (mainEntryStartDateParsing != null) {
                            dfOut.format(mainEntryStartDateParsing)
                        } else {
                            ""
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val formatter = DateTimeFormatter.ISO_DATE
                        val givenDateConverted: LocalDate = LocalDate.parse(inputDate, formatter)
                        val givenDateForCheckConverted: LocalDate = LocalDate.parse(inputDateForCheck, formatter)
                        val currentDateConverted: LocalDate = LocalDate.parse(currentDate, formatter)
                        val mainEntryStartDateConverted: LocalDate? = if (mainEntryStartDate != "") {
                            LocalDate.parse(mainEntryStartDate, formatter)
                        } else {
                            null
                        }
                        println("String to DB Date converted : $givenDateConverted Current Date : $currentDateConverted Main entry start date: $mainEntryStartDateConverted")
                        // Same Calendar-style numbering as in the expense path: 1 is Sunday, 7 is
                        // Saturday, and anything else is Sunday.
                        val day = when (dayOfWeek) {
                            1 -> DayOfWeek.SUNDAY
                            2 -> DayOfWeek.MONDAY
                            3 -> DayOfWeek.TUESDAY
                            4 -> DayOfWeek.WEDNESDAY
                            5 -> DayOfWeek.THURSDAY
                            6 -> DayOfWeek.FRIDAY
                            7 -> DayOfWeek.SATURDAY
                            else -> DayOfWeek.SUNDAY
                        }
                        var idx = givenDateConverted

                        // all dates from the db date up to the end of the current month
                        val dates = ArrayList<LocalDate>()
                        var outSideLoopDates = java.util.ArrayList<LocalDate>()

                        // Weekly occurrences on the chosen weekday from the start date through the
                        // last day of the month.
                        if (type == "0") {
                            val weeklyExpenseDateslist = java.util.ArrayList<LocalDate>()
                            while (!idx.isAfter(lastDayOfMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()))
                            {
                                if (idx.dayOfWeek == day) weeklyExpenseDateslist.add(idx)
                                idx = idx.plusDays(1)
                            }
                            for (d in weeklyExpenseDateslist) {
                                dates.add(d)
                            }
                            outSideLoopDates = dates
                            Log.d("TAG","All date out side loop = "+outSideLoopDates)
                            Log.d("TAG","All date between db to end date for weekly = "+weeklyExpenseDateslist)

                        } else if (type == "1") {
                            // Type "1" steps 15 days from the start date through month end.
                            val bimonthlyExpenseDateslist = java.util.ArrayList<LocalDate>()
                            while (!idx.isAfter(lastDayOfMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()))
                            {
                                bimonthlyExpenseDateslist.add(idx)
                                idx = idx.plusDays(15)
                            }
                            for (d in bimonthlyExpenseDateslist) {
                                dates.add(d)
                            }
                            outSideLoopDates = dates
                            Log.d("TAG","All date out side loop = "+outSideLoopDates)
                            Log.d("TAG","All date between db to end date for bi weekly = "+bimonthlyExpenseDateslist)
                        }
                        if (type == "2")
                        {
                            val monthlyExpenseDateslist = java.util.ArrayList<LocalDate>()
                            var monthsAdded = 0L
                            while (!idx.isAfter(lastDayOfMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()))
                            {
                                monthlyExpenseDateslist.add(idx)
                                // Each monthly step is taken from the original start date, so
                                // end-of-month starts do not drift to earlier days.
                                idx = givenDateConverted.plusMonths(++monthsAdded)
                            }
                            for (d in monthlyExpenseDateslist) {
                                dates.add(d)
                            }
                            outSideLoopDates = dates
                            Log.d("TAG","All date out side loop = "+outSideLoopDates)
                            Log.d("TAG","All date between db to end date for monthly = "+monthlyExpenseDateslist)
                        }
                        if (type == "3")
                        {
                            val quarterlyExpenseDateslist = java.util.ArrayList<LocalDate>()
                            var monthsAdded = 0L
                            while (!idx.isAfter(lastDayOfMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()))
                            {
                                quarterlyExpenseDateslist.add(idx)
                                monthsAdded += 3
                                // Quarterly steps of three months from the original start date. A
                                // type other than "0" to "3" produces no dates, so both sums stay
                                // unchanged for this schedule.
                                idx = givenDateConverted.plusMonths(monthsAdded)
                            }
                            for (d in quarterlyExpenseDateslist) {
                                dates.add(d)
                            }
                            outSideLoopDates = dates
                            Log.d("TAG","All date out side loop = "+outSideLoopDates)
                            Log.d("TAG","All date between db to end date for quaterly = "+quarterlyExpenseDateslist)
                        }

                        // True only when dbDate is non-empty and its month and year equal the
                        // current ones.
                        var isDBDateInCurrentMonth: Boolean
                        isDBDateInCurrentMonth= if(dbDate != "")
                        {
                            if (givenDateForCheckConverted.month == currentDateConverted.month && givenDateForCheckConverted.year == currentDateConverted.year)
                            {
                                Log.d("TAG","isDBDateInCurrentMonth="+true)
                                true
                            }else{false}
                        }else{false}


                        // arrCurrentMonth collects the current-month occurrences.
                        // totalPrevMonthDatesCount counts previous-month occurrences before the
                        // next recurring date, and only when the start date is outside the current
                        // month.
                        var arrCurrentMonth = ArrayList<String>()
                        var totalPrevMonthDatesCount = 0
                        for (i in outSideLoopDates) {
                            val cPatternIn = "yyyy-MM-dd"
                            val cPatternOut = "yyyy-MM-dd"
                            val dfIn = SimpleDateFormat(cPatternIn);
                            val dfOut = SimpleDateFormat(cPatternOut);
                            var inputDate = ""
                            var nextRecurringDate = ""
                            var currentDate = ""
                            try {
                                val date = dfIn.parse(i.toString());
                                // The next recurring date is parsed for every listed date, because
                                // both the previous-month test and the later sum compare against
                                // it.
                                val nextRecurringDateParsing = dfIn.parse(dtNextRecurringDate)
                                val cDateParsing =
                                    dfIn.parse(cs)
                                inputDate = dfOut.format(date)
                                nextRecurringDate = dfOut.format(nextRecurringDateParsing)
                                currentDate = dfOut.format(cDateParsing)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val formatter = DateTimeFormatter.ISO_DATE
                                val givenDateConverted: LocalDate = LocalDate.parse(inputDate, formatter)
                                val nextRecurringDateConverted: LocalDate?=LocalDate.parse(nextRecurringDate, formatter)

                                val currentDateConverted: LocalDate = LocalDate.parse(currentDate, formatter)
                                Log.d("TAG","String to Date converted= given date: "+givenDateConverted+" next recurriong Date: "+nextRecurringDateConverted+" current:"+currentDateConverted)

                                // Every listed date in today's month and year is kept, whether or
                                // not it lies before the next recurring date. Its size feeds the
                                // month-level sum.
                                if (givenDateConverted.month == currentDateConverted.month && givenDateConverted.year == currentDateConverted.year)
                                {
                                    arrCurrentMonth.add(givenDateConverted.toString())
                                }

                                // When the start date is not in the current month, occurrences in
                                // the previous month that fall before the next recurring date are
                                // counted instead. The previous month is found by stepping today
                                // back one calendar month, and its month and year are compared.
                                if(isDBDateInCurrentMonth == false)
                                {
                                    // Example: on the 15th, formatDate gives the month-name text,
                                    // parsing it back and subtracting one month lands on the 15th
                                    // of the previous month, and only its month and year are
                                    // compared. Calendar.add clamps, so the 31st becomes the
                                    // previous month's last day.
                                    var prevMonthDate = formatDate(cs)
                                    var dateFormatPrevMonth = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                    val cal = Calendar.getInstance()
                                    cal.time = SimpleDateFormat("MMMM dd, yyyy").parse(prevMonthDate)
                                    cal.add(Calendar.MONTH, -1)
                                    var previousMonthAddOneDay = dateFormatPrevMonth.format(cal.time)
                                    Log.d("TAG","dtPrevMonth="+previousMonthAddOneDay)
                                    val dateFormatPrevMonthIn = SimpleDateFormat("yyyy-MM-dd")
                                    var dtPrevMonthEndDate = ""
                                    try {
                                        // The zoned text is read through its "yyyy-MM-dd" prefix,
                                        // leaving a plain date that ISO_DATE can parse.
                                        val datePrevMonthDate=dateFormatPrevMonthIn.parse(previousMonthAddOneDay)
                                        val simpleDateFormatPrevMonth =
                                            SimpleDateFormat("yyyy-MM-dd")
                                        dtPrevMonthEndDate=simpleDateFormatPrevMonth.format(datePrevMonthDate)
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        val formatterQ = DateTimeFormatter.ISO_DATE
                                        val date: LocalDate = LocalDate.parse(dtPrevMonthEndDate,formatterQ)
                                        Log.d("TAG","String to Prev month Date converted: "+date)

                                        // Counts a listed date only if it falls in the previous
                                        // month's month and year and lies strictly before the next
                                        // recurring date.
                                        if (givenDateConverted.month == date.month && givenDateConverted.year == date.year && givenDateConverted.isBefore(nextRecurringDateConverted))
                                        {
                                            totalPrevMonthDatesCount++
                                            Log.d("TAG","totalPrevMonthDatesCount="+totalPrevMonthDatesCount)
                                        }
                                    } else {
                                        TODO("VERSION.SDK_INT < O")
                                    }

                                }
                            } else {
                                TODO("VERSION.SDK_INT < O")
                            }
                        }
                        Log.d("TAG","arrCurrentMonth="+arrCurrentMonth)
                        // The sum for the first element of the pair: advanceAmt for each
                        // current-month occurrence before the next recurring date.
                        var totalAmountForNRMPayments = 0.0
                        for(i in arrCurrentMonth)
                        {
                            Log.d("TAG", "date : $i dtNextRecurringDate : $dtNextRecurringDate dtMainFirstEntryStartDate : $mainFirstEntryStartDate mainFirstEntryStartDate : $mainFirstEntryStartDate")
                            val cPatternIn = "yyyy-MM-dd"
                            val cPatternOut = "yyyy-MM-dd"
                            val dfIn = SimpleDateFormat(cPatternIn);
                            val dfOut = SimpleDateFormat(cPatternOut);
                            var inputDate = ""
                            var nextRecurringDate = ""
                            var earlyPaymentEndDateString = ""
                            var currentDate = ""
                            try {
                                val givenDate = dfIn.parse(i);
                                val nextRecurringDateParsing = dfIn.parse(dtNextRecurringDate)
                                val earlyPaymentEndDateParsing=if (earlyPaymentEndDate!=""){dfIn.parse(earlyPaymentEndDate)}else{
                                    null
                                }
                                val cDateParsing = dfIn.parse(cs)

                                inputDate = dfOut.format(givenDate);
                                nextRecurringDate = dfOut.format(nextRecurringDateParsing)
                                earlyPaymentEndDateString = if(earlyPaymentEndDateParsing!=null){
                                    dfOut.format(earlyPaymentEndDateParsing);
                                }else{
                                    ""
                                }
                                currentDate = dfOut.format(cDateParsing)
                                Log.d("TAG", "given date in other format: " + inputDate + " next recurring date in other format: "+nextRecurringDate+" early payment end date in other format: "+earlyPaymentEndDateString)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val formatter = DateTimeFormatter.ISO_DATE
                                val givenDateConverted: LocalDate = LocalDate.parse(inputDate, formatter)
                                val earlyPaymentEndDateConverted: LocalDate?=if(earlyPaymentEndDateString!=""){LocalDate.parse(earlyPaymentEndDateString, formatter)}
                                else{
                                    null
                                }
                                val nextRecurringDateConverted: LocalDate?=LocalDate.parse(nextRecurringDate, formatter)
                                val currentDateConverted: LocalDate = LocalDate.parse(currentDate, formatter)
                                Log.d("TAG","String to Date converted : given Date="+givenDateConverted+" early payment end date="+earlyPaymentEndDateConverted+" next recurring date="+nextRecurringDateConverted+" currentDate="+currentDateConverted )

                                // The second alternative alone requires only givenDateConverted to
                                // be before the next recurring date, and the first alternative
                                // also requires that. The whole condition therefore equals that
                                // test, and the early payment end date does not change this sum.
                                if((earlyPaymentEndDate!="" && !currentDateConverted.isAfter(earlyPaymentEndDateConverted) &&
                                            givenDateConverted.isBefore(nextRecurringDateConverted)) ||
                                    givenDateConverted.isBefore(nextRecurringDateConverted))
                                {
                                    totalAmountForNRMPayments += advanceAmt
                                }
                            } else {
                                TODO("VERSION.SDK_INT < O")
                            }
                        }

                        // Chooses how the month-level sum is counted. If the main entry started
                        // this month, every current-month occurrence counts; otherwise the
                        // previous-month count is used. Example: 100 weekly with four dates this
                        // month adds 400, while two previous-month dates would add 200.
                        if(mainFirstEntryStartDate!="")
                        {
                            if (mainEntryStartDateConverted!!.month == currentDateConverted.month && mainEntryStartDateConverted.year == currentDateConverted.year)
                            {
                                totalIncomeReceivedOrNot += (advanceAmt*arrCurrentMonth.size)
                            }else{
                                totalIncomeReceivedOrNot += (totalPrevMonthDatesCount*advanceAmt)
                            }
                            Log.d("TAG If", "totalIncomeReceivedOrNot=" + totalIncomeReceivedOrNot)
                        }
                        else
                        {

                            // Without a main entry start date, a schedule starting this month adds
                            // every current-month occurrence. One starting earlier adds the
                            // previous-month count instead, and a schedule with neither adds
                            // nothing.
                            if(arrCurrentMonth.size > 0 && isDBDateInCurrentMonth != false)
                            {
                                totalIncomeReceivedOrNot += (arrCurrentMonth.size*advanceAmt)
                                Log.d("TAG else if one", "totalIncomeReceivedOrNot=" + totalIncomeReceivedOrNot)
                            }
                            if(isDBDateInCurrentMonth == false && totalPrevMonthDatesCount > 0)
                            {
                                totalIncomeReceivedOrNot += (totalPrevMonthDatesCount*advanceAmt)
                                Log.d("TAG else if two", "totalIncomeReceivedOrNot=" + totalIncomeReceivedOrNot)
                            }

                            Log.d("TAG else", "totalIncomeReceivedOrNot=" + totalIncomeReceivedOrNot)
                        }
                        // Only a positive sum is added to the amount counted up to the next
                        // recurring dates.
                        if(totalAmountForNRMPayments > 0){
                            totalAmountTillCurrentDate += totalAmountForNRMPayments
                        }
                    } else {
                        TODO("VERSION.SDK_INT < O")
                    }
                }
                isEarlyPayment = true
            }
            data2.close()
            // Taken only when the subcategory has no schedule rows. Its single amount then counts
            // towards both sums if its date is in the current month.
            if (!isEarlyPayment)
            {
                // Here the date is read with the date-only pattern, so a stored time after it is
                // ignored.
                val cPatternIn = "yyyy-MM-dd"
                val cPatternOut = "yyyy-MM-dd"
                val dfIn = SimpleDateFormat(cPatternIn)

                var inputDate = ""
                var currentDate = ""
                try {
                    val date = dfIn.parse(dbExpDate)
                    val cdate = dfIn.parse(cs)
                    val dfOut = SimpleDateFormat(cPatternOut)
                    inputDate = dfOut.format(date)
                    currentDate = dfOut.format(cdate)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val formatter = DateTimeFormatter.ISO_DATE

                    if (dbExpDate != "") {
                        val givenDateConverted = LocalDate.parse(inputDate, formatter)
                        val currentDateConverted = LocalDate.parse(currentDate, formatter)
                        // A plain entry dated this month adds its scaled amount to both figures.
                        // Example: 2000 monthly adds 2000 to each, or 500 to each in the weekly
                        // view.
                        if (givenDateConverted.month == currentDateConverted.month && givenDateConverted.year == currentDateConverted.year) {
                            totalIncomeReceivedOrNot += amount
                            totalAmountTillCurrentDate += amount
                        }
                    }
                } else {
                    TODO("VERSION.SDK_INT < O")
                }
            }
        }
        data1.close()
        Log.d("getTotForIForCMonth", "totalAmountForCurrentMonth="+totalAmountTillCurrentDate +" totalIncomeReceivedOrNot=" + totalIncomeReceivedOrNot)
        return Pair(totalAmountTillCurrentDate, totalIncomeReceivedOrNot)
    }

    /**
     * Adds column 9 of every expense category whose parent is currpID, scaling each value for the
     * selected period. A category without children returns 0.0.
     */
    private fun getTotalBudgetForParticularCategory(currpID: Int): Double {
        var totalBudget = 0.0
        val budgetData = dbHelper!!.rawQuery("SELECT * FROM tCategory WHERE expenseOrIncome='E' AND parentID=" + currpID)!!
        Log.d("TAG", "budgetSize=" + budgetData.count)
        budgetData.moveToPosition(-1)
        while (budgetData.moveToNext()) {
            val budget = budgetData.getDouble(9)
            // Example: child budgets of 600 and 200 give 800 for Monthly, 200 for Weekly and 400
            // for Bi-Weekly.
            totalBudget += if (finalSelectedType == "Weekly") {
                budget / 4
            } else if (finalSelectedType == "Bi-Weekly") {
                budget / 2
            } else {
                budget
            }
        }
        budgetData.close()
        Log.d("TotalBudget", totalBudget.toString())
        return totalBudget

    }


    /**
     * Lets the framework handle back, and calls finish() as well, so the dashboard is always
     * closed on back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
