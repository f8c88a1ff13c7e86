/*
 * Supplies an alert's title, optional icon, optional message and code, and can be serialized.
 */
package app.alerts2

import android.content.Context
import java.io.Serializable

interface AlertType : Serializable {

    fun getTitle(ctx: Context):String
    fun getIcon():Int?
    fun getMessage(ctx: Context):String?
    fun getCode():String
}
