/*
 * Inflates a layout whose OK button dismisses the fragment, and marks the fragment not cancelable.
 */
package app.alerts2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CoShutdownDialogBinding
import app.ui3.AttachableFragment

class OkButtonFragment : AttachableFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = CoShutdownDialogBinding.inflate(inflater, container, false)

        binding.okBtn.setOnClickListener(ViewClickListener {
            dismiss()
        })
        // With cancelling turned off, the OK button is the close path this code provides.
        isCancelable = false
        return binding.root
    }
}
