package app.overlay

/**
 * Represents each overlay type.
 */
enum class OverlayType {

    /**
     * Phone window type
     */
    PHONE_WINDOW,

    /**
     * Popup window type
     */
    POPUP_WINDOW,

    /**
     * Tooltip type
     */
    TOOLTIP,

    /**
     * Toast type
     */
    TOAST,

    /**
     * Unknown type
     */
    UNKNOWN
}
