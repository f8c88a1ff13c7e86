/*
 * Shows an alert screen whose single button closes it.
 */
package com.vallerix.gencontrol.alerts

import android.os.Bundle
import app.ui.click.ViewClickAdapter
import app.ui.ActivityBase
import com.vallerix.gencontrol.R
import android.view.View

class OnlyOneWorkingAlertActivity : ActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_only_one_working_alert)
        // The non-null assertion throws if the layout lacks only_one_working_btn.
        val cancelButton = findViewById<View>(R.id.only_one_working_btn)!!
        cancelButton.setOnClickListener(ViewClickAdapter {
            finish()
        })
    }
}
