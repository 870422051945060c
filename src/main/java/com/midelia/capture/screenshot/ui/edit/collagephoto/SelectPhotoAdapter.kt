/*
 * Shows a gallery grid that mixes photo rows and native ad rows, picking the holder from each
 * item's itemType. A photo row stores its url string as the view tag and is bound with a counter
 * from counterMap and the shared showTick flag. Callers must set both before the rows are bound or
 * refreshed. A click sends the tagged url to itemClick. decreaseAllValueOnMap moves counters above
 * a given value down by one.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.ItemNativeAdsBinding
import com.midelia.capture.screenshot.databinding.ItemSelectPhotoBinding
import com.midelia.capture.screenshot.domain.models.AdsItem
import com.midelia.capture.screenshot.domain.models.GalleryItem
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.midelia.capture.screenshot.ui.edit.AdsVH

class SelectPhotoAdapter : ListAdapter<GalleryItem, RecyclerView.ViewHolder>(GalleryItem.DIFF) {
    /**
     * Receives the url string of the tapped photo; while this is null, taps do nothing.
     */
    var itemClick: ((String) -> Unit)? = null

    var showTick = false
    /**
     * Maps a photo url string to the number shown on its row; a url missing from the map is bound
     * with 0.
     */
    val counterMap = mutableMapOf<String, Int>()

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 is a photo row; every other type is built as an ad row.
        return if (viewType == 0) {
            val binding =
                ItemSelectPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SelectPhotoVH(binding)
        }
        else {
            val binding = ItemNativeAdsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AdsVH(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectPhotoVH) {
            val item = getItem(position) as GalleryPhoto
            // The tag is refreshed on every bind, so the click listener reads the url of whichever
            // item the recycled view now shows.
            holder.itemView.tag = item.url.toString()
            holder.bind(item, counterMap[item.url.toString()] ?: 0, showTick)
            holder.itemView.setOnClickListener {
                itemClick?.let { click ->
                    click.invoke(holder.itemView.tag as? String ?: "")
                }
            }
        } else if (holder is AdsVH){
            holder.bind(getItem(position) as AdsItem)
        }
    }

    // Decrements every counter that is greater than the given value.
    fun decreaseAllValueOnMap(value: Int) {
        counterMap.forEach {
            // For example, with {a=1, b=2, c=3} and a value of 1, b becomes 1 and c becomes 2,
            // while a stays 1.
            if (it.value > value) {
                // Replacing the value of an existing key does not add or remove entries, so the
                // forEach keeps walking the same keys.
                counterMap[it.key] = counterMap[it.key]?.minus(1) ?: 0
            }
        }
    }

    /**
     * Reads from currentList and returns null for an out-of-range position instead of throwing.
     */
    fun safeGetItem(position: Int): GalleryItem? {
        return currentList.getOrNull(position)
    }

}
