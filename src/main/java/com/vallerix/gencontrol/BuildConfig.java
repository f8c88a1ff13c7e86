package com.vallerix.gencontrol;

/**
 * The build's constants, which Gradle generates and this Maven build writes by hand. The app is
 * built in one flavor, the store one, which is not the "noBleDev" developer flavor.
 */
public final class BuildConfig {
  public static final String FLAVOR = "";
}
