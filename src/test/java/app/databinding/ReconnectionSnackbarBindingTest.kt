package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import com.vallerix.gencontrol.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReconnectionSnackbarBindingTest {

    @Test
    fun barShowsWhileLoadingUntilTheContentIsVisible() {
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.reconnection_snackbar_layout, null)
        // DataBindingUtil finds this binding once com.vallerix.gencontrol.DataBinderMapperImpl is in the build;
        // until then the binding is built the way that mapper builds it.
        val binding = LoadingProgressBinding(object : DataBindingComponent {}, root)
        val loading = ObservableBoolean(true)
        val visible = ObservableBoolean(false)
        binding.setLoading(loading)
        binding.setVisible(visible)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, root.visibility)

        visible.set(true)
        binding.executePendingBindings()
        assertEquals(View.GONE, root.visibility)

        visible.set(false)
        loading.set(false)
        binding.executePendingBindings()
        assertEquals(View.GONE, root.visibility)
    }
}
