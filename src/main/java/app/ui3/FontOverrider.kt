package app.ui3

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import app.log.Logger
import androidx.core.content.res.ResourcesCompat

object FontOverrider {
    /**
     * Overrides the typeface used in default Android fonts with a font provided.
     *
     * @param context                 Application context.
     * @param defaultFontToOverride   Name of the font that should be replaced.
     * @param fontId                  Resource id of the font that should replace the default one.
     */
    @JvmStatic
    fun overrideFont(context: Context, defaultFontToOverride: String, @FontRes fontId: Int) {
        try {
            val customFontTypeface = ResourcesCompat.getFont(context, fontId)

            // The name must match a declared field of Typeface exactly, or this throws and nothing
            // is replaced.
            val defaultFontTypefaceField =
                Typeface::class.java.getDeclaredField(defaultFontToOverride)

            defaultFontTypefaceField.isAccessible = true
            // The field is static, so null is passed as the instance.
            defaultFontTypefaceField.set(null, customFontTypeface)
        } catch (e: Exception) {
            Logger.broadcaster.verbose("Cannot set font $fontId instead of $defaultFontToOverride")
        }
    }
}
