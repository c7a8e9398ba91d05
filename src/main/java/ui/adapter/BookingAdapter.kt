/*
 * Shows bookings grouped into sections, with a title row for each section and one card for each
 * booking, and reports taps on cards through a subject. Each inner list of the constructor
 * argument is one section. The sectioned base flattens the sections into adapter positions and
 * calls the header and item binders with a section index and an index inside that section. Holders
 * are created in onCreateViewHolder, which also stores the context that every bind later reads, so
 * binding depends on creation having run first.
 */
package ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.DateFormatter
import app.api.ImageUrls
import app.binding.BookingHeaderBinding
import app.binding.BookingItemBinding
import app.core.CurrencyFormatter
import app.core.ImageLoader
import app.helper.AppHelper
import app.helper.TextStyles
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.BookRequest
import com.selmevik.model.singletone.SaveData
import io.reactivex.subjects.PublishSubject
import androidx.appcompat.content.res.AppCompatResources

class BookingAdapter(private val bookings: ArrayList<ArrayList<BookRequest>>) :
    SectionedAdapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the parent view on each holder creation, which RecyclerView performs before any
     * bind that reads it.
     */
    private lateinit var context: Context
    /**
     * Emits the booking shown in a card each time that card's row is tapped.
     */
    val clickSubject: PublishSubject<BookRequest> = PublishSubject.create()

    /**
     * A missing or empty list counts as zero, and the base then gives the section no header and no
     * rows, since it maps only sections that have items.
     */
    override fun getItemCountInSection(section: Int): Int {
        return bookings[section]?.size ?: 0
    }

    override fun getSectionCount(): Int {
        return bookings.size
    }

    /**
     * The base lays out headers only for sections with at least one item, so the first entry
     * exists here. Its schedule flag sets the title for the whole section: a section whose first
     * booking is scheduled gets the scheduled-service title.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, section: Int) {
        val headerHolder = holder as HeaderViewHolder

        if (bookings[section]?.get(0)?.isScheduleRequest == true) {
            headerHolder.binding.text.text = context.getString(R.string.text_schedule_service)
        } else {
            headerHolder.binding.text.text = context.getString(R.string.text_on_going_service)
        }
    }

    override fun onBindItemViewHolder(
        holder: RecyclerView.ViewHolder,
        section: Int,
        item: Int,
        position: Int
    ) {
        val bookingHolder = holder as BookingViewHolder
        bookingHolder.binding.llBookingHead.setBackgroundColor(TextStyles.primaryColor)
        // item is the offset inside the section, which the base derives from the flat position.
        val booking = bookings[section]?.get(item)
        val provider = booking?.providerDetail
        // Provider details appear only when a phone country code is present. Otherwise the row
        // shows the profile icon, a blank name and no call button.
        if (provider != null && !TextUtils.isEmpty(provider.countryPhoneCode)) {
            ImageLoader.with(context).load(ImageUrls.url(provider.imageUrl))
                .placeholder(AppCompatResources.getDrawable(context, R.drawable.ic_placeholder))
                .into(bookingHolder.binding.ivProvider)
            bookingHolder.binding.tvProviderName.text = provider.firstName + " " + provider.lastName
            bookingHolder.binding.btnCallProvider.setOnClickListener {
                // The dialled number is the country code and the number joined with nothing
                // between them, e.g. "+44" and "123" give "+44123".
                AppHelper.dialPhone(context, provider.countryPhoneCode + provider.phone)
            }
            bookingHolder.binding.btnCallProvider.visibility = View.VISIBLE
        } else {
            // A recycled row drops the picture of the booking it showed before.
            ImageLoader.with(context).clear(bookingHolder.binding.ivProvider)
            bookingHolder.binding.ivProvider.setImageResource(R.drawable.ic_profile)
            bookingHolder.binding.tvProviderName.text = context.getString(R.string.text_empty_string)
            bookingHolder.binding.btnCallProvider.visibility = View.GONE
        }

        val company = booking?.companyDetail
        // The company block appears only when the company has a non-empty id. Its call button
        // dials code plus phone in the same way as the provider's.
        if (company != null && !TextUtils.isEmpty(company.id)) {
            bookingHolder.binding.tvCompanyName.text = company.name.toString()
            bookingHolder.binding.btnCallCompany.setOnClickListener {
                AppHelper.dialPhone(context, company.countryPhoneCode + company.phone)
            }
            bookingHolder.binding.llHeaderCompany.visibility = View.VISIBLE
        } else {
            bookingHolder.binding.llHeaderCompany.visibility = View.GONE
        }

        bookingHolder.binding.tvServiceName.text = booking?.serviceDetail?.name
        bookingHolder.binding.tvServiceNumber.text =
            context.resources.getString(R.string.text_id) + booking?.uniqueId
        val address = booking?.serviceAddress
        // Only the first service address is shown. A missing or empty list blanks the field, so a
        // recycled row keeps no stale text.
        if (address == null || address.isEmpty()) {
            bookingHolder.binding.tvServiceAddress.text = ""
        } else {
            bookingHolder.binding.tvServiceAddress.text =
                address[0]?.formattedAddress
        }
        AppHelper.applyTextAppearance(bookingHolder.binding.tvServiceAddress)
        bookingHolder.binding.tvTotalServicePrice.text =
            CurrencyFormatter.getInstance().getFormatter(booking?.currencyCode ?: SaveData.currencyCode)
                .format(booking?.total)
        // Scheduled bookings show the time booked for the schedule. All other bookings show their
        // creation time.
        if (booking?.isScheduleRequest == true) {
            bookingHolder.binding.tvBookDate.text =
                DateFormatter.format(booking.scheduleRequestBookedAt)
        } else {
            bookingHolder.binding.tvBookDate.text = DateFormatter.format(booking?.createdAt)
        }
        // The tag is converted from HTML, and an empty result hides the tag view.
        val tagHtml = TextStyles.toHtml(booking?.serviceTag)

        if (tagHtml.isEmpty()) {
            bookingHolder.binding.tvServiceTag.visibility = View.GONE
        } else {
            bookingHolder.binding.tvServiceTag.visibility = View.VISIBLE
            bookingHolder.binding.tvServiceTag.text = tagHtml
        }
        // The listener is replaced on every bind and captures this bind's booking, so a recycled
        // row reports the booking it currently shows.
        bookingHolder.binding.clItemView.setOnClickListener {
            if (booking != null) {
                clickSubject.onNext(booking)
            }
        }
    }

    /**
     * TYPE_HEADER is the view type the base returns for positions that start a section.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val viewHolder: RecyclerView.ViewHolder

        // Every type other than the header's inflates a booking item.
        if (viewType == TYPE_HEADER) {
            val binding =
                BookingHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = HeaderViewHolder(binding)
        } else {
            val binding =
                BookingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = BookingViewHolder(binding)
        }
        return viewHolder
    }

    /**
     * Holds the generated binding, so the binders reach the card's views directly.
     */
    inner class BookingViewHolder(val binding: BookingItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class HeaderViewHolder(val binding: BookingHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
