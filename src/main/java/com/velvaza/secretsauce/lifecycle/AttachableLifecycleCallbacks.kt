package com.velvaza.secretsauce.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Binds [viewModel] to the lifecycle of one [activity]: it is attached to the activity while the activity is
 * started and detached when it stops. The callbacks unregister themselves when the activity is destroyed.
 */
class AttachableLifecycleCallbacks<T : Activity>(
        private val application: Application,
        private val activity: T,
        private val viewModel: AttachableViewModel<in T>
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        if (activity === this.activity) {
            viewModel.onAttach(this.activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity === this.activity) {
            viewModel.onDetach()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity === this.activity) {
            application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
