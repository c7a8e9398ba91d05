/*
 * Lists time slots, each row showing the String part of its Triple, and emits the whole Triple of
 * a tapped row through selectionSubject.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTimeSlotBinding
import io.reactivex.subjects.PublishSubject

/**
 * timeSlots is a public var; assigning a new list here does not redraw rows, so the caller must
 * also notify the adapter.
 */
class TimeSlotAdapter(var timeSlots: ArrayList<Triple<String,Int,Int>>): RecyclerView.Adapter<TimeSlotAdapter.TimeSlotViewHolder>() {

     val selectionSubject = PublishSubject.create<Triple<String, Int, Int>>()

    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        val timeSlot = timeSlots[position]
        holder.binding.textView.text = timeSlot.first
        // The listener is set on each bind, so it captures the slot now at this position and not
        // one from an earlier use of the holder.
        holder.itemView.setOnClickListener {
            handleItemClick(timeSlot, it)
        }
    }

    private fun handleItemClick(timeSlot: Triple<String,Int,Int>, view: View) {
        selectionSubject.onNext(timeSlot)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
        val itemBinding = ItemTimeSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimeSlotViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return timeSlots.size
    }

    inner class TimeSlotViewHolder(val binding: ItemTimeSlotBinding) : RecyclerView.ViewHolder(binding.root)
}
