/*
 * Shows an exported image and lets the user save it, reopen it in the editor or send it to other
 * apps. On start it takes the bitmap that ArgumentsVM holds under the navigation key. It writes
 * that bitmap either to the gallery path, filling savedImageUri, or to a temporary file, filling
 * tmpImageUri. Every share action prefers savedImageUri and falls back to tmpImageUri. Tapping
 * Save while only a temporary file exists runs the gallery compression afterwards. When the view
 * is destroyed, the temporary file is deleted and this fragment's stored arguments are cleared.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.export

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentShareAndShareBinding
import com.midelia.capture.screenshot.domain.models.ShareOpt
import com.midelia.capture.screenshot.domain.models.ShareableApp
import com.midelia.capture.screenshot.ui.base.ArgumentsVM
import com.midelia.capture.screenshot.ui.base.BaseFragment
import com.midelia.capture.screenshot.ui.base.FeatureFlagVM
import com.midelia.capture.screenshot.utils.compressBitmap
import com.midelia.capture.screenshot.utils.compressBitmapToTmp
import com.midelia.capture.screenshot.utils.shareImage
import com.midelia.capture.screenshot.utils.shareImageToApp
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SaveAndShareFragment :
    Hilt_SaveAndShareFragment<FragmentShareAndShareBinding>(FragmentShareAndShareBinding::inflate) {

    /**
     * Activity-scoped, so the export settings (image params, file prefix, save path, gallery flag)
     * are the same ones the screens before this one set.
     */
    private val exportPhotoVM: ExportPhotoVM by activityViewModels()
    private val featureFlagVM: FeatureFlagVM by activityViewModels()
    /**
     * Holds the share options; after a successful gallery save its list is swapped for one whose
     * Save entry shows the saved state.
     */
    private val shareOptAdapter = ShareOptAdapter()
    private val argumentsVM: ArgumentsVM by activityViewModels()
    private val args: SaveAndShareFragmentArgs by navArgs()
    /**
     * At most one of these is normally filled first: savedImageUri by doCompressImage, tmpImageUri
     * by doCompressTmpImage. The share code reads savedImageUri ?: tmpImageUri, so a gallery copy
     * always wins once it exists.
     */
    private var savedImageUri: Uri? = null
    private var tmpImageUri: Uri? = null
    private var saveJob: Job? = null
    override var retainView: Boolean = true

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_save_share_dialog, menu)
    }

    /**
     * Only the home action navigates; it pops back to homeScreenFragment and keeps that
     * destination. Every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_home) {
            findNavController().popBackStack(R.id.homeScreenFragment, false)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // request for compression
        lifecycleScope.launch {
            // The bitmap is handed over through ArgumentsVM under args.bitmapKey rather than in
            // the navigation bundle. If nothing is stored under that key, no compression runs and
            // the view keeps its initial state.
            val bitmap = argumentsVM.getArg<Bitmap>(args.bitmapKey)
            if (null != bitmap) {
                // In gallery mode, doCompressImage manages the views itself and later loads the
                // image from the saved URI. In temporary mode the preview is drawn straight from
                // the in-memory bitmap.
                if (exportPhotoVM.getShouldSaveToGallery()) {
                    doCompressImage(bitmap)
                } else {
                    doCompressTmpImage(bitmap)
                    // This runs only after doCompressTmpImage returns, because that suspend call
                    // is awaited first. The preview is requested at a 2000 by 2000 target size,
                    // not at full resolution.
                    Glide.with(requireContext())
                        .load(bitmap)
                        .override(2000, 2000)
                        .into(binding.ivResultImage)
                }
            }
        }

        // preview image
        binding.ivResultImage.setOnClickListener {
            // Before either compression has produced a URI, taps on the preview do nothing.
            val shareUri = savedImageUri ?: tmpImageUri

            if (null != shareUri) {
                PhotoViewDialogFragment.show(childFragmentManager, shareUri)
            }
        }
        configShareOpts()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so the ad container is emptied and hidden as soon as the
        // account is pro, even if it became pro while this screen was in the background.
        if (exportPhotoVM.isProAccount) {
            binding.flShareAds.removeAllViews()
            binding.flShareAds.visibility = View.GONE
        }
    }

    /**
     * The full static list is shown first; doCompressImage replaces it after a successful save.
     */
    private fun configShareOpts() {
        binding.rvShareOpts.setHasFixedSize(true)
        binding.rvShareOpts.adapter = shareOptAdapter
        shareOptAdapter.submitList(shareOpts)
        shareOptAdapter.onItemTapInvoker = { shareOpt ->
            // the save opt selected when the compression is not done
            if (shareOpt.tag == ShareOpt.Tag.SAVE) {
                // A temporary file with no gallery copy means the user is asking for a real save
                // now. The bitmap is fetched again, which works only if it was not cleared
                // earlier. If a gallery copy already exists, the toast repeats its location; if
                // neither URI exists, showSaveToast does nothing.
                if (savedImageUri == null && tmpImageUri != null && saveJob?.isActive != true) {
                    saveJob = lifecycleScope.launch {
                        val bitmap = argumentsVM.getArg<Bitmap>(args.bitmapKey)
                        bitmap?.run {
                            doCompressImage(this)
                        }
                    }
                } else {
                    showSaveToast(savedImageUri)
                }
            }
            // The Save tag also reaches this point, but its branch below is empty because the Save
            // work was already started above.
            val shareUri = savedImageUri ?: tmpImageUri
            if (null != shareUri) {
                when (shareOpt.tag) {
                    ShareOpt.Tag.SHARE -> {
                        shareImage(requireContext(), shareUri.toString())
                    }

                    ShareOpt.Tag.SAVE -> {}
                    ShareOpt.Tag.EDIT -> {
                        // The existing editor entry is popped (inclusive) before navigating, so
                        // the editor opened with the exported image's URI string replaces it
                        // instead of stacking a second one.
                        findNavController().popBackStack(R.id.editorFragment, inclusive = true)
                        findNavController().navigate(
                            SaveAndShareFragmentDirections.actionGlobalEditorFragment(
                                shareUri.toString()
                            )
                        )
                    }

                    ShareOpt.Tag.FACEBOOK -> {
                        requireContext().shareImageToApp(
                            ShareableApp.FACEBOOK,
                            shareUri
                        )
                    }

                    ShareOpt.Tag.INSTAGRAM -> {
                        requireContext().shareImageToApp(
                            ShareableApp.INSTAGRAM,
                            shareUri
                        )
                    }

                    ShareOpt.Tag.MESSENGER -> {
                        requireContext().shareImageToApp(
                            ShareableApp.MESSENGER,
                            shareUri
                        )
                    }

                    ShareOpt.Tag.TELEGRAM -> {
                        requireContext().shareImageToApp(
                            ShareableApp.TELEGRAM,
                            shareUri
                        )
                    }

                    ShareOpt.Tag.WECHAT -> {
                        requireContext().shareImageToApp(
                            ShareableApp.WECHAT,
                            shareUri
                        )
                    }

                    ShareOpt.Tag.WHATSAPP -> {
                        requireContext().shareImageToApp(
                            ShareableApp.WHATSAPP,
                            shareUri
                        )
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap to a temporary file on the IO dispatcher, without creating a folder. Any
     * exception is shown in a dialog on the main thread, and tmpImageUri then stays null.
     */
    private suspend fun doCompressTmpImage(bitmap: Bitmap) {
        withContext(Dispatchers.IO) {
            val compressedImageParam = exportPhotoVM.savedExportImageParam
            val saveFilePrefixName = exportPhotoVM.getPrefixFileName()
            val outPath = exportPhotoVM.savedPath
            var savedUri: Uri? = null
            try {
                savedUri = requireContext().compressBitmapToTmp(
                    bitmap = bitmap,
                    exportImageParam = compressedImageParam,
                    prefixFileName = saveFilePrefixName,
                    shouldCreateFolder = false
                )

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(e.localizedMessage)
                        .show()
                }
            }
            // Assigned after the try block, so a failure stores null rather than leaving an older
            // value in place.
            tmpImageUri = savedUri
        }
        // Back on the caller's dispatcher after withContext. The image views are shown whether or
        // not the write succeeded, because the preview comes from the bitmap itself.
        binding.pbLoading.visibility = View.GONE
        binding.tvFail.visibility = View.GONE
        binding.ivResultImage.visibility = View.VISIBLE
        binding.ivZoom.visibility = View.VISIBLE
    }

    /**
     * The loading indicator is shown before the IO work starts, and the image and zoom icon are
     * hidden until a saved URI exists.
     */
    private suspend fun doCompressImage(bitmap: Bitmap) {
        binding.ivResultImage.visibility = View.GONE
        binding.ivZoom.visibility = View.GONE
        binding.tvFail.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE
        withContext(Dispatchers.IO) {
            val compressedImageParam = exportPhotoVM.savedExportImageParam
            val saveFilePrefixName = exportPhotoVM.getPrefixFileName()
            val outPath = exportPhotoVM.savedPath
            var savedUri: Uri? = null
            try {
                // The stored bitmap is cleared only after compressBitmap returns. A failed save
                // therefore leaves it available for another Save tap.
                savedUri = requireContext().compressBitmap(
                    bitmap = bitmap,
                    exportImageParam = compressedImageParam,
                    savePath = outPath,
                    prefixFileName = saveFilePrefixName,
                )

                // having a savedImageUri means that we can clear the bitmap
                argumentsVM.clearArg(args.bitmapKey)
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    binding.tvFail.visibility = View.VISIBLE
                    binding.pbLoading.visibility = View.GONE
                    binding.ivResultImage.visibility = View.GONE
                    binding.ivZoom.visibility = View.GONE
                    AlertDialog.Builder(requireContext())
                        .setMessage(e.localizedMessage)
                        .show()
                }
            }
            // Only IOException is caught here; in that case savedUri is still null, so the success
            // block below is skipped and the failure text stays visible.
            savedImageUri = savedUri
        }
        binding.pbLoading.visibility = View.GONE
        // Everything in this block depends on a successful save: the full-resolution reload, the
        // updated options, the location toast and the review prompt.
        savedImageUri?.let { imageUri ->
            binding.tvFail.visibility = View.GONE
            binding.ivResultImage.visibility = View.VISIBLE
            binding.ivZoom.visibility = View.VISIBLE
            // display image optimally to fit on the screen
            loadZoomableImage(imageUri)

            // disable save share opt and submit the list
            fun List<ShareOpt>.disableSaveOpt(): List<ShareOpt> {
                // The Save entry is removed and a saved-state Save entry is put at index 0. For
                // example, the 9 static options become 8 after filtering and 9 again, with the
                // saved-state entry first. Save was first in the static list, so the order is
                // kept.
                return filter { it.tag != ShareOpt.Tag.SAVE }.toMutableList().apply {
                    add(
                        index = 0,
                        element = ShareOpt(
                            tag = ShareOpt.Tag.SAVE,
                            iconRes = R.drawable.ic_saved,
                            stringRes = R.string.share_opt_saved
                        )
                    )
                }
            }
            // The static shareOpts list is left unchanged; the adapter receives a new list.
            shareOptAdapter.submitList(shareOpts.disableSaveOpt())

            // show toast of saved location
            showSaveToast(savedImageUri)

            // show in-app review
            if (featureFlagVM.shouldShowInAppReview) {
                requestAndLaunchReviewFlow()
            }
        }
    }

    /**
     * Loads the saved file at its original size so it can be zoomed in detail. If Glide reports a
     * load failure, or an OutOfMemoryError is thrown while the request is being set up, it falls
     * back to the 2000 by 2000 load.
     */
    private fun loadZoomableImage(uri: Uri) {
        try {
            Glide.with(this)
                .asBitmap()
                .load(uri)
                .dontTransform()
                .override(Target.SIZE_ORIGINAL)
                .into(object : CustomTarget<Bitmap>() {
                    // The decoded bitmap is set directly on the ImageView, because a CustomTarget
                    // does not bind the view itself.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        binding.ivResultImage.setImageBitmap(resource)
                    }

                    // Load failures, such as running out of memory at full size, arrive here
                    // asynchronously rather than through the catch block below.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Fallback: Load downsampled image
                        loadDownsampledImage(uri)
                    }

                    // The bitmap set on the view is not removed when Glide clears this target.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } catch (e: OutOfMemoryError) {
            // Fallback: Load downsampled image
            loadDownsampledImage(uri)
        }
    }

    /**
     * Same request at a 2000 by 2000 target size; it has no failure handler, so if this load also
     * fails the view keeps whatever it already showed.
     */
    private fun loadDownsampledImage(uri: Uri) {
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .override(2000, 2000)
            .dontTransform()
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.ivResultImage.setImageBitmap(resource)

                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Only the temporary file is removed; a gallery copy in savedImageUri is kept. The file is the
     * one named by the FileProvider URI's last segment in the cache images folder, and the media
     * scan afterwards tells MediaStore the file is gone, with an empty callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // delete the temporary image
        tmpImageUri?.let {
            val file = File(File(requireContext().cacheDir, "images"), it.lastPathSegment!!)
            file.delete()
            MediaScannerConnection.scanFile(
                requireContext(),
                arrayOf(file.absolutePath),
                null
            ) { path, uri -> }
        }
        // Clears every argument this fragment class stored in the activity-scoped ArgumentsVM,
        // including any bitmap that was never saved.
        argumentsVM.clearArgs(this::class)
    }

    /**
     * A null URI shows nothing, so callers can pass savedImageUri without checking it first.
     */
    private fun showSaveToast(uri: Uri?) {
        uri?.let {
            Toast.makeText(
                requireContext(),
                "Image saved at $it",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Created on first use, which happens after a successful save, so requireContext() runs while
     * the fragment is attached.
     */
    private val reviewManager by lazy {
        ReviewManagerFactory.create(requireContext())
    }

    /**
     * Asks Play for review info and, if that succeeds and the fragment still has an activity,
     * launches the review flow. If the request fails, the flag stays set and the prompt is tried
     * again after a later save.
     */
    private fun requestAndLaunchReviewFlow() {
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                activity?.let {
                    val flow = reviewManager.launchReviewFlow(it, reviewInfo)
                    flow.addOnCompleteListener {
                        // Set when the launch task completes, whether it succeeded or not, so this
                        // FeatureFlagVM does not prompt again.
                        featureFlagVM.shouldShowInAppReview = false
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The default option order. Save must stay first, because disableSaveOpt puts its
         * replacement at index 0.
         */
        private val shareOpts: List<ShareOpt> = listOf(
            ShareOpt(
                tag = ShareOpt.Tag.SAVE,
                iconRes = R.drawable.ic_save,
                stringRes = R.string.share_opt_save
            ),
            ShareOpt(
                tag = ShareOpt.Tag.EDIT,
                iconRes = R.drawable.edit,
                stringRes = R.string.edit
            ),
            ShareOpt(
                tag = ShareOpt.Tag.SHARE,
                iconRes = R.drawable.ic_share,
                stringRes = R.string.share_opt_share
            ),
            ShareOpt(
                tag = ShareOpt.Tag.FACEBOOK,
                iconRes = R.drawable.ic_share_facebook,
                stringRes = R.string.share_opt_facebook
            ),
            ShareOpt(
                tag = ShareOpt.Tag.INSTAGRAM,
                iconRes = R.drawable.ic_share_instagram,
                stringRes = R.string.share_opt_instagram
            ),
            ShareOpt(
                tag = ShareOpt.Tag.MESSENGER,
                iconRes = R.drawable.ic_share_messenger,
                stringRes = R.string.share_opt_messenger
            ),
            ShareOpt(
                tag = ShareOpt.Tag.TELEGRAM,
                iconRes = R.drawable.ic_share_telegram,
                stringRes = R.string.share_opt_telegram
            ),
            ShareOpt(
                tag = ShareOpt.Tag.WHATSAPP,
                iconRes = R.drawable.ic_share_whatsapp,
                stringRes = R.string.share_opt_whatsapp
            ),
            ShareOpt(
                tag = ShareOpt.Tag.WECHAT,
                iconRes = R.drawable.ic_share_wechat,
                stringRes = R.string.share_opt_wechat
            )
        )
    }

}
