/*
 * Checks the allocation goals screen opened from the dashboard tile: the pie chart, the editable
 * list of goals, the running total and saving. Goals are read three ways: from the chart's data
 * set, from the top-level expense categories in tCategory and from the total label. This lets a
 * test see that Save both writes the database and redraws the chart. Both tests start from goals
 * of 55, 10, 10, 5, 10 and 10, which sum to 100.
 */
package com.brateno.financialtracker

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.activities.AllocationGoalsActivity
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Allocation goals, opened from the Dashboard tile. */
@RunWith(RobolectricTestRunner::class)
class AllocationGoalsTest {

    private fun open(): AllocationGoalsActivity {
        val dashboard = Entries.dashboard()
        dashboard.findViewById<View>(R.id.cl_allocation_goal).performClick()
        return TestSupport.follow(dashboard, AllocationGoalsActivity::class.java)
    }

    /** The chart's slices as "label value". */
    private fun chart(a: AllocationGoalsActivity): List<String> {
        val set = a.findViewById<PieChart>(R.id.pie_chart_allocation_goals).data.dataSet
        // toInt truncates, so a slice of 12.5 would read as 12.
        return (0 until set.entryCount).map { set.getEntryForIndex(it) }.map { "${it.label} ${it.value.toInt()}" }
    }

    /**
     * Only top-level expense categories (parentID 0, type 'E') are read, in displayOrder, which is
     * the order the chart uses.
     */
    private fun goals() = TestSupport.rows("SELECT fName, goalPercentage FROM tCategory WHERE parentID=0 AND expenseOrIncome='E' ORDER BY displayOrder")
        .map { "${it[0]} ${it[1]}" }

    /** Opens the edit list; the goal field of each category, in the list's order. */
    private fun edit(a: AllocationGoalsActivity): Map<String, EditText> {
        a.findViewById<View>(R.id.tv_edit_allocation_goals).performClick()
        // associate keeps insertion order, so the keys follow the list from top to bottom. The
        // second part of each row pair is unused.
        return Entries.rows(a.findViewById<RecyclerView>(R.id.rvAllocationGoal)).associate { (row, _) ->
            row.findViewById<TextView>(R.id.tv_label).text.toString() to row.findViewById<EditText>(R.id.et_per)
        }
    }

    /** Types [text] into [field] a key at a time, as a keyboard does. */
    private fun type(field: EditText, text: String) {
        // Deleting and typing one character at a time fires the field's text listeners on every
        // step, as real keys would.
        while (field.text.isNotEmpty()) field.setText(field.text.dropLast(1))
        for (i in 1..text.length) field.setText(text.take(i))
    }

    private fun tap(a: AllocationGoalsActivity, id: Int) = a.findViewById<View>(id).performClick()
    private fun total(a: AllocationGoalsActivity) = a.findViewById<TextView>(R.id.tv_total_per_title_value).text.toString()

    @Test
    fun chartEditDoneAndSave() {
        val goals = open()
        assertEquals(listOf("ELE 55", "FP 10", "PG 10", "CGP 5", "FF 10", "LTS 10"), chart(goals))

        val fields = edit(goals)
        assertEquals(listOf("ELE", "FP", "PG", "CGP", "FF", "LTS"), fields.keys.toList())
        type(fields["ELE"]!!, "50")
        // ELE drops by 5 and CGP rises by 5, so the total stays 100.
        type(fields["CGP"]!!, "10")
        tap(goals, R.id.tv_done)
        assertEquals("100 %", total(goals))
        tap(goals, R.id.tv_save)
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("ELE 50", "FP 10", "PG 10", "CGP 10", "FF 10", "LTS 10"), goals())
        assertEquals(listOf("ELE 50", "FP 10", "PG 10", "CGP 10", "FF 10", "LTS 10"), chart(goals))
    }

    /** A total other than 100 is refused; an emptied field counts 0; Done twice totals once. */
    @Test
    fun totalRulesBeforeSave() {
        val goals = open()
        val fields = edit(goals)
        type(fields["ELE"]!!, "60")
        tap(goals, R.id.tv_done)
        // 60 + 10 + 10 + 5 + 10 + 10 = 105.
        assertEquals("105 %", total(goals))
        tap(goals, R.id.tv_save)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("OK", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOk).text.toString())
        // The refused save leaves the stored goals at their starting values.
        assertEquals(listOf("ELE 55", "FP 10", "PG 10", "CGP 5", "FF 10", "LTS 10"), goals())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()

        type(fields["CGP"]!!, "")
        tap(goals, R.id.tv_done)
        tap(goals, R.id.tv_done)
        // With CGP emptied to 0, the sum is 60 + 10 + 10 + 0 + 10 + 10 = 100. The second Done
        // recomputes the total rather than adding to it, or this would read 200.
        assertEquals("100 %", total(goals))
        tap(goals, R.id.tv_save)
        assertEquals(listOf("ELE 60", "FP 10", "PG 10", "CGP 0", "FF 10", "LTS 10"), goals())
    }
}
