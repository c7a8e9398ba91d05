/*
 * Drives a navigation drawer list whose first row is a profile header built from the saved user.
 * The other rows pair a label and an icon read from two TypedArrays at the same index. Header taps
 * emit 0 on headerClickSubject, and menu taps store and emit the zero-based menu index on
 * itemClickSubject. selectedPosition marks which menu row gets the selection colour when rows are
 * bound.
 */
package ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageUrls
import app.binding.ItemDrawerHeaderBinding
import app.binding.ItemMenuDrawerBinding
import app.core.ImageLoader
import com.elluminatiinc.eservices.R
import com.selmevik.model.singletone.SaveData
import io.reactivex.subjects.PublishSubject

/**
 * Both arrays need the same length, because the row count comes from drawerItems alone while each
 * row reads both arrays at one index.
 */
class DrawerAdapter(private val drawerItems: TypedArray, private val drawerIcons: TypedArray) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a zero-based menu index, not an adapter position: 0 means the first item below the
     * header.
     */
    var selectedPosition: Int = 0
    val itemClickSubject: PublishSubject<Int> = PublishSubject.create()
    val headerClickSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * It is set in onCreateViewHolder, which RecyclerView runs before any bind, so
     * onBindViewHolder can read it.
     */
    private lateinit var context: Context

    // Position 0 is the profile header; menu items are offset by one.
    override fun getItemCount() = drawerItems.length() + 1

    override fun getItemViewType(position: Int) = if (position == 0) DRAWER_HEADER else DRAWER_ITEM

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                ImageLoader.with(context)
                    .load(ImageUrls.url(SaveData.user?.imageUrl))
                    .placeholder(R.drawable.ic_profile)
                    .error(R.drawable.ic_profile)
                    .into(holder.binding.profileImage)
                holder.binding.nameText.text = "${SaveData.user?.firstName} ${SaveData.user?.lastName}"
            }
            else -> {
                (holder as ItemViewHolder).binding.apply {
                    // Adapter position 1 reads entry 0 of both arrays, skipping the header row.
                    menuItemView.text = drawerItems.getString(position - 1)
                    ImageLoader.with(menuIcon.context)
                        .load(drawerIcons.getDrawable(position - 1))
                        .into(menuIcon)
                    // Rows that are not selected get their background cleared, so a recycled row
                    // does not keep an old highlight.
                    if (selectedPosition == position - 1) menuLayout.setBackgroundColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.colorSelection,
                            null
                        )
                    ) else menuLayout.background = null
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return when (viewType) {
            DRAWER_HEADER -> {
                val header = ItemDrawerHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(header)
            }
            else -> {
                val item = ItemMenuDrawerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(item)
            }
        }
    }

    private inner class HeaderViewHolder internal constructor(val binding: ItemDrawerHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun handleHeaderClick(view: View) {
            headerClickSubject.onNext(0)
        }
        init {
            binding.headerLayout.setOnClickListener { handleHeaderClick(it) }
        }
    }

    private inner class ItemViewHolder internal constructor(val binding: ItemMenuDrawerBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun handleItemClick(holder: ItemViewHolder, view: View) {
            // A tap on adapter position 3 stores and emits menu index 2; only the stored value
            // changes here, so rows repaint with the new highlight on their next bind.
            selectedPosition = holder.absoluteAdapterPosition - 1
            itemClickSubject.onNext(selectedPosition)
        }

        init {
            binding.root.setOnClickListener{handleItemClick(this, it)}
        }
    }

    companion object {
        /**
         * The header uses -1 so its type cannot clash with the item type 0.
         */
        private const val DRAWER_HEADER = -1
        private const val DRAWER_ITEM = 0
    }
}
