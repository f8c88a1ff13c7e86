// Stand-in for com.romandanylyk:pageindicatorview (not served): the layouts hold it, and nothing calls it.
package com.rd

import android.content.Context
import android.util.AttributeSet
import android.view.View

class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
