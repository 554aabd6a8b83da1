/*
 * Checks the expense detail screen, which is opened from a sub-category row on the ELE screen or
 * from its recurring and spent lists. Ele's helpers walk the view tree and fill the add-expense
 * dialogs as a user would. They return the follow-up dialog, where tvNo keeps an entry one-off and
 * tvYes opens RecurringPaymentsActivity to set up its series. Rows are found only among laid-out
 * views, with no scrolling, so the tall screen qualifier keeps every row on screen. The tests
 * cover in-place edits with their validation toasts, the database rows and totals those edits
 * leave, and the month filter.
 */
package com.brateno.financialtracker

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.activities.EleExpenseDetailActivity
import com.brateno.financialtracker.activities.EssentialLivingExpensesActivity
import com.brateno.financialtracker.activities.RecurringPaymentsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date

/** Steps on the ELE screen and the detail screen that the detail and recurring tests share. */
internal object Ele {
    /**
     * Yields the root and then each descendant in depth-first preorder, lazily, so callers can
     * stop at the first match.
     */
    fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /**
     * EditTexts are TextViews too, so typed values appear among the texts.
     */
    fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** The view [id] in the list row that shows [text] (rows are searched from [root] down). */
    fun <T : View> inRow(root: View, text: String, id: Int): T {
        // Takes the first TextView in preorder whose whole text equals [text].
        var v: View = views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        // Climbs from the text to the nearest ancestor whose subtree holds [id]. findViewById also
        // checks the view itself, so that ancestor is taken as the row.
        while (v.findViewById<View>(id) == null) v = v.parent as View
        return v.findViewById(id)
    }

    /**
     * Idles first so lists are laid out before their rows are searched.
     */
    fun root(a: Activity): View { TestSupport.idle(); return a.window.decorView }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Sub-category row -> add-expense dialogs, as a user fills them; returns the recurring dialog. */
    fun addExpense(ele: EssentialLivingExpensesActivity, subCategory: String, name: String, amount: String): Dialog {
        inRow<View>(root(ele), subCategory, R.id.cl_data).performClick()
        // Some rows show a dialog with tvOk before the add form; it is dismissed so the form
        // becomes the latest dialog.
        if (dialog().findViewById<View>(R.id.tvOk) != null) dialog().findViewById<View>(R.id.tvOk).performClick()
        val d = dialog()
        d.findViewById<EditText>(R.id.etAmount).setText(amount)
        d.findViewById<EditText>(R.id.etNameExpense).setText(name)
        d.findViewById<View>(R.id.tvNext).performClick()
        // Returns the dialog shown after Next, where tvNo or tvYes decides between a one-off entry
        // and a recurring one.
        return dialog()
    }

    fun today(): String = SimpleDateFormat("yyyy-MM-dd").format(Date())
}

/**
 * The expense detail screen lists one sub-category's entries of the month, one-off and
 * recurring; a one-off entry is edited in place, a recurring one opens the recurring screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ExpenseDetailTest {

    @Test
    fun detailListsEditsOneOffAndOpensRecurring() {
        val ele = TestSupport.start(EssentialLivingExpensesActivity::class.java)
        // Rent 100 is kept one-off; Parking 30 goes through tvYes and is saved as a recurring
        // series on the setup screen.
        Ele.addExpense(ele, "Mortgage or Rent", "Rent", "100").findViewById<View>(R.id.tvNo).performClick()
        Ele.addExpense(ele, "Mortgage or Rent", "Parking", "30").findViewById<View>(R.id.tvYes).performClick()
        val setup = TestSupport.follow(ele, RecurringPaymentsActivity::class.java)
        setup.findViewById<View>(R.id.tv_save).performClick()

        Ele.inRow<View>(Ele.root(ele), "Mortgage or Rent", R.id.iv_image).performClick()
        val detail = TestSupport.follow(ele, EleExpenseDetailActivity::class.java)
        var texts = Ele.texts(Ele.root(detail))
        // The detail screen lists both entries and their total, 100 + 30 = 130.00.
        assertTrue(texts.toString(), texts.containsAll(listOf("Rent", "$100.00", "Parking", "$30.00", "130.00")))

        // Edit the one-off entry without picking the date again: the row is replaced, its date kept.
        val before = TestSupport.rows("SELECT sDate FROM tSubCategories WHERE fName='Rent'")[0][0]
        Ele.inRow<View>(Ele.root(detail), "Rent", R.id.cl_entry).performClick()
        val edit = Ele.dialog()
        // The edit dialog is prefilled with the stored Float amount, hence "100.0".
        assertEquals("100.0", edit.findViewById<EditText>(R.id.etAmount).text.toString())
        edit.findViewById<EditText>(R.id.etAmount).setText("")
        edit.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("Enter expense", ShadowToast.getTextOfLatestToast())
        edit.findViewById<EditText>(R.id.etAmount).setText("80")
        edit.findViewById<EditText>(R.id.etNameExpense).setText("")
        edit.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("Enter expense name", ShadowToast.getTextOfLatestToast())
        edit.findViewById<EditText>(R.id.etNameExpense).setText("Rent May")
        edit.findViewById<View>(R.id.tvNext).performClick()
        // Exactly one Rent row remains, so the edit replaced the row rather than adding one. Its
        // parentID stays 15, and its sDate is unchanged because no date was picked.
        assertEquals(listOf(listOf("15", "Rent May", "80.0", before)), TestSupport.rows(
            "SELECT parentID, fName, printf('%.1f', amount), sDate FROM tSubCategories WHERE fName LIKE 'Rent%'"))
        // Both totals become 110.0 = 80 + 30: the edited amount replaces the old 100 and rolls up
        // to the type and the main category.
        assertEquals(listOf(listOf("110.0"), listOf("110.0")),
            TestSupport.rows("SELECT printf('%.1f', amount) FROM tCategory WHERE pID IN (1, 15) ORDER BY pID"))
        texts = Ele.texts(Ele.root(detail))
        assertTrue(texts.toString(), texts.containsAll(listOf("Rent May", "$80.00", "110.00")))

        // A recurring entry opens the recurring screen to edit its series.
        Ele.inRow<View>(Ele.root(detail), "Parking", R.id.cl_entry).performClick()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(RecurringPaymentsActivity::class.java.name, next.component!!.className)
        assertEquals("editExpenseDetail", next.getStringExtra("from"))
        // The intent carries the main category 1 and the sub-category 15 that the recurring screen
        // needs to edit this series.
        assertEquals(1, next.getIntExtra("intMainExpId", 0))
        assertEquals(15, next.getIntExtra("intSubCatId", 0))
    }

    /**
     * The recurring and spent lists open the detail screen too: it must get the main category
     * (mpID) to build recurring rows and to roll an edit up; a picked date is stored in its
     * calendar year.
     */
    @Test
    fun detailFromRecurringAndSpentListsAndPickedDate() {
        val ele = TestSupport.start(EssentialLivingExpensesActivity::class.java)
        Ele.addExpense(ele, "Mortgage or Rent", "Rent", "100").findViewById<View>(R.id.tvNo).performClick()
        Ele.addExpense(ele, "Mortgage or Rent", "Parking", "30").findViewById<View>(R.id.tvYes).performClick()
        TestSupport.follow(ele, RecurringPaymentsActivity::class.java).findViewById<View>(R.id.tv_save).performClick()
        ele.reloadData() // as its onResume does when the recurring screen closes

        ele.findViewById<View>(R.id.cl_recurring_expenses).performClick()
        // Rows in the recurring and spent lists read "type - name", so the label is matched in
        // that form.
        Ele.inRow<View>(Ele.root(ele), "Mortgage or Rent - Parking", R.id.iv_image).performClick()
        val recurring = TestSupport.follow(ele, EleExpenseDetailActivity::class.java)
        assertTrue(Ele.texts(Ele.root(recurring)).containsAll(listOf("Parking", "30.00")))

        ele.findViewById<View>(R.id.cl_spent).performClick()
        Ele.inRow<View>(Ele.root(ele), "Mortgage or Rent - Rent", R.id.iv_image).performClick()
        val spent = TestSupport.follow(ele, EleExpenseDetailActivity::class.java)
        Ele.inRow<View>(Ele.root(spent), "Rent", R.id.cl_entry).performClick()
        val edit = Ele.dialog()
        edit.findViewById<EditText>(R.id.etAmount).setText("70")
        edit.findViewById<View>(R.id.tvDate).performClick()
        val picker = Ele.dialog() as DatePickerDialog
        // The month index is zero-based, as DatePicker's is, so 11 is the last month of the year.
        picker.updateDate(2024, 11, 31)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so the picker's listener has updated the dialog's date label before it is read.
        TestSupport.idle()
        assertEquals("December 31, 2024", edit.findViewById<TextView>(R.id.tvDate).text.toString())
        edit.findViewById<View>(R.id.tvNext).performClick()

        // The first ten characters of sDate are its yyyy-MM-dd part, the calendar year picked
        // rather than today's.
        val row = TestSupport.rows("SELECT printf('%.1f', amount), substr(sDate, 1, 10) FROM tSubCategories WHERE fName='Rent'")
        assertEquals(listOf(listOf("70.0", "2024-12-31")), row)
        // Totals become 100 = 70 + 30, so the edit is rolled up even though its date moved to
        // another year.
        assertEquals(listOf(listOf("100.0"), listOf("100.0")),
            TestSupport.rows("SELECT printf('%.1f', amount) FROM tCategory WHERE pID IN (1, 15) ORDER BY pID"))
    }

    /**
     * The month's list: two series in one sub-category each list their own dates and count once
     * in the total; an entry of the same month a year earlier is not in it.
     */
    @Test
    fun monthListsEachSeriesOnceAndOnlyThisYear() {
        val ele = TestSupport.start(EssentialLivingExpensesActivity::class.java)
        // Each entry is set up as its own recurring series in the same sub-category.
        for ((name, amount) in listOf("Water" to "10", "Trash" to "25")) {
            Ele.addExpense(ele, "Mortgage or Rent", name, amount).findViewById<View>(R.id.tvYes).performClick()
            TestSupport.follow(ele, RecurringPaymentsActivity::class.java).findViewById<View>(R.id.tv_save).performClick()
        }
        Ele.inRow<View>(Ele.root(ele), "Mortgage or Rent", R.id.cl_data).performClick()
        // This row shows a dialog with tvOk first; confirming it brings up the add form.
        Ele.dialog().findViewById<View>(R.id.tvOk).performClick()
        val add = Ele.dialog()
        add.findViewById<View>(R.id.tvDate).performClick()
        val yearAgo = LocalDate.now().minusYears(1)
        (Ele.dialog() as DatePickerDialog).apply {
            // monthValue is 1-based but the picker's month is 0-based, hence the − 1.
            updateDate(yearAgo.year, yearAgo.monthValue - 1, yearAgo.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        TestSupport.idle()
        add.findViewById<EditText>(R.id.etAmount).setText("7")
        add.findViewById<EditText>(R.id.etNameExpense).setText("Old")
        add.findViewById<View>(R.id.tvNext).performClick()
        Ele.dialog().findViewById<View>(R.id.tvNo).performClick()
        // The stored date keeps the year picked, in the same ISO form that LocalDate.toString
        // gives.
        assertEquals("$yearAgo", TestSupport.rows("SELECT substr(sDate, 1, 10) FROM tSubCategories WHERE fName='Old'")[0][0])

        Ele.inRow<View>(Ele.root(ele), "Mortgage or Rent", R.id.iv_image).performClick()
        val detail = TestSupport.follow(ele, EleExpenseDetailActivity::class.java)
        val root = Ele.root(detail)
        for (name in listOf("Water", "Trash")) {
            // Each series' inner list holds only this month's one occurrence.
            assertEquals(name, 1, Ele.inRow<RecyclerView>(root, name, R.id.rvInnerDetail).adapter!!.itemCount)
        }
        // The total is 35.00 = 10 + 25, with each series counted once; the 7 entry from a year ago
        // is not in the list at all.
        assertTrue(Ele.texts(root).toString(), Ele.texts(root).contains("35.00"))
        assertFalse(Ele.texts(root).contains("Old"))
    }
}
