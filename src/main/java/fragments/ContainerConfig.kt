package fragments

import com.vallerix.gencontrol.R

/**
 * The view that fragment transactions put their fragments in. The app sets [current] when it
 * starts (FragmentNavigator.setup); until then the main layout's container is used.
 */
class ContainerConfig(private val containerId: Int) {

    fun resolveContainerId(): Int = containerId

    companion object {
        var current = ContainerConfig(R.id.container)
    }
}
