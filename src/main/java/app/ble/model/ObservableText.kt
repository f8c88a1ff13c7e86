package app.ble.model

import androidx.databinding.ObservableField

class ObservableText(private val maxChars: Int = 100000) {
    fun clear() = textObservable.set("")

    /**
     * An unset or null field reads as an empty string. Setting adds the text as a new line; only
     * the last maxChars characters are kept.
     */
    var text: String
        get() = textObservable.get() ?: ""
        set(text) {
            val current = this.text
            textObservable.set((if (current.isEmpty()) text else current + "\n" + text).takeLast(maxChars))
        }

    fun set(text: String) {
        this.text = text
    }

    val textObservable = ObservableField("")

    companion object
}
