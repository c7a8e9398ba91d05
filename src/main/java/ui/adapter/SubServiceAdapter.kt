/*
 * Lists sub-services with price, image, name and description, and marks the selected ones. Taps go
 * to two subjects: selectSubject for fixed-price items and for items already selected,
 * optionSubject for unselected hourly items. Selection is read from each SubService on bind and
 * never changed here, so the mark moves only after the items change and rows rebind.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageUrls
import app.binding.SubServiceItemBinding
import app.core.CurrencyFormatter
import app.core.ImageLoader
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.SubService
import com.selmevik.model.singletone.SaveData
import androidx.appcompat.content.res.AppCompatResources
import io.reactivex.subjects.PublishSubject

internal class SubServiceAdapter(
    private val context: Context,
    val subServices: List<SubService>?
) : RecyclerView.Adapter<SubServiceAdapter.SubServiceViewHolder>() {

    /** Localized currency formatter. */
    private val currencyFormat = CurrencyFormatter.getInstance().getFormatter(SaveData.currencyCode)

    /** Reacts when subservice is selected. */
    val selectSubject: PublishSubject<SubService> = PublishSubject.create()

    /** Reacts when an unselected sub-service with hourly price type is clicked. */
    val optionSubject: PublishSubject<SubService> = PublishSubject.create()

    inner class SubServiceViewHolder(val binding: SubServiceItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SubServiceViewHolder(
        SubServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int {
        return subServices?.count() ?: 0
    }

    override fun onBindViewHolder(holder: SubServiceViewHolder, position: Int) {
        val subService = subServices?.get(position)

        with(holder.binding) {
            // Decide which price to use if any.
            val fixedPrice = subService?.priceType == 0

            if (fixedPrice) {
                fixedPriceText.visibility = View.VISIBLE
                hourlyPriceText.visibility = View.GONE
                fixedPriceText.text = currencyFormat.format(subService?.fixedPrice)
            } else {
                fixedPriceText.visibility = View.GONE
                hourlyPriceText.visibility = View.VISIBLE
                // Special format for hourly.
                hourlyPriceText.text = currencyFormat.format(subService?.fixedPrice) +
                    "/" + "${subService?.fixedPriceHour}" + context.resources.getString(R.string.text_hr)
            }

            // The order of checks decides the subject. A fixed-price item always goes to
            // selectSubject, and so does a selected hourly item. An unselected item with priceType
            // 1 goes to optionSubject. An unselected item with any other priceType emits nothing.
            subServiceLayout.setOnClickListener {
                if (subService?.priceType == 0) {
                    selectSubject.onNext(subService)
                } else if (subService?.selected == true) {
                    selectSubject.onNext(subService)
                } else if (subService?.priceType == 1) {
                    optionSubject.onNext(subService)
                }
            }

            // Visible only when selected is exactly true.
            selectedButton.visibility = if (subService?.selected == true) View.VISIBLE else View.GONE

            ImageLoader.with(context)
                .load(ImageUrls.url(subService?.imageUrl))
                .placeholder(AppCompatResources.getDrawable(context, R.drawable.placeholder))
                .into(subServiceImage)

            nameText.text = subService?.name
            descriptionText.text = subService?.description
        }
    }

}
