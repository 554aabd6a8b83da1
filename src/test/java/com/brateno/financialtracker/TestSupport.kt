/*
 * Starts activities through Robolectric with their full lifecycle, follows the intent one activity
 * started into the next screen, runs queued main-thread work and reads the app's database as rows
 * of text. The top-level helpers format money, month names and view text in the form the tests
 * compare.
 */
package com.brateno.financialtracker

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.brateno.financialtracker.db.DBAssetsHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Small shared steps for the tests: start screens as the app does, read the database. */
object TestSupport {

    /**
     * String, Int and Boolean extras keep their type, and any other value is stored as its
     * toString() text; setup() runs create, start and resume, and makes the activity visible.
     */
    fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        for ((k, v) in extras) when (v) {
            is String -> intent.putExtra(k, v)
            is Int -> intent.putExtra(k, v)
            is Boolean -> intent.putExtra(k, v)
            else -> intent.putExtra(k, v.toString())
        }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Starts the screen that [from] asked for, as the system would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // Takes the next recorded launch intent off the activity's queue, so each call uses up one
        // launch.
        val next = shadowOf(from).nextStartedActivity
            ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        if (next.component?.className != cls.name) {
            throw AssertionError("expected ${cls.simpleName}, started ${next.component?.className}")
        }
        // The new activity is built from that same intent, so extras set by the launching screen
        // reach it.
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /**
     * Runs main-looper tasks that are due within ms from now; the default of 0 runs only tasks
     * already due.
     */
    fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Rows of a query on the app's database, each column as text. */
    fun rows(sql: String, vararg args: String): List<List<String?>> {
        val db = DBAssetsHelper(RuntimeEnvironment.getApplication()).readableDatabase
        // use closes the cursor once the rows are copied, even if reading throws.
        db.rawQuery(sql, args).use { c ->
            val out = ArrayList<List<String?>>()
            // Every column is read with getString, and a SQL NULL stays null.
            while (c.moveToNext()) out.add((0 until c.columnCount).map { c.getString(it) })
            return out
        }
    }
}

/**
 * For example, 649.55 becomes "$649.55".
 */
internal fun money(v: Double): String = NumberFormat.getCurrencyInstance(Locale.US).format(v)

internal fun monthName(d: LocalDate): String = d.month.getDisplayName(TextStyle.FULL, Locale.US)

internal fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
