/*
 * Hosts the screenshot editor, with a CanvasView for layered edits and a separate crop view that
 * share one background bitmap. A tap on a menu item sets a canvas editing mode and swaps a
 * matching config fragment into the bottom container. Those fragments talk back through
 * activity-scoped view models, whose LiveData observers in subscribeVM forward every change, undo,
 * redo and apply to the canvas. Canvas callbacks flow the other way, updating undo/redo and tool
 * state in the view models. Every new background, whether it comes from nav args, a URI, a picker,
 * the camera or a crop result, ends in newBitmapEdit.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentEditorBinding
import com.midelia.capture.screenshot.ui.base.ArgumentsVM
import com.midelia.capture.screenshot.ui.base.FeatureFlagVM
import com.midelia.capture.screenshot.ui.common.photo_picker_dialog.PhotoPickerDialog
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.TextConfig
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.CropFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropUtils
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.RotateAction
import com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog.ExitConfirmationDialogFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog.MenuTag
import com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog.NewMenuDialogFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.draw.DrawConfigFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.draw.DrawConfigVM
import com.midelia.capture.screenshot.ui.edit.editor.presentation.export.ExportPhotoDialogFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.export.SaveAndShareFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.mosaic.MosaicConfigFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.mosaic.MosaicConfigVM
import com.midelia.capture.screenshot.ui.edit.editor.presentation.photo.PhotoConfigFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.photo.PhotoConfigVM
import com.midelia.capture.screenshot.ui.edit.editor.presentation.photo.PhotoCropDialogFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.spotlight.SpotlightConfigFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.spotlight.SpotlightConfigVM
import com.midelia.capture.screenshot.ui.edit.editor.presentation.sticker.StickerFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextConfigFragment
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextConfigVM
import com.midelia.capture.screenshot.ui.edit.editor.presentation.text.TextInputDialogFragment
import com.midelia.capture.screenshot.utils.SelectixEffect
import com.midelia.capture.screenshot.utils.getThumbnail
import com.midelia.capture.screenshot.utils.openGallery
import com.midelia.capture.screenshot.utils.setSelectix
import com.midelia.capture.screenshot.utils.widgets.canvasview.CanvasView
import com.midelia.capture.screenshot.utils.widgets.entity.Entity
import com.midelia.capture.screenshot.utils.widgets.entity.bitmap.TextEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.theartofdev.edmodo.cropper.CropImageView
import com.zhihu.matisse.Matisse
import dagger.hilt.android.AndroidEntryPoint

/**
 * Editor screen that owns the canvas and the crop view and routes events between them, the bottom
 * config fragments and the shared view models.
 */
@AndroidEntryPoint
class EditorFragment : Hilt_EditorFragment<FragmentEditorBinding>(FragmentEditorBinding::inflate) {
    /**
     * Activity-scoped, so any fragment in the same activity that asks for EditorVM this way gets
     * this same instance, and its events reach the observers below.
     */
    private val viewModel: EditorVM by activityViewModels()
    private val textConfigVM: TextConfigVM by activityViewModels()
    private val mosaicConfigVM: MosaicConfigVM by activityViewModels()
    private val spotlightConfigVM: SpotlightConfigVM by activityViewModels()
    private val drawConfigVM: DrawConfigVM by activityViewModels()
    private val featureFlagVM: FeatureFlagVM by activityViewModels()
    private val photoConfigVM: PhotoConfigVM by activityViewModels()
    private val argumentsVM: ArgumentsVM by activityViewModels()
    private val args: EditorFragmentArgs by navArgs()

    /**
     * Set after the first handleArgs, so a later onViewCreated on the same fragment instance does
     * not load the starting background again over the current edit.
     */
    private var handledArgs = false

    private val menuAdapter = EditorAdapter()

    override var retainView: Boolean = true

    /**
     * Menu and canvas wiring run before handleArgs, so the canvas callback and crop listener are
     * in place before any background is loaded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configEditorMenu()
        configEditorView()

        // Bound to this fragment's lifecycle, so every back press goes through onBackPress, and
        // the callback is dropped when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackPress()
        }

        showBannerAds()
        handleArgs()
    }

    /**
     * Only hides the ad container for pro accounts; nothing here loads ads for other accounts.
     */
    private fun showBannerAds() {
        if (viewModel.isProAccount()) {
            binding.flEditorAds.removeAllViews()
            binding.flEditorAds.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.editor_menu, menu)
    }

    /**
     * Returns true to mark the export item as consumed; the export dialog itself opens from the
     * onExportPhotoLiveData observer in subscribeVM.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_export -> {
                viewModel.exportPhotoClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A null URI, such as from a cancelled capture, is ignored; otherwise the captured image
     * replaces the whole canvas.
     */
    override fun onCameraImageResult(uri: Uri?) {
        uri?.let {
            newUriEdit(it)
        }
    }

    /**
     * Only picker results with RESULT_OK and one of the two request codes are handled, and only
     * the first selected URI is used. BACKGROUND replaces the canvas; PHOTO adds a thumbnail as a
     * movable entity and opens the photo tools.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((listOf(REQUEST_CODE_BACKGROUND, REQUEST_CODE_PHOTO).contains(requestCode))
            && resultCode == Activity.RESULT_OK
        ) {
            Matisse.obtainResult(data)?.firstOrNull()?.let { uri ->
                if (requestCode == REQUEST_CODE_BACKGROUND) {
                    newUriEdit(uri)
                } else {
                    // When no thumbnail can be made, nothing is added and the photo tools stay
                    // closed.
                    val bitmap = requireContext().getThumbnail(uri)
                    bitmap?.let {
                        addImageEntity(it)
                        showPhotoConfigFragment()
                    }
                }
            }
        }
    }

    /**
     * The picker returns a path string, which is turned into a URI before a thumbnail is made; a
     * null thumbnail adds nothing.
     */
    private fun showPhotoPicker() {
        PhotoPickerDialog.show(childFragmentManager) { path ->
            val bitmap = requireContext().getThumbnail(path.toUri())
            bitmap?.let {
                addImageEntity(it)
                showPhotoConfigFragment()
            }
        }
    }

    private fun configEditorMenu() {
        binding.rvMenu.apply {
            itemAnimator = null
            adapter = menuAdapter
        }

        menuAdapter.submitList(viewModel.getMenuList())

        // Each menu action opens a tool through a show helper, which sets the canvas mode first.
        // TEXT is the exception: it only asks for a string and adds it with the current text
        // config.
        menuAdapter.onItemTapInvoker = {
            when (it.action) {
                MenuAction.NEW -> showNewMenuDialog()
                MenuAction.DRAW -> showDrawConfigFragment()
                MenuAction.PHOTO -> {
                    showPhotoPicker()
                }

                MenuAction.CROP -> {
                    showCropFragment()
                }

                MenuAction.STICKER -> showStickerFragment()
                MenuAction.TEXT -> {
                    TextInputDialogFragment.show(childFragmentManager) {
                        binding.canvasView.addTextEntity(it, textConfigVM.textConfig)
                    }
                }

                MenuAction.MOSAIC -> showMosaicConfigFragment()
                MenuAction.SPOTLIGHT -> showSpotlightConfigFragment()
            }
        }
    }

    /**
     * Only one source is used, in this order: bgUri, then bgBitmapKey, then emptyEdit. If none is
     * set, the canvas is left as it is. The flag is set even when the keyed bitmap lookup returns
     * null.
     */
    private fun handleArgs() {
        if (handledArgs) return
        when {
            args.bgUri != null -> newUriEdit(args.bgUri!!.toUri())
            args.bgBitmapKey != null -> {
                val bitmap = argumentsVM.getArg<Bitmap>(args.bgBitmapKey!!)
                bitmap?.let { newBitmapEdit(it) }
            }

            args.emptyEdit -> newBlankEdit()
        }
        handledArgs = true
    }

    /**
     * Crop completion always goes through handleCropResult, so a finished crop becomes the new
     * background.
     */
    private fun configEditorView() {
        binding.canvasView.canvasViewCallback = CanvasViewCallback()
        binding.cropView.setOnCropImageCompleteListener { _, result ->
            handleCropResult(result)
        }
        binding.ivGlobalUndo.setOnClickListener {
            // The selected state stands in for enabled, so a tap while it is cleared does nothing.
            if (it.isSelected) {
                binding.canvasView.globalUndo()
            }
        }
        binding.ivGlobalRedo.setOnClickListener {
            if (it.isSelected) {
                binding.canvasView.globalRedo()
            }
        }
        // Runs after the callback is set, so the undo and redo buttons can get their starting
        // state through onGlobalUndoRedoStateUpdate.
        binding.canvasView.updateGlobalUndoRedoState()
    }

    /**
     * Closing an open bottom panel takes priority over leaving. If this fragment is not visible,
     * removeBottomFragment reports true, so the press is consumed without leaving the screen.
     */
    private fun onBackPress() {
        if (!removeBottomFragment()) {

            if (featureFlagVM.shouldShowConfirmDialog) {
                ExitConfirmationDialogFragment.show(childFragmentManager) {
                    findNavController().popBackStack()
                }
            } else {
                findNavController().popBackStack()
            }

        }
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun subscribeVM() {
        viewModel.itemAddedLiveData.observe(viewLifecycleOwner) { bitmap ->
            addImageEntity(bitmap)
        }

        // The order matters here. The canvas is shown again and the CropFragment panel is closed
        // first, which also resets the canvas mode to IDLE. Only then does an async crop start;
        // its result comes back through handleCropResult.
        viewModel.cropActionLiveData.observe(viewLifecycleOwner) { shouldCrop ->
            binding.lnCropView.visibility = View.INVISIBLE
            binding.canvasView.visibility = View.VISIBLE
            onBackPress()
            if (shouldCrop) {
                binding.cropView.getCroppedImageAsync()
            }
        }

        // Closing the sticker panel reuses the back path, so an open panel is removed rather than
        // leaving the editor.
        viewModel.onStickerCloseLiveData.observe(viewLifecycleOwner) {
            onBackPress()
        }

        viewModel.onExportPhotoLiveData.observe(viewLifecycleOwner) {
            showExportPhotoDialog()
        }

        // Config changes go straight to the canvas, and the fragment keeps no copy of them.
        textConfigVM.textConfigLiveData.observe(viewLifecycleOwner) {
            binding.canvasView.updateTextConfig(it)
        }

        textConfigVM.textTransform.observe(viewLifecycleOwner) { transform ->
            binding.canvasView.transformEntity(transform)
        }

        mosaicConfigVM.mosaicConfigLiveData.observe(viewLifecycleOwner) {
            binding.canvasView.updateMosaicConfig(it)
        }

        spotlightConfigVM.spotlightConfigLiveData.observe(viewLifecycleOwner) {
            binding.canvasView.updateSpotlightConfig(it)
        }

        // Each tool's undo and redo name their own mode, so they walk only that tool's stroke
        // history and not the global one.
        mosaicConfigVM.redoClicked.observe(viewLifecycleOwner) {
            binding.canvasView.redoDrawer(CanvasView.EditingMode.MOSAIC)
        }

        mosaicConfigVM.undoClicked.observe(viewLifecycleOwner) {
            binding.canvasView.undoDrawer(CanvasView.EditingMode.MOSAIC)
        }

        spotlightConfigVM.redoClicked.observe(viewLifecycleOwner) {
            binding.canvasView.redoDrawer(CanvasView.EditingMode.SPOTLIGHT)
        }

        spotlightConfigVM.undoClicked.observe(viewLifecycleOwner) {
            binding.canvasView.undoDrawer(CanvasView.EditingMode.SPOTLIGHT)
        }

        drawConfigVM.undoClicked.observe(viewLifecycleOwner) {
            binding.canvasView.undoDrawer(CanvasView.EditingMode.DRAW)
        }

        drawConfigVM.redoClicked.observe(viewLifecycleOwner) {
            binding.canvasView.redoDrawer(CanvasView.EditingMode.DRAW)
        }

        // Duplicate acts on whatever entity is currently selected on the canvas.
        drawConfigVM.duplicateClicked.observe(viewLifecycleOwner) {
            binding.canvasView.duplicateSelectedEntity()
        }

        drawConfigVM.entityTransform.observe(viewLifecycleOwner) {
            binding.canvasView.transformEntity(it)
        }

        photoConfigVM.flipHorizontalClicked.observe(viewLifecycleOwner) {
            binding.canvasView.flipEntityHorizontally()
        }
        photoConfigVM.flipVerticalClicked.observe(viewLifecycleOwner) {
            binding.canvasView.flipEntityVertically()
        }
        // With no selected entity bitmap, nothing opens. The cropped result replaces that entity's
        // bitmap.
        photoConfigVM.cropImageClicked.observe(viewLifecycleOwner) {
            val entityBitmap = binding.canvasView.getSelectedEntityBitmap() ?: return@observe
            PhotoCropDialogFragment.show(childFragmentManager, entityBitmap) {
                binding.canvasView.changeEntityBitmap(it)
            }
        }
        photoConfigVM.opacityChanged.observe(viewLifecycleOwner) {
            binding.canvasView.changeEntityOpacity(it)
        }

        // applyEntities must run before removeBottomFragment, because removing an
        // EditorBottomFragment calls discardEntities; applied entities are kept first and then
        // whatever is left is cleared.
        viewModel.onBottomDialogApplied.observe(viewLifecycleOwner) { applied ->
            if (applied) {
                binding.canvasView.applyEntities()
                removeBottomFragment()
            } else {
                binding.canvasView.discardEntities()
                removeBottomFragment()
            }
        }

        drawConfigVM.drawConfigLiveData.observe(viewLifecycleOwner) {
            binding.canvasView.updateDrawConfig(it)
        }

        // Converted by name, so the value's toString must match a CropShape constant such as
        // RECTANGLE or OVAL; any other name makes valueOf throw IllegalArgumentException.
        viewModel.cropShapeLiveData.observe(viewLifecycleOwner) { shape ->
            binding.cropView.cropShape =
                CropImageView.CropShape.valueOf(shape.toString())
        }

        // A pair such as (16, 9) locks the crop frame to 16:9, while null frees it to any ratio.
        viewModel.cropScaleLiveData.observe(viewLifecycleOwner) { scale ->
            if (scale != null) {
                binding.cropView.apply {
                    setFixedAspectRatio(true)
                    setAspectRatio(scale.first, scale.second)
                }
            } else {
                binding.cropView.apply {
                    setFixedAspectRatio(false)
                }
            }
        }

        // Turns are in degrees, with -90 counter-clockwise and 90 clockwise; other values do
        // nothing.
        viewModel.cropRotateLiveData.observe(viewLifecycleOwner) { rotate ->
            when (rotate) {
                RotateAction.LEFT_ROTATE -> binding.cropView.rotateImage(-90)
                RotateAction.RIGHT_ROTATE -> binding.cropView.rotateImage(90)
                RotateAction.FLIP_HORIZONTAL -> binding.cropView.flipImageHorizontally()
                RotateAction.FLIP_VERTICAL -> binding.cropView.flipImageVertically()
                else -> {}
            }
        }
    }

    /**
     * Opens the image picker; the picked image replaces the background in onActivityResult.
     */
    override fun onGalleryAvailableToOpen() {
        openGallery(REQUEST_CODE_BACKGROUND)
    }

    /**
     * Posted, so it runs later on the UI thread once the view is attached. The crop view then gets
     * the same background the canvas just made.
     */
    private fun newBlankEdit() {
        binding.canvasView.post {
            binding.canvasView.newBlankEdit()
            binding.cropView.setImageBitmap(binding.canvasView.backgroundBitmap)
        }
    }

    /**
     * Every new background ends here, and the crop view is kept in step with the canvas
     * background.
     */
    private fun newBitmapEdit(backgroundBitmap: Bitmap) {
        binding.canvasView.post {
            binding.canvasView.newBitmapEdit(bitmap = backgroundBitmap)
            binding.cropView.setImageBitmap(binding.canvasView.backgroundBitmap)
        }
    }

    /**
     * Glide decodes the image to fit within 1920 by 1920 while keeping the aspect ratio; for
     * example, 4000x3000 becomes 1920x1440. Memory and disk caching are off, so each call reads
     * the source again. onLoadCleared does nothing because the bitmap has already been handed to
     * the canvas.
     */
    private fun newUriEdit(uri: Uri) {
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .dontAnimate()
            .apply(
                RequestOptions().override(1920, 1920)
                    .fitCenter()
                    .disallowHardwareConfig()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // don't cache any version
            )
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    newBitmapEdit(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    /**
     * Swaps the canvas for the crop view and resets the crop controls to a free-ratio rectangle,
     * along with the view model's crop list.
     */
    private fun updateCropView() {
        binding.canvasView.visibility = View.INVISIBLE
        binding.lnCropView.visibility = View.VISIBLE
        viewModel.resetCropList()
        binding.cropView.resetCropRect()
        binding.cropView.setFixedAspectRatio(false)
        binding.cropView.cropShape = CropImageView.CropShape.RECTANGLE
    }

    /**
     * The canvas goes to IDLE before the dialog opens. PHOTO and CAMERA only request permissions
     * here, and what follows a grant is up to the requestPhotoPermissions launcher.
     */
    private fun showNewMenuDialog() {
        binding.canvasView.mode = CanvasView.EditingMode.IDLE
        NewMenuDialogFragment.show(childFragmentManager) {
            when (it.tag) {
                MenuTag.EMPTY -> newBlankEdit()
                MenuTag.WEB -> {
                    findNavController().navigate(EditorFragmentDirections.actionGlobalWebCaptureFragment())
                }

                MenuTag.MAP -> {
                    findNavController().navigate(EditorFragmentDirections.actionGlobalMapsFragment())
                }

                MenuTag.PHOTO -> {
                    // Android 13 and later use READ_MEDIA_IMAGES; older versions ask for the
                    // storage permissions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestPhotoPermissions.launch(
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                        )
                    } else {
                        requestPhotoPermissions.launch(
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        )
                    }
                }

                MenuTag.COLLAGE -> {
                    findNavController().navigate(EditorFragmentDirections.actionGlobalSelectPhotoFragment())
                }

                MenuTag.CAMERA -> {
                    requestPhotoPermissions.launch(
                        arrayOf(Manifest.permission.CAMERA)
                    )
                }
            }
        }
    }

    /**
     * A null exportBitmap does nothing. The bitmap is stored in argumentsVM and only its key goes
     * through navigation. Any exception is logged and the user stays on the editor.
     */
    private fun gotoSaveAndShare() {
        binding.canvasView.getExportBitmap()?.let { bitmap ->
            try {
                val key = argumentsVM.putArg(SaveAndShareFragment::class, "exported_bitmap", bitmap)
                findNavController().navigate(EditorFragmentDirections.actionEditorToSaveAndShare(key))
            } catch (e: Exception) {
                Log.d("tag", "error")
            }

        }
    }

    /**
     * The feature flag decides whether the user confirms in a dialog before going to save and
     * share.
     */
    private fun showExportPhotoDialog() {
        if (featureFlagVM.shouldShowSaveDialog) {
            ExportPhotoDialogFragment.show(childFragmentManager) {
                gotoSaveAndShare()
            }
        } else {
            gotoSaveAndShare()
        }
    }

    /**
     * If a panel of the same class is already shown, it gets the new arguments instead of being
     * replaced. Otherwise the container is shown, the action bar is hidden and the replace is
     * committed asynchronously.
     */
    private fun showBottomFragment(fragment: Fragment) {
        if (isBottomFragmentShowing(fragment)) {
            return
        }

        if (!binding.flBottom.isVisible) {
            binding.flBottom.visibility = View.VISIBLE
        }
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        childFragmentManager.beginTransaction().replace(R.id.fl_bottom, fragment).commit()
    }

    /**
     * Matching is by class, not instance. For example, selecting a second text entity passes its
     * config to the open TextConfigFragment through updateNewArguments.
     */
    private fun isBottomFragmentShowing(fragment: Fragment): Boolean {
        val currentFragment = childFragmentManager.findFragmentById(R.id.fl_bottom)
        if (currentFragment?.javaClass == fragment.javaClass) {
            if (currentFragment is EditorBottomFragment) {
                currentFragment.updateNewArguments(fragment.arguments)
            }
            return true
        }
        return false
    }

    /**
     * Returns true when a panel was removed or this fragment is not visible, and false when the
     * container was empty. commitNow removes the panel before the canvas reset, and only an
     * EditorBottomFragment discards entities, returns the canvas to IDLE and shows the action bar
     * again.
     */
    private fun removeBottomFragment(): Boolean {
        if (!isVisible) return true
        var isFragmentRemoved = true
        val fragment = childFragmentManager.findFragmentById(R.id.fl_bottom)
        if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commitNow()
            // Leaving the crop panel brings the canvas back in place of the crop view.
            binding.lnCropView.visibility = View.INVISIBLE
            binding.canvasView.visibility = View.VISIBLE
            if (fragment is EditorBottomFragment) {
                binding.canvasView.discardEntities()
                binding.canvasView.mode = CanvasView.EditingMode.IDLE
                (activity as? AppCompatActivity)?.supportActionBar?.show()
            }
        } else {
            isFragmentRemoved = false
        }

        // The container is hidden whenever this fragment is visible, even if it was already empty.
        if (binding.flBottom.isVisible) {
            binding.flBottom.visibility = View.GONE
        }

        return isFragmentRemoved
    }

    /**
     * Each show helper sets the canvas mode before the panel appears, so the canvas is already in
     * that tool's mode when the panel opens.
     */
    private fun showStickerFragment() {
        binding.canvasView.mode = CanvasView.EditingMode.STICKER
        showBottomFragment(StickerFragment())
    }

    /**
     * The crop view gets the flattened exportBitmap, so the crop covers everything drawn so far.
     * updateCropView runs after the panel is shown and resets the crop controls.
     */
    private fun showCropFragment() {
        binding.cropView.setImageBitmap(binding.canvasView.getExportBitmap())
        binding.canvasView.mode = CanvasView.EditingMode.CROP
        showBottomFragment(CropFragment())
        updateCropView()
    }

    private fun showDrawConfigFragment() {
        binding.canvasView.mode = CanvasView.EditingMode.DRAW
        showBottomFragment(DrawConfigFragment())
    }

    /**
     * The panel starts from the given entity's text config.
     */
    private fun showTextConfigFragment(initConfig: TextConfig) {
        binding.canvasView.mode = CanvasView.EditingMode.TEXT
        showBottomFragment(TextConfigFragment.newInstance(initConfig))
    }

    private fun showMosaicConfigFragment() {
        binding.canvasView.mode = CanvasView.EditingMode.MOSAIC
        showBottomFragment(MosaicConfigFragment())
    }

    private fun showSpotlightConfigFragment() {
        binding.canvasView.mode = CanvasView.EditingMode.SPOTLIGHT
        showBottomFragment(SpotlightConfigFragment())
    }

    private fun showPhotoConfigFragment() {
        binding.canvasView.mode = CanvasView.EditingMode.PHOTO
        showBottomFragment(PhotoConfigFragment())
    }

    private fun addImageEntity(bitmap: Bitmap) {
        binding.canvasView.addImageEntity(bitmap)
    }

    /**
     * The crop view's current shape is applied to the cropped bitmap through CropUtils before it
     * becomes the new background. A null shape or bitmap does nothing, and an error shows a toast
     * with its message.
     */
    private fun handleCropResult(result: CropImageView.CropResult) {
        if (result.error == null) {
            binding.cropView.cropShape?.let {
                (result.bitmap)?.let { bitmap ->
                    CropUtils.getCropBitmap(bitmap, it)
                }?.let {
                    newBitmapEdit(it)
                }
            }
        } else {
            Toast.makeText(
                activity,
                "Image crop failed: " + result.error?.message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Releases the canvas; any exception is printed and super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            binding.canvasView.release()
        } catch (e: Exception) {
            print("Exception Editor Fragment " + e.localizedMessage)
        }
        super.onDestroy()
    }

    /**
     * Turns canvas events into view model updates and fragment UI changes.
     */
    private inner class CanvasViewCallback : CanvasView.CanvasViewCallback {
        /**
         * Any touch on the canvas closes the adjust menus of the text, mosaic, draw and spotlight
         * tools.
         */
        override fun onAnyTouchPerformed() {
            textConfigVM.hideAdjustMenuUI()
            mosaicConfigVM.hideAdjustMenuUI()
            drawConfigVM.hideAdjustMenuUI()
            spotlightConfigVM.hideAdjustMenuUI()
        }

        /**
         * Selecting a TextEntity opens the text panel with that entity's config. The tune tool is
         * enabled for any selection and disabled when the selection is null.
         */
        override fun onSelectedEntityChanged(entity: Entity?) {
            if (entity is TextEntity) {
                showTextConfigFragment(entity.textConfig)
            }

            drawConfigVM.toggleTuneTool(entity != null)
        }

        /**
         * Only text entities react to a double tap: the input dialog opens prefilled with the
         * entity's current text.
         */
        override fun onEntityDoubleTapped(entity: Entity) {
            if (entity is TextEntity) {
                val initText = entity.text
                TextInputDialogFragment.show(this@EditorFragment.childFragmentManager, initText) {
                    binding.canvasView.updateText(it)
                }
            }
        }

        /**
         * The panel closes only once the canvas has no entities left in editing.
         */
        override fun onEntityDeleted(entity: Entity) {
            if (!binding.canvasView.hasAnyInEditingEntitiesLeft()) {
                removeBottomFragment()
            }
        }

        override fun onGlobalUndoRedoStateUpdate(canUndo: Boolean, canRedo: Boolean) {
            binding.ivGlobalRedo.setSelectix(canRedo, SelectixEffect.ALPHA)
            binding.ivGlobalUndo.setSelectix(canUndo, SelectixEffect.ALPHA)
        }

        /**
         * MOSAIC and SPOTLIGHT have their own view models; DRAW and every other mode report to
         * drawConfigVM.
         */
        override fun onDrawUndoRedoUpdate(
            mode: CanvasView.EditingMode,
            canUndo: Boolean,
            canRedo: Boolean
        ) {
            when (mode) {
                CanvasView.EditingMode.MOSAIC -> {
                    this@EditorFragment.mosaicConfigVM.updateUndoRedoState(canUndo, canRedo)
                }

                CanvasView.EditingMode.SPOTLIGHT -> {
                    this@EditorFragment.spotlightConfigVM.updateUndoRedoState(canUndo, canRedo)
                }

                else -> this@EditorFragment.drawConfigVM.updateUndoRedoState(canUndo, canRedo)
            }
        }

        /**
         * The global undo and redo row is shown only in IDLE, so it hides while any tool is
         * active.
         */
        override fun onEditingModeChanged(mode: CanvasView.EditingMode) {
            binding.llGlobalUndoRedo.isVisible = mode == CanvasView.EditingMode.IDLE
        }
    }

    /**
     * Request codes that tell the two picker launches apart in onActivityResult.
     */
    companion object {
        const val REQUEST_CODE_BACKGROUND = 222
        const val REQUEST_CODE_PHOTO = 333
    }
}
