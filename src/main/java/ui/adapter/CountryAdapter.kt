/*
 * Shows countries as rows of phone code and name, publishes the tapped country through
 * selectionSubject and narrows the list by a case-insensitive name search. The filter keeps its
 * own copy of the list it was first built from. Its results replace the adapter's countries and
 * trigger a full redraw, so every search runs against that first copy rather than the list
 * currently on screen.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCountryBinding
import com.selmevik.model.datamodal.Country
import java.util.Locale
import io.reactivex.subjects.PublishSubject

class CountryAdapter(private var countries: ArrayList<Country>) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>(), Filterable {
    private var filter: Filter? = null
    /**
     * Subscribers get one Country per tap; as a PublishSubject it does not replay taps made before
     * they subscribed.
     */
    val selectionSubject = PublishSubject.create<Country>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val itemBinding = ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountryViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        holder.binding.countryPhoneCodeText.text = country.countryPhoneCode
        holder.binding.countryNameText.text = country.countryName
        // The listener is set again on every bind, so a recycled row reports the country now at
        // its position.
        holder.itemView.setOnClickListener { handleItemClick(country, it) }
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    private fun handleItemClick(country: Country, view: View) {
        selectionSubject.onNext(country)
    }

    override fun getFilter(): Filter {
        // The filter is built on the first call and cached, so its item copy reflects countries as
        // they were at that moment.
        return filter ?: CountryFilter(countries).also {
            filter = it
        }
    }

    inner class CountryFilter internal constructor(objects: ArrayList<Country>) : Filter() {
        private val items = ArrayList<Country>()
        override fun performFiltering(chars: CharSequence): FilterResults {
            val charString = chars.toString()
            val filterResults = FilterResults()
            if (charString.isNotEmpty()) {
                val list = ArrayList<Country>()
                for (country in items) {
                    // Both sides are upper-cased with Locale.ROOT, so the query "ind" matches the
                    // name "India" whatever the device locale is.
                    if (country.countryName.uppercase(Locale.ROOT).contains(charString.uppercase(Locale.ROOT))) list.add(
                        country
                    )
                }
                filterResults.count = list.size
                filterResults.values = list
            } else {
                synchronized(this) {
                    filterResults.values = items
                    filterResults.count = items.size
                }
            }
            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // When nothing matches, count is 0 and the list on screen stays as it was.
            if (filterResults.count != 0) {
                countries = filterResults.values as ArrayList<Country>
                notifyDataSetChanged()
            }
        }

        init {
            synchronized(this) {
                items.addAll(objects)
            }
        }
    }

    inner class CountryViewHolder(val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root)
}
