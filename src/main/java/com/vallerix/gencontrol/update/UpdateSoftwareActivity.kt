/*
 * Screen for a firmware update, driven by an injected DfuUpdatePresenter that is bound to the
 * layout as its view state. DfuService names this activity as its notification target. From
 * onStart to onStop, the presenter's DFU progress listener is registered and the presenter is
 * attached. Leaving the screen through a confirmed back press, or destroying it, calls
 * abortUpdate.
 */
package com.vallerix.gencontrol.update

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import app.databinding.BaseDashboardBinding
import app.update.ContextProvider
import app.update.DfuUpdatePresenter
import app.binding2.setContentViewBinding
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import app.ui.ActivityBase
import javax.inject.Inject

class UpdateSoftwareActivity : ActivityBase(), ContextProvider {
    /**
     * Filled by the component in onCreate; reading it before that throws, because the property is
     * lateinit.
     */
    @Inject lateinit var viewModel: DfuUpdatePresenter

    /**
     * super is never called, so back never closes the screen by itself. For MCU devices the press
     * does nothing; otherwise only "Yes" in the dialog exits.
     */
    override fun onBackPressed() {
        if (!viewModel.isMcuDevice()) {
            AlertDialog.Builder(this, R.style.DialogStyle)
                .setTitle(R.string.software_update)
                .setMessage(R.string.exit_update_screen_msg)
                .setPositiveButton(R.string.yes) { di, _ -> onExitConfirmed(di = di) }
                .setNegativeButton(R.string.no, null)
                .show()
        }
    }

    private fun onExitConfirmed(di: DialogInterface) {
        viewModel.abortUpdate()
        finish()
    }

    private fun onCloseClicked(view: View)
    {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        GenControlApp.component.inject(this)

        val binding = setContentViewBinding<BaseDashboardBinding>(R.layout.activity_update_software)

        binding.setViewState(viewModel)

        // Finishes without calling abortUpdate, but onDestroy still calls it.
        binding.wattageText.setOnClickListener(::onCloseClicked)
    }

    override fun onDestroy() {
        // Runs before super; on the confirmed-exit path abortUpdate is reached a second time here.
        viewModel.abortUpdate()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        DfuServiceListenerHelper.registerProgressListener(this, viewModel.progressListener)
        // The listener is registered before attaching; onStop undoes these steps in reverse order.
        viewModel.onAttach(this)
    }

    override fun onStop() {
        viewModel.onDetach()
        DfuServiceListenerHelper.unregisterProgressListener(this, viewModel.progressListener)
        super.onStop()
    }

    override fun getContext(): Context = this
}
