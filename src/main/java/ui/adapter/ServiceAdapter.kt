/*
 * Shows service categories with a name and an image, and publishes the tapped service on
 * clickSubject. The list is fixed at construction, and a null list gives no rows.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageUrls
import app.binding.ItemServiceCategoryBinding
import app.core.ImageLoader
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.Service
import androidx.appcompat.content.res.AppCompatResources
import io.reactivex.subjects.PublishSubject

internal class ServiceAdapter(
    private val context: Context,
    private val services: List<Service>?
) : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {

    /** Reacts when service is clicked. */
    val clickSubject: PublishSubject<Service> = PublishSubject.create()

    inner class ServiceViewHolder(val binding: ItemServiceCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // The listener is attached once per holder, not on each bind. It looks up the service by
        // the holder's position at click time, so a recycled holder reports the service it
        // currently shows.
        init {
            binding.llService.setOnClickListener {
                services?.get(absoluteAdapterPosition)?.also { service ->
                    clickSubject.onNext(service)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ServiceViewHolder(
        ItemServiceCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = services?.count() ?: 0

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val service = services?.get(position)

        with(holder.binding) {
            tvServiceName.text = service?.name
            // Image loading uses the context passed to the adapter's constructor. The image URL is
            // first passed through ImageUrls.url.
            ImageLoader.with(this@ServiceAdapter.context)
                .load(ImageUrls.url(service?.imageUrl))
                .placeholder(AppCompatResources.getDrawable(context, R.drawable.ic_placeholder))
                .into(ivServiceImage)
        }
    }

}
