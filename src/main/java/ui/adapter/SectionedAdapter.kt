package ui.adapter

import android.util.ArrayMap
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A generic RecyclerView adapter that splices together sectioned content
 */
abstract class SectionedAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Maps the flat position of each section header to its section index. getItemCount rebuilds
     * it, and the search below walks its keys expecting ascending order.
     */
    private val sectionMap: ArrayMap<Int, Int> = ArrayMap()

    /**
     * Never set to true here, so a section with no items gets no header and takes no positions.
     */
    private var hasHeaders: Boolean = false

    /**
     * Get the header viewtype value for a section. All headers share the same viewtype.
     *
     * @param section index of section
     * @return header viewtype for that section
     */
    private fun headerViewType(section: Int): Int {
        return TYPE_HEADER
    }

    /**
     * Get the viewtype value for an item at offset `item` of section `section`.
     *
     * @param section index of section
     * @param item    index within the section
     * @param position the flattened position less the section index and one
     * @return the viewtype of the item
     */
    private fun getItemViewTypeForSection(section: Int, item: Int, position: Int): Int {
        return TYPE_ITEM
    }

    /**
     * Given the flattened position, compute the corresponding Section index
     * and offset within the section.
     *
     * @param position flattened adapter offset
     * @return array where [0] is the section index and [1] is the offset in that section
     */
    private fun findSectionForPosition(position: Int): IntArray {
        // Finds the largest header position below position. With section sizes [2,3] the map is
        // {0:0, 3:1}. Position 4 gives [1, 4-3-1 = 0], and position 1 gives [0, 0].
        synchronized(sectionMap) {
            var currentIndex = -1
            // Naive search for the section corresponding to this position.
            for (next in sectionMap.keys) {
                if (position <= next) {
                    break
                } else {
                    currentIndex = next
                }
            }
            // Callers pass only non-header positions. If no key is below position, currentIndex
            // stays -1 and the !! lookup throws.
            return intArrayOf(sectionMap[currentIndex]!!, position - currentIndex - 1)
        }
    }

    /**
     * Given the flattened item position, check if the position corresponds to a header location
     *
     * @param position flattened adapter offset
     * @return true if position is within the [0, dataCount) and is a header item
     */
    fun isHeaderPosition(position: Int): Boolean {
        // Reads the map built by the most recent getItemCount call.
        return sectionMap.containsKey(position)
    }

    /* *** PUBLIC METHODS ***/

    /**
     * Get number of sections of data
     *
     * @return num sections
     */
    abstract fun getSectionCount(): Int

    /**
     * Get number of items of the given section index.
     *
     * @param section index of section
     * @return number of items in the section
     */
    abstract fun getItemCountInSection(section: Int): Int

    /* **** RecyclerView.Adapter methods **** */

    /**
     * Returns the total item count across all sections
     *
     * @return total item count
     */
    override fun getItemCount(): Int {
        // Every call rebuilds the map, so header and section lookups reflect the counts returned
        // at that moment.
        sectionMap.clear()
        // for each section, store mapping of the flat offset to the section, so it can be reversed.
        val sections = getSectionCount()
        var offset = 0
        for (i in 0 until sections) {
            val itemsInSection = getItemCountInSection(i)
            // Empty sections are skipped when there are no headers.
            if (hasHeaders || itemsInSection > 0) {
                sectionMap.put(offset, i)
                // Each kept section takes one header position plus its items.
                offset += 1 + itemsInSection
            }
        }
        // With section sizes [2,3] this returns 3 + 4 = 7.
        return offset
    }

    /**
     * Gives the view type for the flattened position if it is a header, or the viewtype value
     * for the corresponding item of the section. This requires that the viewtypes of headers
     * and items do not conflict.
     *
     * @param position flattened adapter offset
     * @return view type of the item/header
     */
    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) {
            val sectionIndex = sectionMap[position]!!
            headerViewType(sectionIndex)
        } else {
            val (sectionIndex, itemIndex) = findSectionForPosition(position)
            // With sizes [2,3], position 4 in section 1 gives 4 - 1 - 1 = 2.
            val offset = position - sectionIndex - 1
            getItemViewTypeForSection(sectionIndex, itemIndex, offset)
        }
    }

    /**
     * Binds the header or the item at the flattened position.
     *
     * @param holder viewholder of the item
     * @param position position of the item
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        // check layoutparams of the view, in case it is required to inform a staggeredgrid layoutmanager
        val lp: StaggeredGridLayoutManager.LayoutParams? =
            if (holder.itemView.layoutParams is GridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            } else {
                null
            }

        val itemView = holder.itemView

        if (isHeaderPosition(position)) {
            // layout parameter needs to indicate full-span
            lp?.isFullSpan = true
            val sectionIndex = sectionMap[position]!!

            onBindHeaderViewHolder(holder, sectionIndex)
        } else {
            lp?.isFullSpan = false

            val (section, item) = findSectionForPosition(position)
            val offset = position - section - 1

            onBindItemViewHolder(holder, section, item, offset)
        }

        // Params are reassigned only when a staggered LayoutParams was made or found above.
        if (lp != null) {
            itemView.layoutParams = lp
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // The default delegates to the two-argument bind, so payloads always trigger a full
        // rebind.
        super.onBindViewHolder(holder, position, payloads)
    }

    abstract fun onBindHeaderViewHolder(holder: VH, section: Int)

    abstract fun onBindItemViewHolder(holder: VH, section: Int, item: Int, position: Int)

    companion object {
        protected const val TYPE_HEADER = -2
        private const val TYPE_ITEM = -1
    }
}
