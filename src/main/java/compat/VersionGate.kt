package compat

/**
 * On SDK 24 or newer, or when the level cannot be read, b() returns la.a_2(); otherwise it uses
 * the inherited value.
 */
open class VersionGate : ca.a_2() {

    // An unknown SDK level is treated as recent enough.
    private fun isSdkAtLeast(version: Int): Boolean {
        val sdk = SdkLevel.sdkInt
        return sdk == null || sdk >= version
    }

    override fun b() = if (isSdkAtLeast(24)) la.a_2() else super.b()

    private object SdkLevel {
        // Build.VERSION.SDK_INT read by reflection; null when missing or not positive.
        @JvmField
        val sdkInt: Int? = try {
            // Reading the field by reflection lets this class load where android.os.Build is
            // absent. Any failure becomes null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
