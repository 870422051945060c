/*
 * Shows screenshots grouped under date headers and tracks the selected ones by file path.
 * ListAdapter diffing, keyed on header title or image path, drives list updates. View holders
 * report clicks and long clicks back to the adapter. On a click it either opens the screenshot
 * through onScreenshotClicked or, in multi-select mode, toggles the path in selectedItems. Each
 * selection change tells the caller whether anything is selected and rebinds every row, so the
 * dimming and the selected badge follow selectedItems; ScreenshotSelectionTouchListener drives the
 * same calls from gestures.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation.screenshot_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.midelia.capture.screenshot.databinding.ItemDateHeaderBinding
import com.midelia.capture.screenshot.databinding.ItemScreenshotBinding
import com.midelia.capture.screenshot.ui.screenshot.data.models.Thumbnail

class ScreenshotsAdapter(
    private val onSelectionChanged: (Boolean) -> Unit,
    private val onScreenshotClicked: (String) -> Unit
) : ListAdapter<Thumbnail, RecyclerView.ViewHolder>(THUMBNAIL_COMPARATOR) {

    /**
     * Keyed by file path, not position, so selection survives resubmitted lists that shift rows;
     * paths that leave the list stay here until clearSelection.
     */
    val selectedItems = mutableSetOf<String>()
    /**
     * Set by enableSelectionMode and reset only by clearSelection; deselecting the last item
     * leaves it true.
     */
    var isMultiSelectMode = false

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_HEADER = 1

        /**
         * Identity is the header title or the image path, and a header never matches an image;
         * content comparison uses Thumbnail equality.
         */
        private val THUMBNAIL_COMPARATOR = object : DiffUtil.ItemCallback<Thumbnail>() {
            override fun areItemsTheSame(oldItem: Thumbnail, newItem: Thumbnail): Boolean {
                return when {
                    oldItem is Thumbnail.Header && newItem is Thumbnail.Header ->
                        oldItem.title == newItem.title
                    oldItem is Thumbnail.Image && newItem is Thumbnail.Image ->
                        oldItem.screenshot.filePath == newItem.screenshot.filePath
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: Thumbnail, newItem: Thumbnail): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_IMAGE -> {
                val binding = ItemScreenshotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Clicks route through handleItemClick, while long clicks always enter
                // multi-select mode and toggle the item.
                ImageViewHolder(binding, { handleItemClick(it) }, { enableSelectionMode(it) })
            }
            TYPE_HEADER -> {
                val binding = ItemDateHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is Thumbnail.Header -> (holder as HeaderViewHolder).bind(item)
            is Thumbnail.Image -> (holder as ImageViewHolder).bind(item, selectedItems.contains(item.screenshot.filePath))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Thumbnail.Header -> TYPE_HEADER
            is Thumbnail.Image -> TYPE_IMAGE
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    class ImageViewHolder(
        private val binding: ItemScreenshotBinding,
        private val onItemClick: (String) -> Unit,
        private val onItemLongClick: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(screenshotData: Thumbnail.Image, isSelected: Boolean) {
            val filePath = screenshotData.screenshot.filePath

            // The tag records the path this ImageView last loaded, so rebinding the same item
            // after a selection rebind starts no new Coil request; a recycled view bound to
            // another path starts a new load.
            if (binding.screenshotImageView.tag != filePath) {
                binding.screenshotImageView.tag = filePath
                val imageView: ImageView = binding.screenshotImageView
                val loader: ImageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .data(filePath)
                    .target(imageView)
                    .size(400, 400)
                    .build()
                loader.enqueue(request)
            }

            // Selected cells are dimmed to half opacity and show the selected badge; unselected
            // cells are reset, because recycled views keep old state.
            binding.screenshotImageView.alpha = if (isSelected) 0.5f else 1.0f
            binding.selected.visibility = if (isSelected) View.VISIBLE else View.GONE

            // Listeners are replaced on every bind so that they capture this row's path and not
            // the path of a recycled row.
            binding.root.setOnClickListener {
                onItemClick(filePath)
            }
            binding.root.setOnLongClickListener {
                onItemLongClick(filePath)
                true
            }
        }
    }

    class HeaderViewHolder(private val binding: ItemDateHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(header: Thumbnail.Header) {
            binding.dateTextView.text = header.title
        }
    }

    private fun handleItemClick(filePath: String) {
        if (isMultiSelectMode) {
            toggleSelection(filePath)
        } else {
            onScreenshotClicked(filePath)
        }
    }

    /**
     * Because this toggles rather than adds, a long press on a path that is already selected
     * deselects it.
     */
    fun enableSelectionMode(filePath: String) {
        isMultiSelectMode = true
        toggleSelection(filePath)
    }

    /**
     * Example: with {a} selected, toggling a gives {} and reports false, then toggling b gives {b}
     * and reports true; each call rebinds every row.
     */
    fun toggleSelection(filePath: String) {
        if (selectedItems.contains(filePath)) {
            selectedItems.remove(filePath)
        } else {
            selectedItems.add(filePath)
        }
        onSelectionChanged(selectedItems.isNotEmpty())
        notifyDataSetChanged() // Ensure views are updated
    }

    /**
     * Ends multi-select mode, so the next click opens a screenshot again, and reports that nothing
     * is selected.
     */
    fun clearSelection() {
        selectedItems.clear()
        isMultiSelectMode = false
        onSelectionChanged(false)
        notifyDataSetChanged()
    }
}
