/*
 * Builds alert text from string resources with an optional integer argument, and derives a code
 * from the title and argument.
 */
package app.alerts2

import android.content.Context
import com.vallerix.gencontrol.GenControlApp

class ResourceAlertType(private val titleRes:Int, private val messageRes:Int?, private val argument:Int, private val hasArgument:Boolean, private val argumentInMessage:Boolean) :AlertType {

    override fun getTitle(ctx: Context): String {
        var title = ctx.getString(titleRes)
        if (hasArgument) {
            // Example: a title string "Overload" with argument 2 gives "Overload 2".
            title += " " + argument
        }
        return title
    }

    override fun getIcon(): Int? {
        return null
    }

    override fun getMessage(ctx: Context): String? {
        return messageRes?.let {
            if (argumentInMessage) ctx.getString(it, argument.toString()) else ctx.getString(it)
        }
    }

    override fun getCode(): String {
        return format(titleRes, argument)
    }

    companion object {

        fun format(res:Int, arg:Int): String {
            // Example: title "Overload" with argument 2 gives "TOverloadB2"; the argument is
            // always included, whatever hasArgument says.
            return "T${GenControlApp.polarHolder.app.getString(res)}B$arg"
        }

    }
}
