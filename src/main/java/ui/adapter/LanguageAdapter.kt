/*
 * Shows language names from a string-array resource and emits the chosen name with its matching
 * code. Names and codes come from two typed arrays read at the same position, so both arrays must
 * list languages in the same order. The names array alone sets the row count. A click listener is
 * set once per holder; it reads the holder's current position and pushes a (name, code) pair to
 * the selections subject.
 */
package ui.adapter

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLanguageBinding
import com.elluminatiinc.eservices.R
import io.reactivex.subjects.PublishSubject

class LanguageAdapter(context: Context) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Hot stream of (name, code) pairs; a PublishSubject does not replay, so a subscriber misses
     * clicks made before it subscribed.
     */
    val selections: PublishSubject<Pair<String, String>> = PublishSubject.create<Pair<String, String>>()

    /**
     * Loaded on first access and indexed by the same position as languageNames.
     */
    val languageCodes: TypedArray by lazy { context.resources.obtainTypedArray(R.array.language_code) }

    val languageNames: TypedArray by lazy { context.resources.obtainTypedArray(R.array.language_name) }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // Only the name is shown; the code is looked up only when the row is clicked.
        holder.binding.languageNameView.text = languageNames.getString(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            ItemLanguageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return languageNames.length()
    }

    inner class LanguageViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once when the holder is created rather than on every bind, so the position is
            // read at click time instead of being captured.
            binding.languageNameView.setOnClickListener { onItemClicked(this@LanguageAdapter, this, it) }
        }

        private fun onItemClicked(
            adapter: LanguageAdapter,
            holder: LanguageViewHolder,
            view: View
        ) {
            // A null entry at that index becomes an empty string, and the same applies to the code
            // below.
            val languageName = adapter.languageNames.getString(holder.absoluteAdapterPosition) ?: ""

            val languageCode = adapter.languageCodes.getString(holder.absoluteAdapterPosition) ?: ""

            val selection = Pair(
                languageName, languageCode
            )

            adapter.selections.onNext(selection)
        }
    }
}
