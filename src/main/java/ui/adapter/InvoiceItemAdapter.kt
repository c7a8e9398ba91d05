/*
 * Lists the service lines of an invoice with their names and formatted prices, either as a
 * removable list or as a read-only one. When the list is removable, each row's remove icon emits
 * its position through the subject. Otherwise, rows show the hours worked when that value is
 * known. The currency formatter and context are set when holders are created and are read on every
 * bind, and a null list yields no rows.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemInvoiceBinding
import app.core.CurrencyFormatter
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.ServiceRequest
import com.selmevik.model.singletone.SaveData
import io.reactivex.subjects.PublishSubject
import java.text.NumberFormat

class InvoiceItemAdapter(
    private val requests: ArrayList<ServiceRequest>?,
    private val removable: Boolean,
    private val currencyCode: String?
) : RecyclerView.Adapter<InvoiceItemAdapter.ServiceViewHolder>() {
    private lateinit var context: Context
    val clickSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Built on each holder creation from the constructor's code, or from the saved app-wide code
     * when that is null.
     */
    lateinit var currencyFormat: NumberFormat

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val request = requests?.get(position)
        holder.binding.tvServiceName.text = request?.name
        holder.binding.tvServicePrice.text = currencyFormat.format(request?.price)

        if (removable) {
            // Emits the position captured at this bind, not a position looked up at the time of
            // the tap.
            holder.binding.ivRemoveService.setOnClickListener { clickSubject.onNext(position) }
            holder.binding.ivRemoveService.visibility = View.VISIBLE
        } else {
            holder.binding.ivRemoveService.visibility = View.GONE
            // Hours show only for positive values, e.g. 2 becomes " (2 ", then the hour string,
            // then ")".
            val hour = request?.hour
            if (hour != null && hour > 0) {
                holder.binding.tvServiceHour.visibility = View.VISIBLE
                holder.binding.tvServiceHour.text =
                    " (" + hour + " " + context.resources.getString(R.string.text_hr) + ")"
            } else {
                holder.binding.tvServiceHour.visibility = View.GONE
            }
        }

        // The divider is hidden on the last row only: with three requests, position 2 hides it.
        if (itemCount - 1 == position) {
            holder.binding.div.visibility = View.GONE
        } else {
            holder.binding.div.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        context = parent.context
        currencyFormat =
            CurrencyFormatter.getInstance().getFormatter(currencyCode ?: SaveData.currencyCode)
        val binding = ItemInvoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServiceViewHolder(binding)
    }

    /**
     * A null list counts as zero rows, so no bind ever reads it.
     */
    override fun getItemCount(): Int {
        return requests?.size ?: 0
    }

    inner class ServiceViewHolder(val binding: ItemInvoiceBinding) :
        RecyclerView.ViewHolder(binding.root)
}
