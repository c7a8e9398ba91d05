package listener

/**
 * Reports a tap on a tag of CustomTagView or a slot of CustomSlotView: the state after the tap
 * and the tag's position (-1 when a deselect cleared every tag).
 */
interface TagClickListener {
    fun onTagClick(isSelected: Boolean, position: Int)
}
