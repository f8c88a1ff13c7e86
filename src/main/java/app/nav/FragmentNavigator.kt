package app.nav

/**
 * How the app's screens are placed: the container their fragments go into, whether a replaced
 * fragment goes on the back stack, and the binding variable id their view model is bound under.
 * GenControlApp sets it up once; inflateBinding binds view models under viewModelId.
 */
object FragmentNavigator {
    var addToBackStack = false
        private set
    var containerId = 0
        private set
    var viewModelId = 0
        private set

    fun setup(addToBackStack: Boolean, containerId: Int, viewModelId: Int) {
        this.addToBackStack = addToBackStack
        this.containerId = containerId
        this.viewModelId = viewModelId
    }
}
