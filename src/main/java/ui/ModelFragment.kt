/*
 * Displays an injected ObservableText in the log layout and copies its current text to the
 * clipboard when the text view is tapped.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ble.model.ObservableText
import app.databinding.FragmentLogBinding
import com.vallerix.gencontrol.GenControlApp
import javax.inject.Inject

class ModelFragment : Fragment() {
    @Inject
    lateinit var model: ObservableText

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must come before the binding, which reads model.
        GenControlApp.holder.initComponent().inject(this)
        val binding = FragmentLogBinding.inflate(inflater, container, false).apply {
            setModel(this@ModelFragment.model)
            this.logText.setOnClickListener { onCopyClicked(it) }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onCopyClicked(v: View) {
        // When the fragment has no activity, the copy is skipped without notice.
        activity?.copyToClipboard(model.text)
    }

}
