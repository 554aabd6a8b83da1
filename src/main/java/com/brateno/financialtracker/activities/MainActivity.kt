/*
 * Splash screen that shows activity_main for three seconds. It then opens DashboardActivity with a
 * "from" extra and finishes itself, so Back does not return to it.
 */
package com.brateno.financialtracker.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.brateno.financialtracker.R

class MainActivity : AppCompatActivity() {

    /**
     * Bound to the main looper, so the delayed block runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        openDashboard()
    }

    //open the dashboard
    private fun openDashboard() {
        handler.postDelayed({
            val intent = Intent(this, DashboardActivity::class.java)
            intent.putExtra("from", "MainActivity")
            startActivity(intent)
            finish()
        }, 3000)
    }

    override fun onDestroy() {
        // Drops the pending launch if the activity is destroyed before the three seconds pass, so
        // the dashboard is not opened from a dead activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
