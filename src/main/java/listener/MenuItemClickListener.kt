package listener

/**
 * MainActivity runs this when the toolbar menu item set by setMenuItemAction is tapped.
 */
interface MenuItemClickListener {
    fun onClick()
}
