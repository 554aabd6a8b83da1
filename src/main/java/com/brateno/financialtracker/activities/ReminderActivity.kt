/*
 * Lets the user set up one reminder, either daily at a time, weekly on a chosen weekday, or
 * monthly on a chosen date, and schedules it as a single exact alarm. Picker callbacks fill the
 * shared time and date fields (datetime, myHour, myMinute, getDay, getMonth, getYear). The toggle
 * group sets the from* mode flags, and the save handler checks all of these before calling
 * saveData and then getNotification. saveData writes the labels, switch and mode flags to a
 * private preference file. getSavedData, run from onResume, reads them back into the views and the
 * shared fields, so a later save works without picking again. The clear action wipes those
 * preferences, resets the YDelegate keys and cancels both broadcast alarms.
 */
package com.brateno.financialtracker.activities

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.brateno.financialtracker.MonthlyNotificationReceiver
import com.brateno.financialtracker.NotificationReceiver
import com.brateno.financialtracker.R
import com.brateno.financialtracker.YDelegate
import com.brateno.financialtracker.databinding.ActivityReminderBinding
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * The fields below are shared between the listeners set up in onCreate and the save, restore and
 * scheduling methods. A listener's writes must therefore happen before a save reads them.
 */
class ReminderActivity :AppCompatActivity() {

    private lateinit var binding: ActivityReminderBinding
    private lateinit var mContext:Context
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Set only by the time picker or by getSavedData. It holds the picked hour and minute on the
     * date it was created, with seconds and milliseconds taken from that moment.
     */
    private lateinit var datetime:Calendar
    /**
     * The picked time on a 24-hour clock. The weekly branch and getTime read these rather than
     * datetime, and both stay 0 until a time is picked or restored.
     */
    private var myMinute:Int=0
    private var myHour:Int=0
    /**
     * A broadcast to NotificationReceiver with request code 0. The daily, weekly and monthly
     * branches all schedule it, and AlarmManager replaces an alarm set with an equal
     * PendingIntent, so each new save replaces the previous alarm.
     */
    private lateinit var pendingIntent: PendingIntent
    /**
     * A broadcast to MonthlyNotificationReceiver with request code 1. cancelNotification cancels
     * it together with pendingIntent.
     */
    private lateinit var pendingIntent2: PendingIntent
    private lateinit var alarmManager:AlarmManager
    private lateinit var arrDates:ArrayList<Long>
    private var saved:Boolean=false
    /**
     * The date from the date picker or from the restored label: day of month, month counted from
     * 1, and full year. They stay 0 until one of those runs.
     */
    private var getDay = 0
    private var getMonth = 0
    private var getYear = 0
    /**
     * Working copies filled by getTime. After its roll forward, selectedYear and selectedMonth
     * describe the scheduled month, with the month counted from 1.
     */
    private var selectedMinute = 0
    private var selectedYear = 0
    private var selectedMonth = 0
    private var selectedDay = 0
    private var selectedHour=0
    /**
     * The labels captured at the last save, copied straight from the views.
     */
    private var lastTime:String=""
    private var lastDate:String=""
    /**
     * Each checked toggle button sets exactly one of these true and the other two false, and
     * getSavedData restores them. The save checks and getNotification use them to choose the mode.
     * All stay false until a mode button is checked or restored.
     */
    private var fromWeekly: Boolean = false
    private var fromDaily: Boolean =false
    private var fromMonthly: Boolean=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext=this

        binding.layoutHeader.tvTitle.text = getString(R.string.reminders)
        binding.layoutHeader.tvSave.visibility = View.VISIBLE

        // Back starts SettingsActivity explicitly and finishes this screen, rather than returning
        // through the back stack.
        binding.layoutHeader.ivBack.setOnClickListener {
            startActivity(Intent(mContext, SettingsActivity::class.java))
            finish()
        }

        // Only check events are handled; unchecking does nothing. Each mode shows its own
        // notification panel. The date card is shown only for monthly, because daily and weekly
        // need just a time.
        binding.btnToggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (isChecked){
                when(checkedId){
                    R.id.btnDaily->{
                        binding.apply {
                            cardDate.visibility=View.GONE
                            clNotificationWeekly.visibility = View.GONE
                            clNotificationMonthly.visibility = View.GONE
                            clNotificationDaily.visibility = View.VISIBLE
                            fromDaily =true
                            fromWeekly =false
                            fromMonthly =false
                        }
                    }
                    R.id.btnWeekly->{
                        binding.apply {
                            cardDate.visibility=View.GONE
                            clNotificationMonthly.visibility = View.GONE
                            clNotificationDaily.visibility = View.GONE
                            clNotificationWeekly.visibility = View.VISIBLE
                            fromMonthly =false
                            fromDaily =false
                            fromWeekly =true
                        }
                    }
                    else->{
                        binding.apply {
                            cardDate.visibility=View.VISIBLE
                            clNotificationWeekly.visibility = View.GONE
                            clNotificationDaily.visibility = View.GONE
                            clNotificationMonthly.visibility = View.VISIBLE
                            fromWeekly =false
                            fromDaily =false
                            fromMonthly =true
                        }
                    }
                }
            }
        }

        // choose time
        binding.tvChooseTime.setOnClickListener {
            // The time dialog opens on the current time. Its last argument, false, keeps it in
            // 12-hour mode.
            val cal = Calendar.getInstance()
            val hour: Int = cal.get(Calendar.HOUR_OF_DAY)
            val minute: Int = cal.get(Calendar.MINUTE)
            val timeSetListener = TimePickerDialog.OnTimeSetListener { timePicker, hourOfDay, minuteOfTheHour ->
                Log.d("dateCheck", "onCreate: $hourOfDay")
                Log.d("dateCheck", "onCreate: $minuteOfTheHour")

                // getting hour and minute and setting in the text field
                datetime = Calendar.getInstance()
                // A fresh Calendar is made for each pick, so the date part is today and only the
                // hour and minute are overwritten.
                datetime[Calendar.HOUR_OF_DAY] = hourOfDay
                datetime[Calendar.MINUTE] = minuteOfTheHour
                // The 24-hour values are also kept on their own for the weekly branch and getTime.
                myHour=hourOfDay
                myMinute=minuteOfTheHour

                // AM_PM is recomputed from the new HOUR_OF_DAY. For example, 14 gives PM and 0
                // gives AM.
                val am_pm: String? = if (datetime[Calendar.AM_PM] === Calendar.AM) "AM" else if (datetime[Calendar.AM_PM] === Calendar.PM) "PM" else ""

                // Calendar.HOUR is 0 for both midnight and noon, so 0 is shown as 12. Minutes are
                // zero-padded: 14:05 displays as "2:05 PM". getSavedData parses exactly this
                // form.
                var strHrsToShow: String?=if (datetime[Calendar.HOUR]==0){
                    "12"
                } else{
                    datetime[Calendar.HOUR].toString() + ""
                }

                binding.tvChooseTime.text = "$strHrsToShow:${"%02d".format(datetime[Calendar.MINUTE])} $am_pm"

                // The summary texts show the time only while the switch is on. Otherwise they show
                // the underscore placeholder.
                if (binding.switchReminder.isChecked){
                    binding.valTime.text="$strHrsToShow:${"%02d".format(datetime[Calendar.MINUTE])} $am_pm"
                    binding.valTimeM.text="$strHrsToShow:${"%02d".format(datetime[Calendar.MINUTE])} $am_pm"
                }else{
                    binding.valTime.text=getString(R.string.underscore)
                    binding.valTimeM.text=getString(R.string.underscore)
                }
            }

            // create a timepicker dialog
            val timePickerDialog = TimePickerDialog(mContext, R.style.TimePickerTheme, timeSetListener, hour, minute, false)
            // show it
            timePickerDialog.show()
        }


        //pick date logic
        binding.tvChooseDate.setOnClickListener {
            // The date dialog opens on today's date.
            val cal = Calendar.getInstance()
            val year: Int = cal.get(Calendar.YEAR)
            val month: Int = cal.get(Calendar.MONTH)
            val day: Int = cal.get(Calendar.DAY_OF_MONTH)

            val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                val date: String= "$dayOfMonth ${month + 1} $year"
                // The picker's month is 0-based, so picking 5 March 2024 builds "5 3 2024".
                // showDate turns this into the label using these patterns, and getSavedData calls
                // it with the same two patterns swapped to read the label back.
                val altDate=YDelegate.MYSingleton.showDate(date,"MMMM dd, yyyy","dd M yyyy")
                binding.tvChooseDate.text = altDate

                // The month is stored counted from 1. getTime subtracts 1 before passing it to
                // Calendar.
                getDay=dayOfMonth
                getMonth=month + 1
                getYear=year

            }

            val datePickerDialog = DatePickerDialog(mContext, R.style.DatePickerTheme, dateSetListener, year, month, day)
            datePickerDialog.show()
        }



        // switch logic
        binding.switchReminder.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                // Turning the switch on restores full opacity and enables the pickers and mode
                // buttons. Turning it off dims them to 0.7 and disables them. Setting isChecked in
                // code, as getSavedData and the clear action do, also runs this listener.
                binding.apply {
                    cardTime.alpha=1.0f
                    cardDate.alpha=1.0f
                    cardDMW.alpha=1.0f
                    cardNotificationDWM.alpha=1.0f
                    tvChooseTime.isEnabled =true
                    tvChooseDate.isEnabled =true
                    btnToggleGroup.isEnabled = true
                    btnDaily.isEnabled = true
                    btnMonthly.isEnabled = true
                    btnWeekly.isEnabled = true
                }
            }else{
                binding.apply {
                    tvChooseTime.isEnabled = false
                    tvChooseDate.isEnabled = false
                    cardTime.alpha=0.7f
                    cardDate.alpha=0.7f
                    cardDMW.alpha=0.7f
                    cardNotificationDWM.alpha=0.7f
                    btnToggleGroup.isEnabled = false
                    btnDaily.isEnabled = false
                    btnMonthly.isEnabled = false
                    btnWeekly.isEnabled = false
                }
            }
        }

        // The listener fires only on changes, so the off state present at creation is styled here
        // directly. If onResume later restores an on state, the listener re-enables everything.
        if (!binding.switchReminder.isChecked){
            binding.apply {
                tvChooseTime.isEnabled = false
                tvChooseDate.isEnabled = false
                cardTime.alpha=0.7f
                cardDate.alpha=0.7f
                cardDMW.alpha=0.7f
                cardNotificationDWM.alpha=0.7f
                btnToggleGroup.isEnabled = false
                btnDaily.isEnabled = false
                btnMonthly.isEnabled = false
                btnWeekly.isEnabled = false
            }
        }
        //Save logic
        binding.layoutHeader.tvSave.isEnabled = true
        binding.layoutHeader.tvSave.alpha = 1.0.toFloat()
        // The button is disabled first so repeated taps are blocked, and it is re-enabled only
        // when a check fails. After a successful save it stays disabled until onCreate runs again.
        binding.layoutHeader.tvSave.setOnClickListener {
            binding.layoutHeader.tvSave.isEnabled = false
            if (!binding.switchReminder.isChecked){
                binding.layoutHeader.tvSave.isEnabled = true
                Toast.makeText(mContext, "Turn on switch to save reminder", Toast.LENGTH_LONG).show()
            }else{
                // These checks run one after another; they are not nested. Each mode needs a
                // picked time, and monthly also needs a picked date, judged by comparing the label
                // with its placeholder string. If no mode flag is set, every check passes and the
                // save goes ahead, but getNotification then schedules nothing.
                if (fromDaily){
                    if (binding.tvChooseTime.text==getString(R.string.choose_time)) {
                        binding.layoutHeader.tvSave.isEnabled = true
                        Toast.makeText(mContext, "select time to save reminder", Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }
                    }
                        if (fromWeekly){
                            if (binding.tvChooseTime.text==getString(R.string.choose_time)) {
                                binding.layoutHeader.tvSave.isEnabled = true
                                Toast.makeText(mContext, "select time to save reminder", Toast.LENGTH_LONG).show()
                                return@setOnClickListener
                            }
                        }
                            if (fromMonthly){
                                if (binding.tvChooseTime.text==getString(R.string.choose_time)) {
                                    binding.layoutHeader.tvSave.isEnabled = true
                                    Toast.makeText(mContext, "select time to save reminder", Toast.LENGTH_LONG).show()
                                    return@setOnClickListener
                                }
                            }
                                if (fromMonthly){
                                    if (binding.tvChooseDate.text==getString(R.string.choose_date)){
                                        binding.layoutHeader.tvSave.isEnabled = true
                                        Toast.makeText(mContext, "select date to save reminder", Toast.LENGTH_LONG).show()
                                        return@setOnClickListener
                                    }
                                }
                                    // saveData runs before getNotification, so the labels are
                                    // stored even when scheduling takes no branch.
                                    saved=true
                                    saveData()
                                    getNotification()

            }
        }

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels - resources.getDimension(com.intuit.sdp.R.dimen._42sdp)

        // Each of the seven day buttons is made square, with side (screen width minus _42sdp) / 7,
        // truncated. For example, if the screen is 1080 px wide and the dimension resolves to 126
        // px, w = 954 / 7 = 136.
        val w = (width / 7).toInt()
        val params = LinearLayout.LayoutParams(w, w)
        // The _2sdp side margins are added outside w, so each button takes w plus twice that
        // margin across.
        params.setMargins(resources.getDimension(com.intuit.sdp.R.dimen._2sdp).toInt(), 0, resources.getDimension(com.intuit.sdp.R.dimen._2sdp).toInt(), 0)
        binding.btnSu.layoutParams=params
        binding.btnMo.layoutParams=params
        binding.btnTu.layoutParams=params
        binding.btnWe.layoutParams=params
        binding.btnTh.layoutParams=params
        binding.btnFr.layoutParams=params
        binding.btnSa.layoutParams=params

        // The channel is set up on every creation. Creating a channel again with an existing id
        // does not add a second one.
        createNotificationChannel()

        // The same file name is used again in getSavedData and the clear action. All three must
        // match for save, restore and clear to act on the same data.
        sharedPreferences = getSharedPreferences("com.brateno.financialtracker.activities", MODE_PRIVATE)

        // Clearing removes the "saved" key, so getSavedData restores nothing afterwards. The time
        // label becomes the literal "Choose Time", which getSavedData skips when parsing.
        // Unchecking the switch runs its listener, which disables the controls. The YDelegate keys
        // written by getNotification and getTime are reset through their own setters, and then
        // both alarms are cancelled.
        binding.tvClearData.setOnClickListener{
            val sharedPreferences = getSharedPreferences("com.brateno.financialtracker.activities", MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.clear()
            editor.apply()
            binding.tvChooseTime.text="Choose Time"
            binding.tvChooseDate.text="Choose Date"
            binding.switchReminder.isChecked =false
            YDelegate.MYSingleton.setPrefLongData("alarm_time",0L,this)
            YDelegate.MYSingleton.setPrefData("type","",this)
            YDelegate.MYSingleton.setPrefIntData("monthly_year",0,this)
            YDelegate.MYSingleton.setPrefIntData("monthly_month",0,this)
            YDelegate.MYSingleton.setPrefIntData("monthly_day",0,this)
            YDelegate.MYSingleton.setPrefIntData("monthly_hour",0,this)
            YDelegate.MYSingleton.setPrefIntData("monthly_minute",0,this)
            cancelNotification()
        }
    }



    //save data for next instance
    private fun saveData() {
        // Writes happen only while the switch is on, which the save handler has already checked.
        // The stored time and date are the view labels, so getSavedData must parse exactly the
        // format the pickers produce.
        val editor=sharedPreferences.edit()
        saved = true
        if(binding.switchReminder.isChecked){
            lastTime=binding.tvChooseTime.text.toString()
            lastDate=binding.tvChooseDate.text.toString()
            editor.putString("chooseTime",lastTime)
            editor.putString("chooseDate",lastDate)
            editor.putBoolean("Switch",true)
            // getSavedData restores anything only when this marker equals "Yes".
            editor.putString("saved","Yes")

            // The mode booleans mirror the toggle buttons' checked states, not the from* flags.
            if (binding.btnDaily.isChecked){
                editor.putBoolean("Daily",true)
            }else{
                editor.putBoolean("Daily",false)
            }

            // Each weekday is stored under its own key, as true or false, so a restore sees the
            // exact set of checked days. The day keys are rewritten only in weekly mode; otherwise
            // their earlier values stay.
            if (binding.btnWeekly.isChecked){
                editor.putBoolean("Weekly",true)
                if (binding.btnSu.isChecked){
                    editor.putBoolean("Sunday",true)
                }else{
                    editor.putBoolean("Sunday",false)
                }
                if (binding.btnMo.isChecked){
                    editor.putBoolean("Monday",true)
                }else{
                    editor.putBoolean("Monday",false)
                }
                if (binding.btnTu.isChecked){
                    editor.putBoolean("Tuesday",true)
                }else{
                    editor.putBoolean("Tuesday",false)
                }
                if (binding.btnWe.isChecked){
                    editor.putBoolean("Wednesday",true)
                }else{
                    editor.putBoolean("Wednesday",false)
                }
                if (binding.btnTh.isChecked){
                    editor.putBoolean("Thursday",true)
                }else{
                    editor.putBoolean("Thursday",false)
                }
                if (binding.btnFr.isChecked){
                    editor.putBoolean("Friday",true)
                }else{
                    editor.putBoolean("Friday",false)
                }
                if (binding.btnSa.isChecked){
                    editor.putBoolean("Saturday",true)
                }else{
                    editor.putBoolean("Saturday",false)
                }
            }else{
                editor.putBoolean("Weekly",false)
            }

            if (binding.btnMonthly.isChecked){
                editor.putBoolean("Monthly",true)
            }else{
                editor.putBoolean("Monthly",false)
            }
            // apply writes to disk in the background, but the new values are visible in memory at
            // once, so a following getSavedData sees them.
            editor.apply()
        }

    }

    /**
     * Restoring here rather than in onCreate also reloads the data after returning from another
     * screen. onResume runs after onCreate, so every listener is already attached, and the
     * restored check states trigger them.
     */
    override fun onResume() {
        super.onResume()
        getSavedData()
    }
    //get saved data for next instance
    private fun getSavedData() {
        // Missing keys read as an empty string or false, so on a first visit, or after clearing,
        // nothing below runs.
        val sharedPreferences = getSharedPreferences("com.brateno.financialtracker.activities", MODE_PRIVATE)
        val isDoubleShow = sharedPreferences.getString("saved","")
        val time = sharedPreferences.getString("chooseTime","")
        val date = sharedPreferences.getString("chooseDate","")
        val switch=sharedPreferences.getBoolean("Switch", false)

        val daily=sharedPreferences.getBoolean("Daily", false)
        val weekly=sharedPreferences.getBoolean("Weekly", false)
        val monthly=sharedPreferences.getBoolean("Monthly", false)

        val sunday=sharedPreferences.getBoolean("Sunday", false)
        val monday=sharedPreferences.getBoolean("Monday", false)
        val tuesday=sharedPreferences.getBoolean("Tuesday", false)
        val wednesday=sharedPreferences.getBoolean("Wednesday", false)
        val thursday=sharedPreferences.getBoolean("Thursday", false)
        val friday=sharedPreferences.getBoolean("Friday", false)
        val saturday=sharedPreferences.getBoolean("Saturday", false)

        if (isDoubleShow == "Yes") {
            // The flags are set directly here. Checking the buttons below also runs the toggle
            // listener, which sets them again and shows the matching panel.
            fromDaily=daily
            fromMonthly=monthly
            fromWeekly=weekly
            binding.tvChooseTime.text=time
            binding.tvChooseDate.text=date
            // The picked day, month and year come back from the stored label, so a monthly save
            // without picking the date again keeps it. A placeholder label doesn't parse.
            YDelegate.MYSingleton.showDate(date,"d M yyyy","MMMM dd, yyyy")?.split(" ")?.let {
                getDay=it[0].toInt()
                getMonth=it[1].toInt()
                getYear=it[2].toInt()
            }
            // An empty or placeholder label means no time was picked, so parsing is skipped and
            // datetime, myHour and myMinute are left as they are.
            if (time!!.isNotEmpty()&&time.isNotBlank() && time!="Choose Time") {
                // The stored text has the form "h:mm AM". Splitting on ":" and then on " " gives
                // the hour, the minute and the marker. For example, "3:05 PM" gives hour 15 and
                // minute 5, "12:30 AM" gives hour 0, and "12:30 PM" gives hour 12.
                val listT=time.split(":")
                val listM=listT[1].split(" ")
                // saved hours are on a 12-hour clock where midnight and noon show as 12
                val getH= if (listM[1].equals("pm",true)){
                    listT[0].toInt() % 12 + 12
                }else{
                    listT[0].toInt() % 12
                }

                // datetime is rebuilt on today's date, so the daily branch has a value without a
                // new pick.
                datetime= Calendar.getInstance()
                datetime[Calendar.HOUR_OF_DAY]=getH
                datetime[Calendar.MINUTE]=listM[0].toInt()
                myHour=getH
                myMinute=listM[0].toInt()

                val am_pm: String? =
                    if (datetime[Calendar.AM_PM]===Calendar.AM) "AM" else if (datetime[Calendar.AM_PM]===Calendar.PM) "PM" else ""

                // The label is rebuilt the same way as in the time picker, so it round-trips:
                // "3:05 PM" read in gives "3:05 PM" back.
                val strHrsToShow: String?=if (datetime[Calendar.HOUR]==0){
                    "12"
                } else{
                    datetime[Calendar.HOUR].toString() + ""
                }

                binding.tvChooseTime.text = "$strHrsToShow:${"%02d".format(datetime[Calendar.MINUTE])} $am_pm"
                // The summary texts follow the stored switch value, not the view, because the
                // switch is not yet checked at this point.
                if (switch){
                    binding.valTime.text="$strHrsToShow:${"%02d".format(datetime[Calendar.MINUTE])} $am_pm"
                    binding.valTimeM.text="$strHrsToShow:${"%02d".format(datetime[Calendar.MINUTE])} $am_pm"
                }else{
                    binding.valTime.text=getString(R.string.underscore)
                    binding.valTimeM.text=getString(R.string.underscore)
                }

            }

            // Only an on state is applied here; a stored off value never unchecks the switch.
            if (switch) {
                binding.switchReminder.isChecked = true
            }
            binding.btnDaily.isChecked=daily
            binding.btnMonthly.isChecked=monthly
            // Day buttons are restored only in weekly mode, matching how saveData writes them.
            if (weekly){
                binding.btnWeekly.isChecked=true
                binding.btnSu.isChecked=sunday
                binding.btnMo.isChecked=monday
                binding.btnTu.isChecked=tuesday
                binding.btnWe.isChecked=wednesday
                binding.btnTh.isChecked=thursday
                binding.btnFr.isChecked=friday
                binding.btnSa.isChecked=saturday
            }else{
                binding.btnWeekly.isChecked=false
            }
        }
    }

    private fun getNotification(){
        // Both PendingIntents are rebuilt on each call from the same components and request codes,
        // so they match the ones cancelNotification builds. FLAG_IMMUTABLE supplies the mutability
        // flag that newer Android releases require.
        alarmManager=getSystemService(ALARM_SERVICE) as AlarmManager
        val intent = Intent(mContext, NotificationReceiver::class.java)
        pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val intent2 = Intent(mContext, MonthlyNotificationReceiver::class.java)
        pendingIntent2 = PendingIntent.getBroadcast(mContext, 1, intent2, PendingIntent.FLAG_IMMUTABLE)

        // Each mode branch needs its flag set, its button checked and the switch on. The first
        // branch that schedules returns, so at most one alarm is set per save.
        if (fromDaily){
            if (binding.btnDaily.isChecked){
                if (binding.switchReminder.isChecked){
                    YDelegate.MYSingleton.setPrefData("type","daily",this)
                    // datetime carries the picked hour and minute on today's date, or tomorrow's
                    // once that time has passed. It is
                    // assigned only by the time picker or by getSavedData, and the save checks
                    // ensure one of them has run.
                    if (datetime.timeInMillis <= System.currentTimeMillis()) {
                        // For example, picking 8:00 when it is 9:30 moves the alarm to 8:00
                        // tomorrow. Because of the <=, a time equal to now also moves to tomorrow.
                        datetime.add(Calendar.DAY_OF_YEAR, 1)
                    }
                    YDelegate.MYSingleton.setPrefLongData("alarm_time",datetime.timeInMillis,this)
                    // From API 23 the exact, idle-allowed call is used, so the alarm fires even in
                    // Doze; older releases use set. Either call schedules one firing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            datetime.timeInMillis,
                            pendingIntent
                        )
                    }else{
                        alarmManager.set(
                            AlarmManager.RTC_WAKEUP,
                            datetime.timeInMillis,
                            pendingIntent
                        )
                    }
                    Toast.makeText(mContext, "Daily Reminder set successfully", Toast.LENGTH_LONG).show()
                    return
                }
            }
        }
        if (fromMonthly){
            if (binding.btnMonthly.isChecked){
                if (binding.switchReminder.isChecked){
                    // getTime both computes the next monthly trigger and stores its parts under
                    // the monthly_* keys before the alarm is set.
                    val intervalForMonthlyInMillis=getTime()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            intervalForMonthlyInMillis,
                            pendingIntent
                        )
                    }else{
                        alarmManager.set(
                            AlarmManager.RTC_WAKEUP,
                            intervalForMonthlyInMillis,
                            pendingIntent
                        )
                    }
                    // This branch records the type and time after scheduling, while the daily
                    // branch records them before. Both end with the same stored values.
                    YDelegate.MYSingleton.setPrefData("type","monthly",this)
                    YDelegate.MYSingleton.setPrefLongData("alarm_time",intervalForMonthlyInMillis,this)
                    Toast.makeText(mContext, "Monthly Reminder set successfully", Toast.LENGTH_LONG).show()
                    return
                }
            }
        }

        // Only the first checked day, in Sunday-to-Saturday order, is scheduled, because the day
        // branches form an else-if chain. With Monday and Friday checked, only Monday gets an
        // alarm. With no day checked, the type is still saved as weekly, but no alarm is set and
        // no toast appears.
        if (fromWeekly){
            if (binding.btnWeekly.isChecked){
                if (binding.switchReminder.isChecked){
                    YDelegate.MYSingleton.setPrefData("type","weekly",this)
                    if (binding.btnSu.isChecked){

                        val calendar: Calendar = Calendar.getInstance()

                        // Setting DAY_OF_WEEK moves to that weekday inside the current calendar
                        // week, which depends on the locale's first day of the week. A result at
                        // or before now is pushed one week ahead. For example, on a Wednesday in a
                        // week that starts on Sunday, Sunday 9:00 falls three days back and
                        // becomes next Sunday.
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                        calendar.set(Calendar.HOUR_OF_DAY, myHour)
                        calendar.set(Calendar.MINUTE, myMinute)
                        calendar.set(Calendar.SECOND, 0)
                        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 7)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }else{
                            alarmManager.set(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }
                        Log.i("timeAf",calendar.time.toString())
                        // The toast prints the raw numbers, so 9:05 shows as "9 : 5".
                        Toast.makeText(mContext, "Reminder set successfully on every sunday at $myHour : $myMinute", Toast.LENGTH_LONG).show()
                        YDelegate.MYSingleton.setPrefLongData("alarm_time",calendar.timeInMillis,this)

                    }else if (binding.btnMo.isChecked){
                        // Monday through Saturday repeat the Sunday steps; only the weekday
                        // constant and the toast text change.
                        val calendar: Calendar = Calendar.getInstance()

                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                        calendar.set(Calendar.HOUR_OF_DAY, myHour)
                        calendar.set(Calendar.MINUTE, myMinute)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND,0)
                        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 7)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }else{
                            alarmManager.set(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }
                        Log.d("timeAf",calendar.time.toString())
                        Toast.makeText(mContext, "Reminder set successfully on every monday at $myHour : $myMinute", Toast.LENGTH_LONG).show()
                        YDelegate.MYSingleton.setPrefLongData("alarm_time",calendar.timeInMillis,this)
                    }else if (binding.btnTu.isChecked){
                        val calendar: Calendar = Calendar.getInstance()
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY)
                        calendar.set(Calendar.HOUR_OF_DAY, myHour)
                        calendar.set(Calendar.MINUTE, myMinute)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND,0)
                        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 7)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }else{
                            alarmManager.set(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }
                        // This logs one week's length in milliseconds, 7 × 86,400,000 =
                        // 604,800,000. The value is only logged.
                        Log.i("NextInterval",(AlarmManager.INTERVAL_DAY * 7).toString())
                        Toast.makeText(mContext, "Reminder set successfully on every tuesday at $myHour : $myMinute", Toast.LENGTH_LONG).show()
                        YDelegate.MYSingleton.setPrefLongData("alarm_time",calendar.timeInMillis,this)
                    }else if (binding.btnWe.isChecked){
                        val calendar: Calendar = Calendar.getInstance()
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY)
                        calendar.set(Calendar.HOUR_OF_DAY, myHour)
                        calendar.set(Calendar.MINUTE, myMinute)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND,0)
                        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 7)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }else{
                            alarmManager.set(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }
                        Log.d("timeAf",calendar.time.toString())
                        Toast.makeText(mContext, "Reminder set successfully on every wednesday at $myHour : $myMinute", Toast.LENGTH_LONG).show()
                        YDelegate.MYSingleton.setPrefLongData("alarm_time",calendar.timeInMillis,this)
                    }else if (binding.btnTh.isChecked){
                        val calendar: Calendar = Calendar.getInstance()
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY)
                        calendar.set(Calendar.HOUR_OF_DAY, myHour)
                        calendar.set(Calendar.MINUTE, myMinute)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND,0)
                        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 7)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }else{
                            alarmManager.set(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }
                        Log.d("timeAf",calendar.time.toString())
                        Toast.makeText(mContext, "Reminder set successfully on every thursday at $myHour : $myMinute", Toast.LENGTH_LONG).show()
                        YDelegate.MYSingleton.setPrefLongData("alarm_time",calendar.timeInMillis,this)
                    }else if (binding.btnFr.isChecked){
                        val calendar: Calendar = Calendar.getInstance()
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY)
                        calendar.set(Calendar.HOUR_OF_DAY, myHour)
                        calendar.set(Calendar.MINUTE, myMinute)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND,0)
                        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 7)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }else{
                            alarmManager.set(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }
                        Log.d("timeAf",calendar.time.toString())
                        Toast.makeText(mContext, "Reminder set successfully on every friday at $myHour : $myMinute", Toast.LENGTH_LONG).show()
                        YDelegate.MYSingleton.setPrefLongData("alarm_time",calendar.timeInMillis,this)
                    }else if (binding.btnSa.isChecked){
                        val calendar: Calendar = Calendar.getInstance()
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
                        calendar.set(Calendar.HOUR_OF_DAY, myHour)
                        calendar.set(Calendar.MINUTE, myMinute)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND,0)
                        if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 7)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alarmManager.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }else{
                            alarmManager.set(
                                AlarmManager.RTC_WAKEUP,
                                calendar.timeInMillis,
                                pendingIntent
                            )
                        }
                        Log.d("timeAf",calendar.time.toString())
                        Toast.makeText(mContext, "Reminder set successfully on every saturday at $myHour : $myMinute", Toast.LENGTH_LONG).show()
                        YDelegate.MYSingleton.setPrefLongData("alarm_time",calendar.timeInMillis,this)
                    }

                }
            }
        }

    }

    /**
     * Combines the picked date with the picked time, then rolls forward one month at a time until
     * the result is in the future. It stores the year, month, day, hour and minute under the
     * monthly_* keys and returns the trigger as epoch milliseconds.
     */
    private fun getTime(): Long {
        selectedMinute = myMinute
        selectedHour = myHour
        selectedDay = getDay
        selectedMonth = getMonth
        selectedYear = getYear

        Log.d(
            "TAG",
            "day=$selectedDay month=$selectedMonth-1 year=$selectedYear hour=$selectedHour minute=$selectedMinute"
        )
        val calFrom = Calendar.getInstance()
        // The indexed set maps to Calendar.set(year, month, date, hourOfDay, minute). Seconds and
        // milliseconds keep the values of the current instant.
        calFrom[selectedYear, selectedMonth - 1, selectedDay, selectedHour] =
            selectedMinute
        // A picked date and time already past moves to the same day of the next month still ahead.
        while (calFrom.timeInMillis <= System.currentTimeMillis()) calFrom.add(Calendar.MONTH, 1)
        // For example, picking 10 March 2024 at 9:00 on 20 March gives 10 April 2024 at 9:00, so
        // monthly_year becomes 2024 and monthly_month becomes 4.
        selectedYear = calFrom[Calendar.YEAR]
        selectedMonth = calFrom[Calendar.MONTH] + 1
        Log.d("finalCalMonthlyTime", "${calFrom.time}")

        YDelegate.MYSingleton.setPrefIntData("monthly_year",selectedYear,this)
        YDelegate.MYSingleton.setPrefIntData("monthly_month",selectedMonth,this)
        YDelegate.MYSingleton.setPrefIntData("monthly_day",selectedDay,this)
        YDelegate.MYSingleton.setPrefIntData("monthly_hour",selectedHour,this)
        YDelegate.MYSingleton.setPrefIntData("monthly_minute",selectedMinute,this)

        return calFrom.timeInMillis
    }

    private fun getNextMonthTime(): Date {
        selectedMinute = myMinute
        selectedHour = myHour
        selectedDay = getDay
        selectedMonth = getMonth
        selectedYear = getYear

        Log.d(
            "TAG",
            "day=$selectedDay month=${selectedMonth} year=$selectedYear hour=$selectedHour minute=$selectedMinute"
        )
        val calFrom = Calendar.getInstance()
        calFrom[selectedYear, selectedMonth, selectedDay, selectedHour] =
            selectedMinute
        Log.d("finalCalMonthlyTime", "${calFrom.time}")
        val nextCalender=calFrom.time
        return nextCalender
    }

    private fun getNextDuration(nextCalen: Date) {
       arrDates=ArrayList<Long>()
        val cal1=Calendar.getInstance()
        cal1.time=nextCalen
        val nextMonth=cal1.get(Calendar.MONTH)
        val nextYear=cal1.get(Calendar.YEAR)
        val lastDayOfYear = Calendar.getInstance()
        lastDayOfYear.set(Calendar.DAY_OF_MONTH, 31)
        lastDayOfYear.set(Calendar.MONTH, Calendar.DECEMBER)
        Log.d("LastDayOfYear", "${lastDayOfYear.time}")
        var startMonth=nextMonth

        do {
            startMonth += 1
            cal1[nextYear, startMonth, selectedDay, selectedHour] = selectedMinute
            arrDates.add(cal1.timeInMillis)
            Log.d("in loop","${cal1.timeInMillis}")
            Log.d("in loop","${cal1.time}")
        } while (cal1.time.compareTo(lastDayOfYear.time) <= 0)

        for (i in arrDates.indices){
            Log.d("arrDate in loop",arrDates[i].toString())
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                arrDates[i],
                pendingIntent2
            )
        }
        Log.d("arrDate",arrDates.toString())
    }


    private fun getDuration():Long{

        val cal1= Calendar.getInstance()
        val nextMonth=cal1.get(Calendar.MONTH)
        val nextYear=cal1.get(Calendar.YEAR)

         cal1[nextYear, nextMonth, selectedDay, selectedHour] = selectedMinute

        // Month 11 is December, so the month after it wraps to 0 and the year is incremented.
        var monthAf=nextMonth+1
        if (monthAf>11){
            monthAf=0
            cal1.set(Calendar.YEAR,nextYear+1)
        }

        cal1.set(Calendar.MONTH,monthAf)
        // getActualMaximum gives the length of the month now set, from 28 to 31, and the day is
        // pinned to that last day.
        val maxDay=cal1.getActualMaximum(Calendar.DAY_OF_MONTH)
        cal1.set(Calendar.DAY_OF_MONTH,maxDay)
        Log.d("NextMonthlyTime","${cal1.time}")
        return cal1.timeInMillis

    }

    private fun cancelNotification(){
        // Cancelling matches alarms by an equal Intent and the same request code, so the
        // PendingIntents are rebuilt exactly as getNotification builds them. This works even in a
        // new activity instance where the fields were never set. Both request code 0 and request
        // code 1 are cancelled, whatever mode was scheduled.
        alarmManager=getSystemService(ALARM_SERVICE) as AlarmManager
        val intent = Intent(mContext, NotificationReceiver::class.java)
        val intent2 = Intent(mContext, MonthlyNotificationReceiver::class.java)
        pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        pendingIntent2 = PendingIntent.getBroadcast(mContext, 1, intent2, PendingIntent.FLAG_IMMUTABLE)
        alarmManager.cancel(pendingIntent)
        alarmManager.cancel(pendingIntent2)
        Toast.makeText(mContext, "Reminder canceled", Toast.LENGTH_LONG).show()
    }

    private fun createNotificationChannel(){
        // Notification channels exist only from API 26, so older releases skip this step.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            val channelName="brateNoReminderChannel"
            // Notifications posted with channel id "wealth" use this channel and its high
            // importance, which allows heads-up display.
            val channel = NotificationChannel("wealth",channelName,NotificationManager.IMPORTANCE_HIGH).apply {
                description="Channel for Reminder"
            }
            val notificationManager=getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
