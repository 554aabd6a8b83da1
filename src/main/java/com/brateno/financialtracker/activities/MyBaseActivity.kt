/*
 * Builds the shared navigation drawer and toolbar, and shows a badge with the number of
 * notification rows that are due. onCreate binds the views, links the drawer to the toolbar and
 * gives each drawer row a click listener. Each listener first stores a row key in
 * YDelegate.MYSingleton.activeItem, then starts the matching screen and finishes this one. When
 * the next screen of this type is created, getActiveItem reads that stored key and colors the
 * matching drawer row. The badge count comes from getBadgeCounter, which reads the tNotification
 * table through DBAssetsHelper and compares each row's dates with today's date.
 */
package com.brateno.financialtracker.activities

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.brateno.financialtracker.R
import com.brateno.financialtracker.YDelegate
import com.brateno.financialtracker.databinding.ActivityMyBaseBinding
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Month
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Being open lets other screens extend this class. They can use the public view fields once
 * super.onCreate has run.
 */
open class MyBaseActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMyBaseBinding
    /**
     * These nullable view fields stay null until onCreate fills them with findViewById, so reading
     * them any earlier gives null.
     */
    var drawerLayout: DrawerLayout? = null
    var toolbar: Toolbar? = null
    private var navView: NavigationView? = null
    var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    var llType: LinearLayout? = null
    private var dbHelper: DBAssetsHelper? = null
    private lateinit var mContext: Context
    var tvType: TextView? = null

    var llYearType: LinearLayout? = null
    var tvYearType: TextView? = null

    var tvToolBarTitle: TextView? = null

    /**
     * Holds the badge count. It is computed once in each onCreate and is not refreshed while the
     * screen is open.
     */
    private var totalCounter = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These lookups must come after setContentView, because before that the views cannot be
        // found.
        drawerLayout = findViewById(R.id.drawer_layout)
        toolbar = findViewById(R.id.toolbar)
        navView = findViewById(R.id.nav_view)
        llType = findViewById(R.id.ll_type)
        tvType = findViewById(R.id.tv_type)
        llYearType = findViewById(R.id.llTypeYear)
        tvYearType = findViewById(R.id.tvTypeYear)
        tvToolBarTitle = findViewById(R.id.toolbar_title)
        mContext = this

        dbHelper = DBAssetsHelper(mContext)


        setSupportActionBar(toolbar!!)
        // The two 0 arguments are the string resource ids for the open and close descriptions.
        // syncState then sets the toggle icon to match the drawer's current open or closed state.
        actionBarDrawerToggle =
            ActionBarDrawerToggle(this, drawerLayout, toolbar!!, 0, 0)
        drawerLayout!!.addDrawerListener(actionBarDrawerToggle!!)

        actionBarDrawerToggle!!.syncState()

        // The key is stored before navigating because navigationClick usually finishes this
        // activity. Each key string must match a branch in getActiveItem, or the row will not be
        // highlighted.
        binding.layoutDrawer.llFinanceAndSaving.setOnClickListener {
            YDelegate.MYSingleton.activeItem = "llFinanceAndSaving"
            navigationClick(R.id.ll_finance_and_saving)
        }
        binding.layoutDrawer.llTransactionHistory.setOnClickListener {
            YDelegate.MYSingleton.activeItem = "llTransactionHistory"
            navigationClick(R.id.ll_transaction_history)
        }
        binding.layoutDrawer.llFutureTransaction.setOnClickListener {
            YDelegate.MYSingleton.activeItem = "llFutureTransaction"
            navigationClick(R.id.ll_future_transaction)
        }
        binding.layoutDrawer.llAlerts.setOnClickListener {
            YDelegate.MYSingleton.activeItem = "llAlerts"
            navigationClick(R.id.ll_alerts)
        }
        binding.layoutDrawer.llInfo.setOnClickListener {
            YDelegate.MYSingleton.activeItem = "llInfo"
            navigationClick(R.id.ll_info)
        }
        binding.layoutDrawer.llFeedback.setOnClickListener {
            YDelegate.MYSingleton.activeItem = "llFeedback"
            navigationClick(R.id.ll_feedback)
        }
        binding.layoutDrawer.llTutorial.setOnClickListener {
            YDelegate.MYSingleton.activeItem = "llTutorial"
            navigationClick(R.id.ll_tutorial)
        }
        binding.layoutDrawer.llTutorialVideos.setOnClickListener {
            YDelegate.MYSingleton.activeItem = "llTutorialVideos"
            navigationClick(R.id.ll_tutorial_videos)
        }
        binding.layoutDrawer.llSettings.setOnClickListener {
            YDelegate.MYSingleton.activeItem = "llSettings"
            navigationClick(R.id.ll_settings)
        }


        totalCounter = getBadgeCounter()
        Log.d("TAG", "totalCounter=$totalCounter")
        // A count of zero or less hides the badge. Any positive count is shown as its number.
        if (totalCounter <= 0) {
            binding.layoutDrawer.tvPendingAlert.visibility = View.GONE
        } else {
            binding.layoutDrawer.tvPendingAlert.visibility = View.VISIBLE
            binding.layoutDrawer.tvPendingAlert.text = totalCounter.toString()
        }
        getActiveItem(YDelegate.MYSingleton.activeItem)

    }

    /**
     * Colors only the text of the row whose key matches. Each new activity inflates fresh views,
     * so no earlier highlight needs to be cleared. An unknown key falls to the else branch and
     * highlights the finance row.
     */
    private fun getActiveItem(activeItem1: String) {
        Log.d("activeItem", activeItem1 + " in fun")
        when (activeItem1) {

            "llFinanceAndSaving" -> {
                binding.layoutDrawer.tvFinanceAndSaving.setTextColor(
                    (resources.getColor(
                        R.color.cgp_color
                    ))
                )
            }
            "llTransactionHistory" -> {
                binding.layoutDrawer.tvTransactionHistory.setTextColor(
                    resources.getColor(
                        R.color.cgp_color
                    )
                )
            }
            "llFutureTransaction" -> {
                binding.layoutDrawer.tvFutureTransaction.setTextColor(
                    resources.getColor(
                        R.color.cgp_color
                    )
                )

            }
            "llAlerts" -> {
                binding.layoutDrawer.tvMenuAlert.setTextColor(resources.getColor(R.color.cgp_color))
            }
            "llInfo" -> {
                binding.layoutDrawer.tvInfo.setTextColor(resources.getColor(R.color.cgp_color))
            }
            "llFeedback" -> {
                binding.layoutDrawer.tvFeedback.setTextColor(resources.getColor(R.color.cgp_color))
            }
            "llTutorial" -> {
                binding.layoutDrawer.tvTutorial.setTextColor(
                    resources.getColor(
                        R.color.cgp_color
                    )
                )
            }
            "llTutorialVideos" -> {
                binding.layoutDrawer.tvTutorialVideos.setTextColor(
                    resources.getColor(
                        R.color.cgp_color
                    )
                )
            }
            "llSettings" -> {
                binding.layoutDrawer.tvSettings.setTextColor(
                    resources.getColor(
                        R.color.cgp_color
                    )
                )
            }
            else -> {
                binding.layoutDrawer.tvFinanceAndSaving.setTextColor((resources.getColor(R.color.cgp_color)))
            }

        }
    }

    /**
     * Finishing after startActivity keeps one drawer screen on the back stack, so Back does not
     * return to the previous screen.
     */
    private fun openActivity(cls: Class<*>) {
        val to = Intent(this, cls)
        startActivity(to)
        finish()
    }

    /**
     * The return value is always true, and the click listeners ignore it. The drawer is closed
     * after every branch, including ids that match no branch.
     */
    private fun navigationClick(itemId: Int): Boolean { // Handle navigation view item clicks here.
        when (itemId) {
            R.id.ll_finance_and_saving -> {
                openActivity(DashboardActivity::class.java)
            }
            R.id.ll_transaction_history -> {
                openActivity(TransactionHistoryActivity::class.java)
            }
            R.id.ll_future_transaction -> {
                openActivity(FutureTransactionsActivity::class.java)
            }
            R.id.ll_alerts -> {
                openActivity(AlertsActivity::class.java)
            }
            R.id.ll_info -> {
                openActivity(InfoActivity::class.java)
            }
            R.id.ll_feedback -> {
                // The feedback branch does not call openActivity, so this activity stays open
                // underneath. The send intent uses the message/rfc822 type, is limited to one app
                // package and is shown through a chooser.
                val email = Intent(Intent.ACTION_SEND)
                email.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("support@feedback.example")
                )
                email.putExtra(Intent.EXTRA_SUBJECT, "Support: Wealth Power - Android")
                email.type = "message/rfc822"
                email.setPackage("com.google.android.gm")
                startActivity(Intent.createChooser(email, "Send Feedback Email Using:"))
            }
            R.id.ll_tutorial -> {
                openActivity(TutorialActivity::class.java)
            }
            R.id.ll_tutorial_videos -> {
                openActivity(TutorialVideoActivity::class.java)
            }

            R.id.ll_settings -> {
                openActivity(SettingsActivity::class.java)

            }
        }
        drawerLayout!!.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Counts tNotification rows that are due. Column 12 is read as the next recurring date and
     * column 14 as the end date, where an empty end date means the row has no end. Each call
     * creates a new DBAssetsHelper and replaces the dbHelper field.
     */
    fun getBadgeCounter(): Int {
        var actualBadgeCounter = 0
        var cursor: Cursor? = null
        dbHelper = DBAssetsHelper(mContext);
        val currentDate = currentDateTime()
        Log.d("TAG", "current Date= $currentDate")
        // This formatted string is only written to the log. The date comparisons below use
        // currentDate directly.
        val currentDateConverted: String = currentDate.formatDate("yyyy-MM-dd HH:mm:ss z")
        Log.d("TAG", "current Date in to String= " + currentDateConverted);
        val sql = "SELECT * FROM tNotification"
        cursor = dbHelper!!.rawQuery(sql)!!
        Log.d("TAG", "size=" + cursor.count);
        // Moving to position -1 makes the first moveToNext land on the first row.
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            val colNextRecurringDate = cursor.getString(12)
            val colEndDate = cursor.getString(14)
            var dateStrEndDate = ""
            var dateStr = ""
            var convertedDateEndDate: Date? = null;
            var convertedDateRecurring: Date? = null;
            Log.d("TAG", "nNextRecurringDate=" + colNextRecurringDate + " " + "nEndDate=" + colEndDate)
            // Parsing and then formatting again with yyyy-MM-dd gives zero-padded text that
            // ISO_DATE accepts. For example, a stored 2025-3-5 becomes 2025-03-05.
            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")
            try {
                if (colEndDate.equals("")) {
                    convertedDateRecurring =
                        inputDateFormat.parse(colNextRecurringDate)
                } else {
                    // The end date is parsed before the recurring date. If parsing the end date
                    // throws, the recurring date is skipped as well, and both strings stay empty.
                    convertedDateEndDate =
                        inputDateFormat.parse(colEndDate)
                    convertedDateRecurring =
                        inputDateFormat.parse(colNextRecurringDate)
                }
                val outputDateFormat = SimpleDateFormat("yyyy-MM-dd")
                if (convertedDateEndDate != null) {
                    dateStrEndDate = outputDateFormat.format(convertedDateEndDate)
                }
                dateStr = outputDateFormat.format(convertedDateRecurring)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var localDate: LocalDate? = null
            var localDateEndDate: LocalDate? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A date that failed to parse above stays "" and is left null, so the row is
                // not counted.
                if (colEndDate.equals("")) {
                    localDate =
                        if (dateStr != "") LocalDate.parse(dateStr, DateTimeFormatter.ISO_DATE) else null
                } else {
                    localDateEndDate =
                        if (dateStrEndDate != "") LocalDate.parse(dateStrEndDate, DateTimeFormatter.ISO_DATE) else null
                    localDate =
                        if (dateStr != "") LocalDate.parse(dateStr, DateTimeFormatter.ISO_DATE) else null
                }
            } else {
                TODO("VERSION.SDK_INT < O")
            }
            Log.d(
                "TAG",
                "convertedDateRecurring=$localDate convertedDateEndDate=$localDateEndDate"
            )


            // The flag is set when the next date is on or before today and the row has no end
            // date. It is also set when the next date is before the end date and not after today.
            // Finally, it is set when the next date falls in the current month and year. Any next
            // date after the end date clears the flag, whatever the earlier checks found. For
            // example, with today 2025-03-20, a next date of 2025-03-10 and an end date of
            // 2025-03-15 is counted. A next date of 2025-03-25 with an end date of 2025-03-22 is
            // not counted.
            var isNeedToShowPaidLayout = false
            if (localDate != null
            ) {
                // currentYear holds today's full date in the system time zone. Its year and the
                // whole date are both used in the checks below.
                val currentYear =
                    currentDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                isNeedToShowPaidLayout =
                    if (!localDate.isAfter(currentYear) && localDateEndDate == null) {
                        Log.d("TAG", "isNeedToShowPaidLayout=true")
                        true
                    } else {
                        false
                    }

                // The comparison is strict, so a next date equal to the end date is not counted
                // here. It can still be counted by the month check that follows.
                if (localDateEndDate != null && localDate
                        .compareTo(localDateEndDate) < 0
                    && !localDate.isAfter(
                        currentDate.toInstant()
                            .atZone(ZoneId.systemDefault()).toLocalDate()
                    )
                ) {
                    Log.d("TAG", "isNeedToShowPaidLayout=true")
                    isNeedToShowPaidLayout = true
                }

                val currentYearMonth: Month =
                    currentDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                        .getMonth()

                // Month and year are compared, as on the Alerts screen: with today 2025-03-20, a
                // next date of 2025-03-28 sets the flag here, one of 2026-03-05 does not.
                if (localDate.getMonth() == currentYearMonth && localDate.year == currentYear.year) {
                    Log.d("TAG", "isNeedToShowPaidLayout=true")
                    isNeedToShowPaidLayout = true
                }
                // This check runs last so that it overrides every check above it for rows past
                // their end date.
                if (localDateEndDate != null && localDate.isAfter(localDateEndDate)) {
                    Log.d("TAG", "isNeedToShowPaidLayout=false")
                    isNeedToShowPaidLayout = false
                }

                if (isNeedToShowPaidLayout) {
                    actualBadgeCounter++
                }
            }
        }
        // The cursor is closed only on this normal path, after the loop has read every row.
        cursor.close()
        return actualBadgeCounter
    }


    /**
     * Returns the current time from the device clock and default time zone.
     */
    private fun currentDateTime(): Date {
        return Calendar.getInstance().time
    }

    /**
     * The locale defaults to the device locale, which controls how the month and zone names are
     * written.
     */
    private fun Date.formatDate(format: String, locale: Locale = Locale.getDefault()): String {
        val formatter = SimpleDateFormat(format, locale)
        return formatter.format(this)
    }
}
