package app.startup

import android.content.Context

/**
 * Stands in for the outside SDK start GenControlApp runs right before it turns Crashlytics
 * collection on (a guess: Firebase's FirebaseApp.initializeApp(context)). The Crashlytics
 * stand-in needs no started app, so there is nothing to start here.
 */
object Initializer {
    fun initialize(context: Context) {}
}
