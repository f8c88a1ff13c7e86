package app.ble.model

import androidx.databinding.ObservableField

class ObservableText(private val maxChars: Int = 100000) {
    fun clear() = textObservable.set("")

    /**
     * An unset or null field reads as an empty string.
     */
    var text: String
        get() = textObservable.get() ?: ""
        // setting the text has no effect
        set(text) {}

    val textObservable = ObservableField("")

    companion object
}
