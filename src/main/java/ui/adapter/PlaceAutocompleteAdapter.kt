package ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.location.Location
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import app.helper.LoggerHolder
import com.elluminatiinc.eservices.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.selmevik.model.singletone.SaveData

class PlaceAutocompleteAdapter(context: Context) : BaseAdapter(), Filterable {

    private val predictions: ArrayList<AutocompletePrediction> by lazy {
        ArrayList<AutocompletePrediction>()
    }

    private val inflater: LayoutInflater
    private var bounds: RectangularBounds? = null
    private val boldStyle: StyleSpan = StyleSpan(Typeface.BOLD)
    private var placesClient: PlacesClient
    private var viewHolder: PlaceViewHolder? = null
    private var country: String? = null
    /**
     * List of fields to fetch. Callback fetching place detail data use these fields.
     * @see .fetchPlace
     */
    private val placeFields: List<Place.Field> = listOf(
        Place.Field.ID,
        Place.Field.NAME,
        Place.Field.LAT_LNG,
        Place.Field.ADDRESS
    )

    /**
     * Initialize Places.
     */
    init {
        // Places is process-wide. Initializing only when not yet done lets several adapters be
        // created without initializing again with the key.
        if (!Places.isInitialized()) {
            Places.initialize(
                context,
                context.resources.getString(R.string.GOOGLE_ANDROID_API_KEY)
            )
        }
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        placesClient = Places.createClient(context)
    }

    override fun getCount(): Int {
        return predictions.size
    }

    /**
     * Returns the [AutocompletePrediction] item at the specified position.
     * @param position
     */
    override fun getItem(position: Int): AutocompletePrediction {
        return predictions[position]
    }

    fun getPlaceId(position: Int): String {
        // An empty list yields "" instead of throwing. With a non-empty list, an index out of
        // range still throws.
        return if (!predictions.isEmpty()) {
            predictions[position].placeId
        } else {
            ""
        }
    }

    /**
     * Item ids are not used; always returns 0.
     * @param position
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Returns the view for each item
     * @param position
     * @param convertView
     * @param parent
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var mutableConvertView = convertView
        // A recycled row keeps its holder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (mutableConvertView == null) {
            mutableConvertView = inflater.inflate(R.layout.item_place_autocomplete, parent, false)
            viewHolder = PlaceViewHolder()
            viewHolder?.setPrimaryText(mutableConvertView?.findViewById(R.id.tvPlace))
            viewHolder?.setSecondaryText(mutableConvertView?.findViewById(R.id.tvPlaceAddress))
            mutableConvertView?.tag = viewHolder
        } else {
            viewHolder = mutableConvertView.tag as PlaceViewHolder
        }

        // Sets the primary and secondary text for a row.
        // Note that getPrimaryText() and getSecondaryText() return a CharSequence that may contain
        // styling based on the given CharacterStyle.

        val item = getItem(position)
        // The bold style is applied to the parts of each text that match the query.
        viewHolder?.getPrimaryText()?.text = item.getPrimaryText(boldStyle)
        viewHolder?.getSecondaryText()?.text = item.getSecondaryText(boldStyle)
        return mutableConvertView ?: inflater.inflate(R.layout.item_place_autocomplete, parent, false)
    }

    /**
     * Returns a filter that requests predictions from the Places SDK for the given constraint.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun convertResultToString(resultValue: Any): CharSequence {
                return if (resultValue is AutocompletePrediction) {
                    resultValue.getFullText(null)
                } else {
                    super.convertResultToString(resultValue)
                }
            }

            /**
             * Mutate a bunch of values and then pass it to publishResults
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // performFiltering runs on a worker thread. It waits for this query's answer and
                // counts that; the predictions list itself changes only on the main thread. A
                // failed or empty answer leaves the count at 0.
                val task = search(this@PlaceAutocompleteAdapter, constraint)
                val found = runCatching { if (!task.isComplete) Tasks.await(task); task.result.autocompletePredictions }
                    .getOrNull().orEmpty()
                if (found.isNotEmpty()) {
                    results.values = found
                    results.count = found.size
                }
                return results
            }

            /**
             * Refreshes or invalidates the list depending on whether results are available
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null && results.count > 0) {
                    // The API returned at least one result, update the data.
                    notifyDataSetChanged()
                } else {
                    // The API did not return any results, invalidate the data set.
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    companion object {

        private fun search(adapter: PlaceAutocompleteAdapter, constraint: CharSequence?): Task<FindAutocompletePredictionsResponse> {
            return adapter.findPredictions(constraint)
        }
    }

    /**
     * Submits an [FindAutocompletePredictionsRequest] to the Places SDK, using the shared
     * session token, the location bias and the country set on this adapter.
     */
    private fun findPredictions(query: CharSequence?): Task<FindAutocompletePredictionsResponse> {
        // This uses the same session token as fetchPlace, so the typed queries and the final place
        // lookup belong to one autocomplete session.
        val autocompleteFilter = FindAutocompletePredictionsRequest.builder()
            .setLocationBias(bounds)
            .setCountry(country)
            .setSessionToken(SaveData.autocompleteSessionToken)
            .setQuery(query.toString())
            .build()

        return placesClient.findAutocompletePredictions(autocompleteFilter)
            .addOnSuccessListener { response ->
                onPredictionsFetched(this, response)
            }
            .addOnFailureListener { exception ->
                onPredictionsError(exception)
            }
    }

    private fun onPredictionsFetched(adapter: PlaceAutocompleteAdapter, response: FindAutocompletePredictionsResponse) {
        // Each response replaces the list instead of appending, so the rows always match the last
        // response to arrive.
        adapter.predictions.clear()
        adapter.predictions.addAll(response.autocompletePredictions)
        adapter.notifyDataSetChanged()
    }

    /**
     * Failures are only logged, and the previous predictions stay shown.
     */
    private fun onPredictionsError(exception: Exception) {
        LoggerHolder.INSTANCE.log(PlaceAutocompleteAdapter::class.java.simpleName, exception)
    }

    /**
     * Submits a [FetchPlaceRequest] to the Places SDK with the shared session token and
     * passes a successful response to the given listener.
     */
    fun fetchPlace(placeId: String, responseOnSuccessListener: OnSuccessListener<FetchPlaceResponse>) {
        // Only the fields in placeFields are requested. Any other field of the returned Place is
        // not filled in.
        val request = FetchPlaceRequest.builder(placeId, placeFields)
            .setSessionToken(SaveData.autocompleteSessionToken)
            .build()
        placesClient.fetchPlace(request).addOnSuccessListener(responseOnSuccessListener)
    }

    /**
     * One of the suggestion place
     */
    private inner class PlaceViewHolder {
        private var primaryText: TextView? = null
        private var secondaryText: TextView? = null

        fun setPrimaryText(primaryText: TextView?) {
            this.primaryText = primaryText
        }

        fun getPrimaryText(): TextView? {
            return primaryText
        }

        fun setSecondaryText(secondaryText: TextView?) {
            this.secondaryText = secondaryText
        }

        fun getSecondaryText(): TextView? {
            return secondaryText
        }
    }

    /**
     * Set the location in which, [PlaceAutocompleteAdapter] should suggest the address
     * @param location
     */
    fun setLocation(location: Location) {
        val latLng = LatLng(location.latitude, location.longitude)
        // Both corners are the same point, so the bias is a zero-size rectangle at the given
        // location.
        bounds = RectangularBounds.newInstance(latLng, latLng)
    }

    fun setCountry(country: String?) {
        this.country = country
    }

}
