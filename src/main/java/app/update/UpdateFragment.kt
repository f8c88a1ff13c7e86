/*
 * Binds the injected UpdateViewModel to the update dialog layout and attaches this view to it on
 * start; refresh, called by the view model, dismisses it.
 */
package app.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.databinding.UpdateDialogBinding
import app.ui3.AttachableFragment

import com.vallerix.gencontrol.GenControlApp

import javax.inject.Inject

class UpdateFragment : AttachableFragment(), UpdateView {
    @Inject
    lateinit var viewModel: UpdateViewModel

    override fun onStart() {
        super.onStart()
        viewModel.attachLifecycle(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must come before the binding, since viewModel is a lateinit property read on
        // the next line.
        GenControlApp.holder.initComponent().inject(this)
        val binding = UpdateDialogBinding.inflate(inflater, container, false).apply {
            setUpdateViewModel(viewModel)
        }
        return binding.root
    }

    override fun refresh() {
        dismiss()
    }
}
