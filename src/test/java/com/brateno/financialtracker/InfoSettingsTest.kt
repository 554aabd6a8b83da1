/*
 * Walks the app from its splash screen into the Info, Subscription and Settings screens and checks
 * what each control does. Info entries hand view or settings intents to the system, and the
 * Subscription buttons answer with toasts, with and without the PaidBilling shadow. The Settings
 * erase-data dialog is checked for its effect on the database and on the Dashboard totals. Started
 * intents are taken one at a time with nextStartedActivity, so each click is checked before the
 * next.
 */
package com.brateno.financialtracker

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.brateno.financialtracker.activities.DashboardActivity
import com.brateno.financialtracker.activities.InfoActivity
import com.brateno.financialtracker.activities.MainActivity
import com.brateno.financialtracker.activities.SettingsActivity
import com.brateno.financialtracker.activities.SubscriptionActivity
import com.brateno.financialtracker.db.DBAssetsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** The Info screen's entries, the Subscription screen, and Settings' erase data. */
@RunWith(RobolectricTestRunner::class)
class InfoSettingsTest {

    /**
     * Clicks a view by id on the given screen.
     */
    private fun click(a: android.app.Activity, id: Int) = a.findViewById<View>(id).performClick()

    /** The app's start: the splash opens the Dashboard after 3 s. */
    private fun dashboard(): DashboardActivity {
        // Idles 3000 ms of main-looper time so the splash's delayed launch of the Dashboard has
        // run before follow.
        val main = TestSupport.start(MainActivity::class.java)
        TestSupport.idle(3000)
        return TestSupport.follow(main, DashboardActivity::class.java)
    }

    @Test
    fun infoEntriesFireTheirIntents() {
        val dashboard = dashboard()
        click(dashboard, R.id.ll_info)
        val info = TestSupport.follow(dashboard, InfoActivity::class.java)

        // Subscription opens a screen inside the app. The next three entries start external
        // intents, which are checked by action, scheme, path or data.
        click(info, R.id.tsubsccription_info)
        TestSupport.follow(info, SubscriptionActivity::class.java)

        click(info, R.id.tprivacy_policy)
        val privacy = shadowOf(info).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https", privacy.data!!.scheme)
        assertEquals("/privacy-policy/", privacy.data!!.path)

        click(info, R.id.tterms_of_use)
        val terms = shadowOf(info).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("/terms-of-use/", terms.data!!.path)

        // The calendar-permission entry opens this app's system details page, identified by a
        // package: URI.
        click(info, R.id.tcalendar_permission)
        val settings = shadowOf(info).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.brateno.financialtracker", settings.data.toString())
    }

    @Test
    fun subscribeAndRestoreTellTheUserNothingWasBought() {
        // Without the shadow no purchase is found. The plan button clicked last decides which
        // message Subscribe shows, and each idle lets posted callbacks run before the toast is
        // read.
        val info = TestSupport.start(InfoActivity::class.java)
        click(info, R.id.tsubsccription_info)
        val subscription = TestSupport.follow(info, SubscriptionActivity::class.java)

        click(subscription, R.id.btnYear)
        click(subscription, R.id.tvSubscribe)
        TestSupport.idle()
        assertEquals("Nothing was purchased (yearly plan)", ShadowToast.getTextOfLatestToast())

        click(subscription, R.id.btnMonth)
        click(subscription, R.id.tvSubscribe)
        TestSupport.idle()
        assertEquals("Nothing was purchased (monthly plan)", ShadowToast.getTextOfLatestToast())

        click(subscription, R.id.tvRestorePurchase)
        TestSupport.idle()
        assertEquals("No purchase found, nothing was restored", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(shadows = [PaidBilling::class], instrumentedPackages = ["com.android.billingclient.api"])
    fun aPurchasedSubscriptionIsRecognised() {
        // PaidBilling answers queryPurchasesAsync with one owned purchase, posted to the main
        // looper. Restore therefore reports it, and Subscribe refuses a second purchase; the idle
        // after each click runs the posted answer.
        val subscription = TestSupport.start(SubscriptionActivity::class.java)
        click(subscription, R.id.tvRestorePurchase)
        TestSupport.idle()
        assertEquals("Subscription restored", ShadowToast.getTextOfLatestToast())
        click(subscription, R.id.tvSubscribe)
        TestSupport.idle()
        assertEquals("You are already subscribed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eraseDataLeavesAFreshStartAndTheDashboardShowsZeros() {
        // Takes a snapshot of tCategory before any change. After erasing, the table must match it
        // exactly, so the added Side job category and the goalPercentage set on pID 1 are both
        // undone.
        val seeded = TestSupport.rows("SELECT * FROM tCategory ORDER BY pID")
        val db = DBAssetsHelper(RuntimeEnvironment.getApplication())
        db.addIncomeType("I", 7, "Side job", "", "")
        val sideJob = TestSupport.rows("SELECT pID FROM tCategory WHERE fName='Side job'")[0][0]!!.toInt()
        // Dates the two sub-entries now, so the Dashboard's income reads something other than
        // $0.00 before erasing.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        db.addSubCategory(sideJob, "Pay", 1200f, now)
        db.addSubCategory(2, "Movies", 30f, now)
        db.writableDatabase.execSQL("UPDATE tCategory SET goalPercentage=20 WHERE pID=1")

        val dashboard = dashboard()
        assertNotEquals("$0.00", dashboard.findViewById<TextView>(R.id.tv_income_value).text.toString())
        click(dashboard, R.id.ll_settings)
        val settings = TestSupport.follow(dashboard, SettingsActivity::class.java)

        // "No" keeps everything.
        click(settings, R.id.terase_data)
        // No dismisses the dialog, and both sub-entries added above remain.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNo).performClick()
        assertEquals(2, TestSupport.rows("SELECT * FROM tSubCategories").size)

        click(settings, R.id.terase_data)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // Yes empties tSubCategories and restores tCategory to the snapshot.
        dialog.findViewById<View>(R.id.tvYes).performClick()
        TestSupport.idle()
        assertEquals(emptyList<List<String?>>(), TestSupport.rows("SELECT * FROM tSubCategories"))
        assertEquals(seeded, TestSupport.rows("SELECT * FROM tCategory ORDER BY pID"))

        // The next start of the app (the drawer's Dashboard entry passes no "from": see the report).
        val after = dashboard()
        // A fresh start from the splash shows zero income, spending and balance.
        for (id in listOf(R.id.tv_income_value, R.id.tv_spent_value, R.id.tv_balance_value)) {
            assertEquals("$0.00", after.findViewById<TextView>(id).text.toString())
        }
    }
}
