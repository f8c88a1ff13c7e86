/*
 * Pairs a MAC address string with an observable selection flag.
 */
package app.widgets

import androidx.databinding.ObservableBoolean

class DebugMACItem(val mac: String, val selected: ObservableBoolean)
