package com.brateno.financialtracker.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import com.brateno.financialtracker.R
import com.brateno.financialtracker.databinding.ActivitySettingsBinding
import com.brateno.financialtracker.db.DBAssetsHelper

/**
 * Drawer screen (opened from MyBaseActivity's Settings entry): reminders, and erasing all data
 * after a confirmation.
 */
class SettingsActivity : MyBaseActivity() {

    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        // Index 0 makes the screen body the drawer layout's main content, as in InfoActivity.
        drawerLayout!!.addView(binding.root, 0)
        tvToolBarTitle!!.visibility = View.VISIBLE
        tvToolBarTitle!!.text = "Settings"
        title = ""

        binding.treminders.setOnClickListener {
            // ReminderActivity's back arrow reopens this screen, so this one is finished here.
            startActivity(Intent(this, ReminderActivity::class.java))
            finish()
        }

        binding.teraseData.setOnClickListener {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_erase_all_data)
            dialog.findViewById<TextView>(R.id.tvNo).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<TextView>(R.id.tvYes).setOnClickListener {
                dialog.dismiss()
                eraseAllData()
                Toast.makeText(this, "All data erased", Toast.LENGTH_LONG).show()
                // Rebuilds the drawer so the pending-alert badge is counted again.
                recreate()
            }
            dialog.show()
        }
    }

    /**
     * Drops the four tables and lets the helper's own onCreate create and seed them again, so the
     * data is exactly that of a fresh install. Dropping (rather than DELETE) also clears the
     * AUTOINCREMENT counters, so the six categories get pIDs 1 to 6 again, as the app expects.
     */
    private fun eraseAllData() {
        val dbHelper = DBAssetsHelper(this)
        val db = dbHelper.writableDatabase
        db.beginTransaction()
        try {
            for (table in listOf(
                DBAssetsHelper.TABLE_NAME,
                DBAssetsHelper.SUB_CAT_TABLE_NAME,
                DBAssetsHelper.Notification_TABLE_NAME,
                DBAssetsHelper.tInitialBal_TABLE_NAME
            )) {
                db.execSQL("DROP TABLE IF EXISTS $table")
            }
            dbHelper.onCreate(db)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        db.close()
    }
}
