/*
 * Hosts the help list. When its view is created, it injects HelpViewModel from the app component
 * and binds it into the layout. On every resume it attaches that view model to the fragment's
 * lifecycle.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.HelpFragmentBinding
import app.ui.BaseFragment
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

class HelpFragment: BaseFragment() {
    @Inject
    lateinit var viewModel: HelpViewModel

    override val screenTitle get() = getString(R.string.drawer_help)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before the binding reads viewModel, because reading an unset lateinit throws.
        GenControlApp.holder.initComponent().inject(this)
        val binding = HelpFragmentBinding.inflate(inflater, container, false).apply {
            setHelpViewModel(viewModel)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        attachLifecycle(viewModel, this)
    }
}
