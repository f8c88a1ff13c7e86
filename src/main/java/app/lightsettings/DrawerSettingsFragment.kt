/*
 * Shows the drawer settings list. onCreate injects the SettingsViewModel, onCreateView binds that
 * model to the inflated layout, and onResume attaches the model to this fragment's lifecycle.
 */
package app.lightsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SettingsBinding
import app.ui.BaseFragment
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R
import javax.inject.Inject

/**
 * Drawer settings fragment backed by [SettingsViewModel].
 */
class DrawerSettingsFragment : BaseFragment() {

    @Inject
    lateinit var model: SettingsViewModel

    lateinit var binding: SettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so that the lateinit model is set before onCreateView reads it
        // for the binding.
        GenControlApp.holder.initComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        binding.setListModel(model)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once, so the attach happens again after each pause.
        attachLifecycle(model, this)
    }

    override val screenTitle: String get() = getString(R.string.drawer_settings)
}
