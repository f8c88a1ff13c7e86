/*
 * Inflates a layout whose warning section follows an observable flag, and lets one button toggle
 * that flag.
 */
package app.alerts2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import app.databinding.CoWarningDialogBinding
import app.ui3.AttachableFragment

class NextPrevFragment : AttachableFragment() {

    private val visibility = ObservableBoolean(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = CoWarningDialogBinding.inflate(inflater, container, false)
        binding.warningVisible = visibility
        // The flag starts visible, so the first tap hides the warning and the next tap shows it
        // again.
        binding.nextPrevBtn.setOnClickListener(ClickHandler {
            visibility.set(!visibility.get())
        })
        isCancelable = false
        return binding.root
    }
}
