/*
 * Info screen placed inside the base activity's drawer layout, with four rows that each open
 * somewhere else. One row opens the subscription screen, two open web pages through ACTION_VIEW,
 * and the last opens this app's page in system Settings.
 */
package com.brateno.financialtracker.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.brateno.financialtracker.R
import com.brateno.financialtracker.databinding.ActivityInfoBinding

class InfoActivity : MyBaseActivity() {

    private lateinit var binding: ActivityInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInfoBinding.inflate(layoutInflater)
        drawerLayout!!.addView(binding.root, 0)
        tvToolBarTitle!!.visibility = View.VISIBLE
        tvToolBarTitle!!.setText(R.string.info)
        setTitle("")

        binding.tsubsccriptionInfo.setOnClickListener {
            startActivity(Intent(this, SubscriptionActivity::class.java))
        }

        binding.tprivacyPolicy.setOnClickListener {
            // ACTION_VIEW with an https URI lets the system choose an app, usually a browser, to
            // show the page. startActivity throws if no app can handle it.
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.appmaker.example/privacy-policy/")
                    )
            )
        }

        binding.ttermsOfUse.setOnClickListener {
            startActivity(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.appmaker.example/terms-of-use/")
                    )
            )
        }

        binding.tcalendarPermission.setOnClickListener {
            // The package scheme URI built from packageName selects this app's details page, where
            // the user can change its permissions.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.fromParts("package", packageName, null)
            }
            startActivity(intent)
        }
    }
}
