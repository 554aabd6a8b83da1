package com.brateno.financialtracker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.activities.DashboardActivity
import com.brateno.financialtracker.db.DBAssetsHelper
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

/**
 * Entries set up through the app's own DBAssetsHelper methods, in the forms the add dialogs and the
 * recurring screens write: dates as "yyyy-MM-dd HH:mm:ss z" at local midnight, the series' start
 * date as its "MMMM dd, yyyy" label, the weekday as Calendar.DAY_OF_WEEK, totals rolled up to the
 * type and the main category as the dialogs do.
 */
object Entries {

    private fun helper() = DBAssetsHelper(RuntimeEnvironment.getApplication())

    /** The Dashboard as a user sees it after the onboarding video ("watched" stored). */
    fun dashboard(): DashboardActivity {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.brateno.financialtracker.activities", Context.MODE_PRIVATE)
            .edit().putBoolean("watched", true).commit()
        return TestSupport.start(DashboardActivity::class.java)
    }

    fun date(d: LocalDate): Date = Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant())

    /** A date as the app stores it, e.g. "2024-03-05 00:00:00 UTC". */
    fun stored(d: LocalDate): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(date(d))

    /** The pID of the category or type [name] under [parent] (1-6 expenses, 7 income). */
    fun pid(name: String, parent: Int): Int =
        TestSupport.rows("SELECT pID FROM tCategory WHERE fName=? AND parentID=?", name, "$parent")[0][0]!!.toInt()

    /** A one-off entry of [type] (under main category [main]) as the add dialogs store it; its pID. */
    fun add(main: Int, type: Int, name: String, amount: Float, day: LocalDate): Int {
        helper().addSubCategory(type, name, amount, stored(day))
        val db = helper().writableDatabase
        db.execSQL("UPDATE tCategory SET amount=(SELECT SUM(amount) FROM tSubCategories WHERE parentId=?) WHERE pID=?",
            arrayOf<Any>(type, type))
        db.execSQL("UPDATE tCategory SET amount=(SELECT SUM(amount) FROM tCategory WHERE parentId=?) WHERE pID=?",
            arrayOf<Any>(main, main))
        return TestSupport.rows("SELECT MAX(pID) FROM tSubCategories")[0][0]!!.toInt()
    }

    /**
     * The tNotification row the recurring screens save for [entry]: frequency [freq] ("0" weekly,
     * "1" bi-weekly, "2" monthly, "3" quarterly) from [start], next due on [next] (after [start]
     * once an occurrence was paid).
     */
    fun series(entry: Int, freq: String, start: LocalDate, next: LocalDate, amount: Float, endDate: String = "") {
        val weekDay = start.dayOfWeek.value % 7 + 1
        helper().addNotification(
            SimpleDateFormat("MMMM dd, yyyy").format(date(start)), SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date()),
            stored(start), freq, weekDay, "true", "true", "true", "${next.isAfter(start)}", "", entry, stored(next), amount,
            endDate, "", 0, "")
    }

    /** tNotification columns by name for the series of [entry]. */
    fun seriesOf(entry: Int): List<String?> =
        TestSupport.rows("SELECT nextRecurringDate, isMarkAsPaid, earlyPaymentEndDate FROM tNotification WHERE pIDOfMainExpense=?", "$entry")[0]

    fun amountOf(table: String, pID: Int): Double =
        TestSupport.rows("SELECT amount FROM $table WHERE pID=?", "$pID")[0][0]!!.toDouble()

    /** The laid-out rows of [rv], each with the texts of its TextViews joined by " | ". */
    fun rows(rv: RecyclerView): List<Pair<View, String>> {
        TestSupport.idle(100)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map { it to texts(it).joinToString(" | ") }
    }

    /** The row of [rv] whose texts contain [text]. */
    fun row(rv: RecyclerView, text: String): View =
        rows(rv).firstOrNull { it.second.contains(text) }?.first ?: throw AssertionError("no row with $text in ${rows(rv).map { it.second }}")

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
