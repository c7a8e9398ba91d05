package app.account

import com.selmevik.component.view.CustomTagView
import listener.TagClickListener

class TagSelectListener (private val view: CustomTagView) : TagClickListener {
    /**
     * Records the tapped position so applyFilter reads it through defaultSelectPosition.
     */
    override fun onTagClick(isSelect: Boolean, position: Int) {
        view.defaultSelectPosition = position
    }
}
