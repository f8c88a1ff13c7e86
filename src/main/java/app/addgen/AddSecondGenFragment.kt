/*
 * Shows the add-second-generator screen and, when its button is tapped, passes an OfflineStatus
 * action to the app's navigation reducer. The layout is inflated without being attached to the
 * container. The click listener is wired in onViewCreated. The screen title comes from a string
 * resource.
 */
package app.addgen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.dashboard.OfflineStatus
import app.ui.BaseFragment
import com.vallerix.gencontrol.GenControlApp
import com.vallerix.gencontrol.R

class AddSecondGenFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?

           ): View =  inflater.inflate(R.layout.fragment_add_second_gen, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // requireView throws if it is called before the view exists, so this lookup has to stay in
        // onViewCreated, after inflation.
        val addSecGenButton = requireView().findViewById<AppCompatTextView>(R.id.add_sec_gen_btn)!!
        addSecGenButton.setOnClickListener(OnClickAdapter(AddSecondGenClick))
    }
    override val screenTitle: String get() {
        return getString(R.string.drawer_add_second_gen)
    }

    private object AddSecondGenClick : (View) -> Unit {
        fun openAddSecondGen(view: View) {
            GenControlApp.holder.initComponent().navigationReducer.reduce(OfflineStatus())
        }

        override fun invoke(view: View) {
            openAddSecondGen(view)
        }
    }
}
