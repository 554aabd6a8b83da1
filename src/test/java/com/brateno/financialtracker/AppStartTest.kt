/*
 * Runs the launch under Robolectric with native drawing. The splash activity is set up, the paused
 * main looper is advanced three seconds, and the intent started by then is checked and reused to
 * build DashboardActivity. The seeded database is then queried for top-level expense categories,
 * and the laid-out decor view is drawn and saved as a PNG. The second test tears the splash down
 * before the delay ends and expects nothing to start.
 */
package com.brateno.financialtracker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.brateno.financialtracker.activities.DashboardActivity
import com.brateno.financialtracker.activities.MainActivity
import com.brateno.financialtracker.db.DBAssetsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The app's start as a phone runs it: the splash, then after 3 s the Dashboard with the database
 * created and seeded. Also the README's start command: it writes target/start-dashboard.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun splashOpensTheSeededDashboard() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Nothing is started during setup, so the Dashboard launch has to be delayed work posted
        // to the main looper.
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // nextStartedActivity takes the recorded intent off the queue; it is reused below so the
        // Dashboard gets the same extras.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        assertEquals("MainActivity", next.getStringExtra("from"))
        assertTrue(main.isFinishing)

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        val categories = DBAssetsHelper(dashboard).rawQuery(
            "SELECT fName FROM tCategory WHERE parentID=0 AND expenseOrIncome='E' ORDER BY pID")
        val names = ArrayList<String>()
        // The do-while reads before any moveToNext, so the cursor from rawQuery must already sit
        // on its first row.
        do names.add(categories.getString(0)) while (categories.moveToNext())
        assertEquals(listOf("ELE", "FP", "PG", "FF", "LTS", "CGP"), names)
        assertEquals("$0.00", dashboard.findViewById<TextView>(R.id.tv_income_value).text.toString())

        val root = dashboard.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream(File("target/start-dashboard.png")).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    @Test
    fun backDuringTheSplashOpensNothing() {
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The splash is destroyed before idling, so the pending three-second launch must not run
        // once the splash is gone.
        splash.pause().stop().destroy()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(null, shadowOf(splash.get()).peekNextStartedActivity())
    }
}
