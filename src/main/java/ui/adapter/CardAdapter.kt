/*
 * Shows a list of saved cards and turns taps into events: a tap on a row emits its card on
 * defaultSubject, and a tap on its select button emits it on selectSubject. setCards can replace
 * the list, and a null list shows zero rows.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding
import com.selmevik.model.datamodal.Card
import io.reactivex.subjects.PublishSubject

internal class CardAdapter(private var cards: ArrayList<Card>?) :
    RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    /** Reacts when card is selected to set as default. */
    val defaultSubject: PublishSubject<Card> = PublishSubject.create()
    /** Reacts when the select button of a card is clicked. */
    val selectSubject: PublishSubject<Card> = PublishSubject.create()

    inner class CardViewHolder(val binding: ItemCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardViewHolder(
        ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int {
        return cards?.count() ?: 0
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards?.get(position)
        with(card) {
            // Prefixes the stored last four digits with a mask, so a lastFour of "4242" shows as
            // "****4242".
            holder.binding.lastFourText.text = "****${this?.lastFour}"

            // The label shows only when isDefault is exactly true; false or null hides it.
            holder.binding.defaultLabel.visibility = if (this?.isDefault == true) View.VISIBLE else View.GONE

            // Both listeners are set again on every bind, so each one holds the card now at this
            // position rather than one from an earlier use of the recycled holder.
            holder.itemView.setOnClickListener {
                card?.also { c -> defaultSubject.onNext(c) }
            }
            holder.binding.selectButton.setOnClickListener {
                card?.also { c -> selectSubject.onNext(c) }
            }
        }
    }

    /**
     * This only swaps the reference and does not notify the RecyclerView, so rows change only when
     * they are next rebound.
     */
    infix fun setCards(c: ArrayList<Card>?) {
        cards = c
    }

}
