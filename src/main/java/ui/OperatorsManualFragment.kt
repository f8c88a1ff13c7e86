/*
 * Hosts the operator manual list. On view creation it injects OperatorsManualViewModel from the
 * app component and passes it to the layout's adapter variable. Each resume attaches that view
 * model to this fragment's lifecycle.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentOperatorsManualBinding
import app.ui.BaseFragment
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

class OperatorsManualFragment : BaseFragment() {
    @Inject
    lateinit var viewModel: OperatorsManualViewModel

    override val screenTitle get() = getString(R.string.device_GC_operators_manual)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before setAdapter reads viewModel, because an unset lateinit throws on read.
        GenControlApp.holder.initComponent().inject(this)
        val binding = FragmentOperatorsManualBinding.inflate(inflater, container, false).apply {
            setAdapter(viewModel)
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
