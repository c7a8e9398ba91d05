/*
 * Binds providers into cards with photo, name, rating, optional description and total price. When
 * the saved service request lets providers set prices, each card also shows a nested list of
 * sub-service prices. setProviders swaps the list but does not notify, so the caller must trigger
 * the refresh. Card clicks emit the bound provider through selections. Prices use a formatter
 * built lazily from the saved currency code on first use, so one adapter instance keeps that first
 * code.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageUrls
import app.binding.ProviderDetailBinding
import app.core.CurrencyFormatter
import app.core.ImageLoader
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.Provider
import com.selmevik.model.singletone.SaveData
import io.reactivex.subjects.PublishSubject
import java.text.NumberFormat

/**
 * Adapter is used to set the details of a provider in the list
 */
class ProviderAdapter(
    private val context: Context, private var providers: List<Provider>?
) :
    RecyclerView.Adapter<ProviderAdapter.ProviderViewHolder>() {

    private val selectionSubject: PublishSubject<Provider> = PublishSubject.create<Provider>()

    /**
     * Exposes the same subject instance that card clicks push into.
     */
    val selections: PublishSubject<Provider>
        get() = selectionSubject

    private val currencyFormat: NumberFormat by lazy { CurrencyFormatter.getInstance().getFormatter(SaveData.currencyCode) }

    /**
     * A single pool shared by every nested sub-service list, so inner rows can be reused across
     * provider cards.
     */
    private val sharedRecycledPool = RecyclerView.RecycledViewPool()


    override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
        // A null list gives a count of 0, so this runs only when the list is present; a null
        // element is handled through the safe calls below.
        val provider = providers?.get(position)

        ImageLoader.with(context)
            .load(ImageUrls.url(provider?.imageUrl))
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(holder.binding.ivProvider)

        holder.binding.tvProviderName.text = "${provider?.firstName} ${provider?.lastName}"
        // A missing rate shows as zero stars.
        holder.binding.providerRate.rating = (provider?.rate ?: 0.0).toFloat()
        // Both branches set visibility because a recycled holder may still carry the previous
        // row's state.
        if (provider?.description.isNullOrEmpty()) {
            holder.binding.providerDescription.visibility = View.GONE
        } else {
            holder.binding.providerDescription.text = provider?.description
            holder.binding.providerDescription.visibility = View.VISIBLE
        }

        val createServiceRequest = SaveData.createServiceRequest
        // The flag is read again on every bind; a null request or a false flag hides the section.
        if (createServiceRequest?.isProviderCanSetPrice == true) {
            holder.binding.llServices.visibility = View.VISIBLE
            holder.binding.rcvProviderSubService.apply {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(context)
                // Only the sub-services of the first price-list entry are shown, and a new nested
                // adapter is built on each bind.
                adapter = ProviderSubServiceAdapter(context, provider?.providerServicePriceList?.firstOrNull()?.providerSubServicePrices)
                setRecycledViewPool(sharedRecycledPool)
            }
        } else {
            holder.binding.llServices.visibility = View.GONE
        }

        // Set again on each bind so the listener holds this row's provider rather than one from an
        // earlier use of the holder.
        holder.binding.clProvider.setOnClickListener { onProviderClicked(provider, this, it) }

        holder.binding.tvServiceTotalPrice.text = currencyFormat.format(provider?.totalServicePrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderViewHolder {
        return ProviderViewHolder(
            ProviderDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun setProviders(providerList: List<Provider>?) {
        // Call notifyDataSetChanged (or a finer notify) afterwards for the list to redraw.
        this.providers = providerList
    }

    override fun getItemCount(): Int {
        return providers?.size ?: 0
    }

    inner class ProviderViewHolder(val binding: ProviderDetailBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        private fun onProviderClicked(
            provider: Provider?, adapter: ProviderAdapter, view: View
        ) {
            // A null provider emits nothing.
            provider?.let { adapter.selectionSubject.onNext(provider) }
        }
    }
}
