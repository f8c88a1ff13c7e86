package app.di

import app.generator2.GeneratorFragment

/**
 * AppComponent's inject methods whose targets do not compile yet. Each one goes back into
 * AppComponent (and this file loses it) as soon as its target is in the build.
 */
interface PendingInjections {

    fun inject(target: GeneratorFragment)

}
