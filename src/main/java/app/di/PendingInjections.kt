package app.di

import app.generator2.GeneratorFragment
import app.lightsettings.UnpairGeneratorFragment
import app.model.GeneratorTabsFragment
import app.ui2.DashboardFragment
import app.ui2.GeneratorControlFragment
import app.ui2.PairedGeneratorFragment
import app.ui2.PowerBankFragment
import app.ui2.PowerBankFragment2
import com.vallerix.gencontrol.SplashActivity
import com.vallerix.gencontrol.main.MainActivity
import com.vallerix.gencontrol.pairing.PairingActivity
import com.vallerix.gencontrol.secondgenerator.AddSecondGeneratorActivity
import com.vallerix.gencontrol.welcome.PoisonWarningActivity
import com.vallerix.gencontrol.welcome.WelcomeActivity

/**
 * AppComponent's inject methods whose targets do not compile yet. Each one goes back into
 * AppComponent (and this file loses it) as soon as its target is in the build.
 */
interface PendingInjections {

    fun inject(target: GeneratorControlFragment)

    fun inject(target: DashboardFragment)

    fun inject(target: GeneratorFragment)

    fun inject(target: PowerBankFragment)

    fun inject(target: SplashActivity)

    fun inject(target: PairedGeneratorFragment)

    fun inject(target: PairingActivity)

    fun inject(target: PoisonWarningActivity)

    fun inject(target: PowerBankFragment2)

    fun inject(target: WelcomeActivity)

    fun inject(target: AddSecondGeneratorActivity)

    fun inject(target: MainActivity)

    fun inject(target: UnpairGeneratorFragment)


    fun inject(target: GeneratorTabsFragment)

}
