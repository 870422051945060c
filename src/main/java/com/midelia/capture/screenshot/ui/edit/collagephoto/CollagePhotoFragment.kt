/*
 * Builds a stitched collage from a list of gallery photos, stacked either top to bottom or side by
 * side. Photos are loaded with Glide into AutoCropImageView rows inside lnPhoto. A CropToolView
 * sits in flCropTool at each seam between neighbouring photos. The tool callbacks switch the crop
 * mode of the two photos on either side of a seam and then move the tool to the new seam. Changing
 * the direction or the sort order discards all views and reloads every photo. The Done action
 * draws the cropped part of each photo onto one bitmap, scaled to 5000 px along the stacking axis,
 * and passes it to the save-and-share screen through ArgumentsVM.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.databinding.FragmentCollagePhotoBinding
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.midelia.capture.screenshot.ui.base.ArgumentsVM
import com.midelia.capture.screenshot.ui.base.BaseFragment
import com.midelia.capture.screenshot.ui.edit.collagephoto.sort.IPhotoSort
import com.midelia.capture.screenshot.ui.edit.collagephoto.sort.SortPhotoFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.export.SaveAndShareFragment
import com.midelia.capture.screenshot.utils.dpToPx
import com.midelia.capture.screenshot.utils.resizeHeight
import com.midelia.capture.screenshot.utils.resizeWidth
import com.midelia.capture.screenshot.utils.setThrottleClickListener
import com.midelia.capture.screenshot.utils.widgets.LoadingDialog
import com.midelia.capture.screenshot.utils.widgets.collage.AutoCropImageView
import com.midelia.capture.screenshot.utils.widgets.collage.CropMode
import com.midelia.capture.screenshot.utils.widgets.collage.CropToolView
import com.midelia.capture.screenshot.utils.widgets.collage.ICropToolListener
import com.midelia.capture.screenshot.utils.widgets.collage.IOnTouchCropView
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Listens to its own crop image views, its crop tools and the sort screen, so all index handling
 * happens here. Child i of lnPhoto and child i of flCropTool both refer to the seam after photo i.
 */
@AndroidEntryPoint
class CollagePhotoFragment :
    Hilt_CollagePhotoFragment<FragmentCollagePhotoBinding>(
        FragmentCollagePhotoBinding::inflate
    ),
    IOnTouchCropView, ICropToolListener, IPhotoSort {

    @Inject
    lateinit var prefRepo: PreferenceRepository

    /**
     * The navigation arguments carry the first photo list and whether to start in vertical mode.
     */
    private val args: CollagePhotoFragmentArgs by navArgs()
    /**
     * Read by the loader, the crop margin code and the export, so it must be set before
     * addViewFromPhoto is called.
     */
    private var currentDirection = Direction.VERTICAL
    /**
     * Thickness of a crop tool in pixels, converted from 60dp in initViews before the first load.
     * With a density of 3 it is 180.
     */
    private var dp60 = 0
    /**
     * The working photo order. It starts as a copy of the arguments and is replaced when sorting
     * completes.
     */
    private val photoList = mutableListOf<GalleryPhoto>()
    /**
     * The coroutine that loads photos. It is cancelled before each rebuild and before export, so a
     * stale load cannot keep adding views.
     */
    private var currentJob: Job? = null

    /**
     * Activity-scoped, so a value put here outlives this fragment and can be read by the next
     * destination.
     */
    private val argumentsVM: ArgumentsVM by activityViewModels()

    enum class Direction {
        VERTICAL, HORIZONTAL
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentDirection = if (args.isVertical) {
            Direction.VERTICAL
        } else {
            Direction.HORIZONTAL
        }

        initViews()

        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Removing the child and adding it again at index 0 makes it first in its parent's child
     * order, and a LinearLayout lays out its children in that order.
     */
    private fun sendViewToBack(child: View) {
        val parent = child.parent
        if (parent is ViewGroup) {
            parent.removeView(child)
            parent.addView(child, 0)
        }
    }

    /**
     * Clears both containers and sets the orientations for the chosen direction. After a layout
     * pass it loads each photo in order, adding its image view and, except after the last photo, a
     * crop tool. Seam margins come from each image view's latest crop rectangle.
     */
    private fun addViewFromPhoto(direction: Direction) {
        currentJob?.cancel()
        binding.lnPhoto.removeAllViews()
        binding.flCropTool.removeAllViews()
        // In vertical mode photos stack top to bottom with the tool strip beside them. In
        // horizontal mode photos run left to right with the tool strip above or below them.
        if (direction == Direction.VERTICAL) {
            binding.lnPhoto.orientation = LinearLayout.VERTICAL
            binding.flCropTool.orientation = LinearLayout.VERTICAL
            // bringToFront moves the view to the end of its parent's children, so the tool strip
            // becomes the last child of lnPhotoParent.
            binding.flCropTool.bringToFront()
            binding.lnPhotoParent.orientation = LinearLayout.HORIZONTAL
            val layoutParam = binding.flCropTool.layoutParams as LinearLayout.LayoutParams
            layoutParam.weight = 4f
        } else {
            binding.lnPhoto.orientation = LinearLayout.HORIZONTAL
            binding.flCropTool.orientation = LinearLayout.HORIZONTAL
            binding.lnPhotoParent.orientation = LinearLayout.VERTICAL
            binding.flCropTool.bringToFront()
            val layoutParam = binding.flCropTool.layoutParams as LinearLayout.LayoutParams
            layoutParam.weight = 7f
            // bringToFront has just made the strip last, and this moves it to be the first child
            // instead.
            sendViewToBack(binding.flCropTool)
        }

        binding.lnPhotoParent.requestLayout()
        // Posting waits for the layout with the new orientation, so the width and height read
        // below are the newly measured box size.
        binding.lnPhoto.post {
            val boxWidth = binding.lnPhoto.width
            val boxHeight = binding.lnPhoto.height

            // launchWhenStarted suspends the loop while the fragment is stopped. The job is kept
            // so that the next rebuild or export can cancel it.
            currentJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Temporary placeholder views, tagged 99
                repeat(16) {
                    // Each real view is later inserted at its own index, so it lands ahead of
                    // these placeholders, which stay at the end.
                    binding.lnPhoto.addView(
                        View(requireContext()).apply {
                            tag = 99
                        }
                    )
                    binding.flCropTool.addView(
                        View(requireContext()).apply {
                            tag = 99
                        }
                    )
                }

                // Photos load one at a time, 100 ms apart. A photo that fails to load is logged
                // and skipped, and no view is added for its index.
                photoList.forEachIndexed { index, photo ->
                    delay(100)
                    try {
                        //get oldOutputBitmap
                        val bmp = withContext(Dispatchers.IO) {
                            // submit().get() blocks, which is why it runs on Dispatchers.IO. The
                            // override caps the decoded size at 800 by 800.
                            Glide.with(this@CollagePhotoFragment)
                                .asBitmap()
                                .override(800, 800)
                                .load(photo.url)
                                .submit()
                                .get()
                        }
                        Timber.e("oldOutputBitmap ${bmp.width} ${bmp.height}")

                        val resizeBitmap: Bitmap
                        val params: LinearLayout.LayoutParams
                        // In vertical mode resizeHeight gets the box width, and the row height is
                        // taken from the returned bitmap. In horizontal mode resizeWidth gets the
                        // box height, and the column width is taken from the result.
                        if (direction == Direction.VERTICAL) {
                            resizeBitmap = bmp.resizeHeight(boxWidth)
                            params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                resizeBitmap.height,
                            )
                        } else {
                            resizeBitmap = bmp.resizeWidth(boxHeight)
                            params = LinearLayout.LayoutParams(
                                resizeBitmap.width,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }

                        // The tag holds the photo index, and the view reports crop events back to
                        // this fragment.
                        val autoCropImageView = AutoCropImageView(requireContext(), direction = currentDirection).apply {
                            layoutParams = params
                            bgBitmap = resizeBitmap
                            tag = index
                            listener = this@CollagePhotoFragment
                        }
                        binding.lnPhoto.addView(autoCropImageView, index)

                        // No crop tool follows the last photo, because a seam exists only between
                        // two photos.
                        if (index == photoList.lastIndex) return@forEachIndexed
                        // Tools are stacked in a LinearLayout, so each margin is measured from the
                        // end of the previous tool. For index 0 the margin is the photo's size
                        // minus 30dp, which centres the tool on the first seam. From index 1 on it
                        // is the size minus 60dp, because the previous tool already reaches 30dp
                        // past the previous seam. Example with dp60 = 180 and a 900 px photo:
                        // index 0 gives 900 - 90 = 810, and index 1 gives 900 - 180 = 720.
                        val cropToolParams =
                            if (direction == Direction.VERTICAL) {
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    dp60
                                ).apply {
                                    topMargin =
                                        (autoCropImageView.cropData.cropRectList
                                            .lastOrNull()?.height()?.toInt()
                                            ?: 0) -
                                                (dp60 / 2) * minOf(
                                            index + 1,
                                            2
                                        )
                                }
                            } else {
                                LinearLayout.LayoutParams(
                                    dp60,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                ).apply {
                                    leftMargin =
                                        (autoCropImageView.cropData.cropRectList
                                            .lastOrNull()?.width()?.toInt()
                                            ?: 0) -
                                                (dp60 / 2) * minOf(
                                            index + 1,
                                            2
                                        )
                                }
                            }
                        binding.flCropTool.addView(
                            CropToolView(requireContext()).apply {
                                layoutParams = cropToolParams
                                tag = index
                                setListener(this@CollagePhotoFragment)
                            },
                            index
                        )
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                }

                // Once the photos are in, the views tagged 99 are removed so that only image views
                // and crop tools remain.
                binding.lnPhoto.children.filter { it.tag == 99 }.toList().forEach { child ->
                    binding.lnPhoto.removeView(child)
                }

                binding.flCropTool.children.filter { it.tag == 99 }.toList().forEach { child ->
                    binding.flCropTool.removeView(child)
                }
            }
        }
    }

    /**
     * Copies the photo list, converts 60dp to pixels and starts the first load. dp60 must be set
     * before addViewFromPhoto because the tool sizes use it.
     */
    private fun initViews() {
        photoList.clear()
        photoList.addAll(args.photoList.toList())
        dp60 = requireContext().dpToPx(60f).toInt()
        addViewFromPhoto(currentDirection)
        // The add button returns to the previous screen.
        binding.lnAdd.setThrottleClickListener {
            findNavController().popBackStack()
        }
        // Auto stitch runs after the current layout. It asks each photo view in order to stitch
        // and commits the crop of each view that reports success.
        binding.lnAutoStitch.setThrottleClickListener {
            binding.lnPhoto.post {
                lifecycleScope.launch {
                    var done = 0
                    binding.cpiLoading.show()
                    binding.cpiLoading.setProgress(0)
                    binding.lnPhoto.apply {
                        // Progress is the number of lnPhoto children visited divided by the number
                        // of image views. With 4 image views, after 2 children it is 2 / 4 * 100 =
                        // 50.
                        val autoImageViews = children.count { it is AutoCropImageView }
                        forEachIndexed { index, view ->
                            if (view is AutoCropImageView && view.stitch()) {
                                // After a short pause, cropApplyAt commits the stitch and moves
                                // the crop tool at this index to the new seam.
                                delay(200)
                                cropApplyAt(index)
                            }
                            done += 1
                            binding.cpiLoading.setProgress((done * 1f / autoImageViews * 100.0f).toInt())
                        }
                    }
                    binding.cpiLoading.hide()
                }
            }
        }
        // Toggles the direction and rebuilds every view from photoList.
        binding.lnDirection.setThrottleClickListener {
            val d = if (currentDirection == Direction.VERTICAL) {
                Direction.HORIZONTAL
            } else {
                Direction.VERTICAL
            }
            currentDirection = d
            addViewFromPhoto(currentDirection)
        }

        // Shows SortPhotoFragment in the child container with the current order. The IPhotoSort
        // callbacks below hide the container again.
        binding.lnSort.setOnClickListener {
            val args = Bundle().apply {
                putParcelableArrayList(SortPhotoFragment.KEY_PHOTO_LIST, ArrayList(photoList))
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_sort_container, SortPhotoFragment().apply { arguments = args })
                .commit()
            binding.flSortContainer.isVisible = true
        }

        // For pro accounts the ad container is emptied and hidden.
        if (prefRepo.isProAccount()) {
            binding.flCollageAds.removeAllViews()
            binding.flCollageAds.isGone = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.select_photo_menu, menu)
    }

    /**
     * Done cancels any loading in progress and renders the collage off the main thread behind a
     * loading dialog. It then stores the bitmap in ArgumentsVM and navigates with only the
     * returned key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                if (binding.lnPhoto.children.none { it is AutoCropImageView && it.cropData.cropRectList.isNotEmpty() }) return true
                currentJob?.cancel()
                lifecycleScope.launchWhenStarted {
                    LoadingDialog.show(requireActivity())
                    val bitmap = withContext(Dispatchers.IO) {
                        generateCollagePhoto()
                    }
                    LoadingDialog.dismiss()
                    // The bitmap stays in the activity-scoped ArgumentsVM, and the navigation
                    // argument is only the key to look it up.
                    val key = argumentsVM.putArg(SaveAndShareFragment::class, "exported_bitmap", bitmap)
                    findNavController().navigate(
                        CollagePhotoFragmentDirections.actionCollageToSaveAndShare(key)
                    )
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sums the latest crop sizes of all image views along the stacking axis and scales that total
     * to 5000 px. It then draws each photo's visible slice after the previous one. Each cropped
     * slice copy is recycled once it has been drawn.
     */
    private fun generateCollagePhoto(): Bitmap {
        var ex = 0
        var ey = 0

        // Both sums are taken, but only ey is used in vertical mode and only ex in horizontal
        // mode.
        binding.lnPhoto.children.forEach { child ->
            if (child is AutoCropImageView) {
                child.cropData.cropRectList.lastOrNull()?.height()?.toInt()?.also {
                    ey += it
                }
                child.cropData.cropRectList.lastOrNull()?.width()?.toInt()?.also {
                    ex += it
                }
            }
        }

        val insideBitmap: Bitmap
        var stitchRate: Float
        if (currentDirection == Direction.VERTICAL) {
            // Example: crop heights that sum to 2500 in a 1000 px wide box give a rate of 2, so
            // the output is 2000 by 5000.
            stitchRate = 5000f / ey.toFloat()
            insideBitmap = Bitmap.createBitmap(
                (binding.lnPhoto.width * stitchRate).toInt(),
                (ey * stitchRate).toInt(),
                Bitmap.Config.ARGB_8888
            )
        } else {
            stitchRate = 5000f / ex.toFloat()
            insideBitmap = Bitmap.createBitmap(
                (ex * stitchRate).toInt(),
                (binding.lnPhoto.height * stitchRate).toInt(),
                Bitmap.Config.ARGB_8888
            )
        }

        val insideCanvas = Canvas(insideBitmap)
        var topdrawY = 0f
        val matrix = Matrix()
        // The matrix is reset for each child. Because the scale is applied first and the
        // translation second, the offset is given in view pixels and is scaled together with the
        // bitmap.
        binding.lnPhoto.children.forEach { child ->
            matrix.reset()
            matrix.preScale(stitchRate, stitchRate)
            if (child is AutoCropImageView) {
                var cropped: Bitmap? = null
                if (currentDirection == Direction.VERTICAL) {
                    // The slice starts at the sum of all recorded crop tops, so each further crop
                    // moves the start deeper into the source bitmap.
                    val cropOffsetY: Float =
                        child.cropData.cropRectList.map { it.top }.sum()
                    var nextBmp: Bitmap? = child.bgBitmap
                    nextBmp?.apply {
                        val resourceBitmapHeight = nextBmp?.height ?: 0
                        // The slice height is the current crop height, capped so the slice ends
                        // inside the source bitmap. A 1000 px bitmap with an offset of 300 allows
                        // at most 700.
                        val h =
                            child.cropData.cropRect.height().toInt()
                                .coerceAtMost(resourceBitmapHeight - cropOffsetY.toInt())
                        try {
                            nextBmp = Bitmap.createBitmap(nextBmp!!, 0, cropOffsetY.toInt(), width, h)
                        } catch (ex: Exception) {
                            Timber.e(ex)
                        }

                        matrix.preTranslate(0f, topdrawY)
                        insideCanvas.drawBitmap(nextBmp!!, matrix, null)
                        cropped = nextBmp
                    }
                    // The next photo is drawn where this one's crop ends, in unscaled view pixels.
                    topdrawY += child.cropData.cropRect.height()
                } else {
                    // Horizontal mode follows the same steps using left offsets and widths.
                    val cropOffsetX: Float =
                        child.cropData.cropRectList.map { it.left }.sum()
                    var nextBmp: Bitmap? = child.bgBitmap
                    nextBmp?.apply {
                        val w =
                            child.cropData.cropRect.width().toInt()
                                .coerceAtMost(width - cropOffsetX.toInt())
                        nextBmp = Bitmap.createBitmap(nextBmp!!, cropOffsetX.toInt(), 0, w, height)

                        matrix.preTranslate(topdrawY, 0f)
                        insideCanvas.drawBitmap(nextBmp!!, matrix, null)
                        cropped = nextBmp
                    }
                    topdrawY += child.cropData.cropRect.width()
                }
                // After this the cropped slice copy is recycled. The view's source bitmap stays
                // usable.
                if (cropped !== child.bgBitmap && cropped?.isRecycled != true) {
                    Timber.e("cropped slice recycle")
                    cropped?.recycle()
                }
            }
        }
        return insideBitmap
    }

    /**
     * While a crop drag is active, both scroll views are told not to intercept touches, so the
     * gesture stays with the crop view. The request goes up from the photo column, which reaches
     * the horizontal scroll view inside the vertical one.
     */
    override fun onCroppingListener(isCropping: Boolean) {
        binding.lnPhoto.requestDisallowInterceptTouchEvent(isCropping)
    }

    /**
     * The tool at an index joins photo index and index + 1, and those two enter cropping mode.
     * Every other photo returns to NONE and its tool is reset.
     */
    override fun onCropStarted(index: Int) {
        binding.lnPhoto.children.forEachIndexed { i, view ->
            if (i == index || i == index + 1) {
                (view as? AutoCropImageView)?.updateCropMode(CropMode.CROPPING)
            } else {
                (view as? AutoCropImageView)?.updateCropMode(CropMode.NONE)
                (binding.flCropTool.getChildAt(i) as? CropToolView)?.reset()
            }
        }
    }

    /**
     * Applying a seam commits the crop on both photos that it joins.
     */
    override fun onCropApply(index: Int) {
        cropApplyAt(index)
        cropApplyAt(index + 1)
    }

    /**
     * Puts the photo into APPLY mode and tells its tool. It then moves the tool to the photo's new
     * crop size with the same margin rule the loader uses. The last photo has no tool at its
     * index, so only its mode changes.
     */
    private fun cropApplyAt(index: Int) {
        (binding.lnPhoto.getChildAt(index) as? AutoCropImageView)?.also { view ->
            view.updateCropMode(CropMode.APPLY)
            (binding.flCropTool.getChildAt(index) as? CropToolView)?.also { tool ->
                tool.onImageCropApply()
                (tool.layoutParams as? LinearLayout.LayoutParams)?.also { params ->
                    params.apply {
                        view.cropData.cropRectList.lastOrNull()?.also { rectF ->
                            if (currentDirection == Direction.VERTICAL) {
                                topMargin = rectF.height().toInt() -
                                        (dp60 / 2) * minOf(
                                    index + 1,
                                    2
                                )
                            } else {
                                leftMargin = rectF.width().toInt() -
                                        (dp60 / 2) * minOf(
                                    index + 1,
                                    2
                                )
                            }
                            tool.requestLayout()
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancel only sets the two photos back to NONE and leaves the crop tool margins as they are.
     */
    override fun onCropCancel(index: Int) {
        (binding.lnPhoto.getChildAt(index) as? AutoCropImageView)?.updateCropMode(CropMode.NONE)
        (binding.lnPhoto.getChildAt(index + 1) as? AutoCropImageView)?.updateCropMode(CropMode.NONE)
    }

    /**
     * Undo mirrors apply: both photos at the seam are undone.
     */
    override fun onCropUndo(index: Int) {
        cropUndoAt(index)
        cropUndoAt(index + 1)
    }

    /**
     * Works like cropApplyAt but uses UNDO mode, and it does not notify the tool. It then reads
     * the latest crop rectangle again to place the tool.
     */
    private fun cropUndoAt(index: Int) {
        (binding.lnPhoto.getChildAt(index) as? AutoCropImageView)?.also { view ->
            view.updateCropMode(CropMode.UNDO)
            (binding.flCropTool.getChildAt(index) as? CropToolView)?.also { tool ->
                (tool.layoutParams as? LinearLayout.LayoutParams)?.also { params ->
                    params.apply {
                        view.cropData.cropRectList.lastOrNull()?.also { rectF ->
                            if (currentDirection == Direction.VERTICAL) {
                                topMargin = rectF.height().toInt() -
                                        (dp60 / 2) * minOf(
                                    index + 1,
                                    2
                                )
                            } else {
                                leftMargin = rectF.width().toInt() -
                                        (dp60 / 2) * minOf(
                                    index + 1,
                                    2
                                )
                            }
                            tool.requestLayout()
                        }
                    }
                }
            }
        }
    }

    override fun onPhotoSortCancelled() {
        binding.flSortContainer.isGone = true
    }

    /**
     * The new order replaces photoList, and all views are rebuilt in the current direction.
     */
    override fun onPhotoSortCompleted(list: List<GalleryPhoto>) {
        binding.flSortContainer.isGone = true
        photoList.clear()
        photoList.addAll(list)
        addViewFromPhoto(currentDirection)
    }
}
