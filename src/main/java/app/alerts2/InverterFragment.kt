package app.alerts2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AdvertDialogBinding
import app.inverter.MainPresenter
import app.ui3.AttachableFragment
import app.web.UrlOpenListener
import com.vallerix.gencontrol.R

/**
 * The advert dialog MainPresenter asks for once a unit has been connected (StartingModeState). A
 * tap anywhere on it opens the page its seen key names and closes it.
 */
class InverterFragment : AttachableFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AdvertDialogBinding>(inflater, R.layout.advert_dialog, container, false)
        binding.root.setOnClickListener {
            (activity as? UrlOpenListener)?.openUrl(MainPresenter.ADVERT_SEEN_KEY.substringAfter("advert_seen_"))
            dismiss()
        }
        return binding.root
    }
}
