/*
 * Shows each Screenshot as a full-size, scalable image page and reports taps and zoom changes
 * through the constructor's callbacks. onCreateViewHolder passes those callbacks to every
 * ImageViewHolder. onBindViewHolder then calls bind, which starts a Coil load of the file path and
 * attaches the click and matrix-change listeners. If the full-resolution load fails, a listener
 * sends a second request, capped at 2000 by 2000 pixels, into the same view. List diffing compares
 * whole Screenshot values.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation.screenshot_details

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Size

import com.midelia.capture.screenshot.databinding.ItemDetailedScreenshotBinding
import com.midelia.capture.screenshot.ui.screenshot.data.models.Screenshot

class ScreenshotDetailsAdapter(
    private val context: Context,
    private val onScreenshotClicked: () -> Unit,
    private val onDeleteClicked: (path: String) -> Unit,
    private val onShareClicked: (path: String) -> Unit,
    private val onEditClicked: (uri: String, imagePosition: Int) -> Unit,
    private val onZoomChanged: (Boolean) -> Unit,
) : ListAdapter<Screenshot, ScreenshotDetailsAdapter.ImageViewHolder>(IMAGE_COMPARATOR) {

    private var isZoomed = false

    inner class ImageViewHolder(
        private val binding: ItemDetailedScreenshotBinding,
        private val onScreenshotClicked: () -> Unit,
        private val onDeleteClicked: (path: String) -> Unit,
        private val onShareClicked: (path: String) -> Unit,
        private val onEditClicked: (uri: String, imagePosition: Int) -> Unit,
        private val onZoomChanged: (Boolean) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every call enqueues a fresh load and replaces both listeners, so a recycled holder shows
         * only the file and callbacks of the item most recently bound to it.
         */
        fun bind(screenshotData: Screenshot) = with(binding) {
            val imageLoader: ImageLoader = Coil.imageLoader(ivScreenshot.context)
            // Size.ORIGINAL with EXACT precision asks for the file's full pixel dimensions.
            // allowHardware(false) with ARGB_8888 yields ordinary software bitmaps whose pixels
            // stay readable on the CPU.
            val request = ImageRequest.Builder(ivScreenshot.context)
                .data(screenshotData.filePath)
                .target(ivScreenshot)
                .size(Size.ORIGINAL)
                .precision(Precision.EXACT)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .allowHardware(false)
                .crossfade(true)
                .listener(object : ImageRequest.Listener {
                    override fun onError(
                        request: ImageRequest,
                        result: ErrorResult,
                    ) {
                        // Retry with a bounded size when the original size fails to load
                        val retryLoader: ImageLoader = Coil.imageLoader(ivScreenshot.context)
                        // Uses the same settings as the first request except the bounded size, and
                        // it has no listener, so a failure here ends the attempts.
                        val retryRequest = ImageRequest.Builder(ivScreenshot.context)
                            .data(screenshotData.filePath)
                            .target(ivScreenshot)
                            .size(2000, 2000)
                            .precision(Precision.EXACT)
                            .bitmapConfig(Bitmap.Config.ARGB_8888)
                            .allowHardware(false)
                            .crossfade(true)
                            .build()
                        retryLoader.enqueue(retryRequest)
                    }
                })
                .build()
            imageLoader.enqueue(request)

            binding.ivScreenshot.setOnClickListener {
                onScreenshotClicked()
            }

            binding.ivScreenshot.setOnMatrixChangeListener {
                // With a minimum scale of 1.0, pinching to 1.5 reports true and returning to 1.0
                // reports false; the callback fires on every matrix change, not only when the
                // state flips.
                val isZoomed = binding.ivScreenshot.scale > binding.ivScreenshot.minimumScale
                onZoomChanged(isZoomed)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ItemDetailedScreenshotBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ImageViewHolder(
            binding,
            onScreenshotClicked,
            onDeleteClicked,
            onShareClicked,
            onEditClicked,
            onZoomChanged,
        )
    }

    /**
     * Binding happens only for a non-null item; otherwise the holder keeps whatever it last
     * displayed.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    companion object {
        /**
         * Both checks use Screenshot equality, so a changed item is treated as a removal plus an
         * insertion rather than an in-place update.
         */
        private val IMAGE_COMPARATOR = object : DiffUtil.ItemCallback<Screenshot>() {
            override fun areItemsTheSame(oldItem: Screenshot, newItem: Screenshot) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: Screenshot, newItem: Screenshot) =
                oldItem == newItem
        }
    }
}
