package callback

/**
 * CustomAutocompleteTextView runs this when its trailing drawable is tapped.
 */
interface DrawableClickListener {
    fun onDrawableClick()
}
