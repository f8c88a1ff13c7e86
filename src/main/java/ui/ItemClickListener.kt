package ui

/**
 * Listener used for communicating selected item from a list.
 */
interface ItemClickListener<T> {
    /**
     * Receives the item whose row was selected.
     */
    fun onItemClick(item: T)
}
