package app.account

import com.selmevik.component.view.CustomTagView

import listeners.TagClickListener

class TagSelectListener (private val view: CustomTagView) : TagClickListener {
    /**
     * Records the tapped position so applyFilter reads it through getDefaultSelectPosition.
     */
    override fun onTagSelected(isSelect: Boolean, position: Int) {
        view.setDefaultSelectPosition(position)
    }
}
