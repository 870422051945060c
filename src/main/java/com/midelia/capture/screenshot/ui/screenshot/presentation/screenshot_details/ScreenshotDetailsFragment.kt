/*
 * Shows the screenshots from the activity-shared view model in a swipeable pager, starting on the
 * one whose path arrived in the navigation arguments. Tapping an image shows or hides the top and
 * bottom action bars. Edit, share and delete act on the current page, triggered either by adapter
 * callbacks or by the bar buttons. Deletion runs through deletePhoto, which either deletes
 * directly or, on a SecurityException, asks the user through the intent sender launcher registered
 * in onViewCreated; that launcher's result then retries the delete or navigates back. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation.screenshot_details

import android.app.Activity
import android.app.RecoverableSecurityException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentScreenshotDetailsBinding
import com.midelia.capture.screenshot.ui.screenshot.data.models.Screenshot
import com.midelia.capture.screenshot.ui.screenshot.presentation.ScreenshotUIState
import com.midelia.capture.screenshot.ui.screenshot.presentation.ScreenshotsViewmodel
import com.midelia.capture.screenshot.utils.showAlert
import com.midelia.capture.screenshot.utils.shareImage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class ScreenshotDetailsFragment : Fragment() {
    private var _binding: FragmentScreenshotDetailsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the bar visibility flag outlives this view and is reapplied in
     * onViewCreated.
     */
    private val viewModel by activityViewModels<ScreenshotsViewmodel>()
    /**
     * Lazy, so requireContext runs only on first use in setRecyclerView, after the fragment is
     * attached.
     */
    private val screenshotDetailsAdapter by lazy {
        ScreenshotDetailsAdapter(
            requireContext(),
            ::onScreenshotClicked,
            ::onDeleteClicked,
            ::onShareClicked,
            ::onEditClicked,
            ::onZoomChanged
        )
    }
    private val args by navArgs<ScreenshotDetailsFragmentArgs>()

    /**
     * Set once the pager has been opened at the path from the arguments; later views of this
     * fragment open at passedIndex instead.
     */
    private var isOpened = false

    private fun onScreenshotClicked() {
        binding.apply {
            // The flag is kept in the view model rather than in the views, so it can be reapplied
            // after the view is recreated.
            viewModel.isActionLayoutVisible = !viewModel.isActionLayoutVisible
            toggleActionLayoutVisibility()
        }
    }

    /**
     * Both bars always share one visibility state, taken from the view model flag.
     */
    private fun toggleActionLayoutVisibility() {
        if (viewModel.isActionLayoutVisible) {
            binding.actionLayoutTop.visibility = View.VISIBLE
            binding.actionLayout.visibility = View.VISIBLE
        } else {
            binding.actionLayoutTop.visibility = View.GONE
            binding.actionLayout.visibility = View.GONE
        }
    }

    /**
     * Only the positive button deletes; the path is parsed as a Uri, and the screen is left once
     * deletePhoto reports back.
     */
    private fun onDeleteClicked(filePath: String) {
        requireContext().showAlert(
            title = getString(R.string.delete_confirmation_title),
            message = getString(R.string.delete_confirmation_message),
            isYesNo = true,
            positiveButtonText = getString(R.string.all_ok),
            negativeButtonText = getString(R.string.cancel),
            positiveCallback = {
                viewLifecycleOwner.lifecycleScope.launch {
                    deletePhoto(Uri.parse(filePath)) {
                        findNavController().navigateUp()
                    }
                }
            })
    }

    private fun onShareClicked(filePath: String) {
        shareImage(requireContext(), filePath)
    }

    /**
     * Stores the page index in the shared view model before navigating, and passes only the path
     * to the editor.
     */
    private fun onEditClicked(filePath: String, index: Int) {
        viewModel.passedIndex = index
        findNavController().navigate(
            ScreenshotDetailsFragmentDirections.actionGlobalEditorFragment(filePath)
        )
    }

    private fun onZoomChanged(isZoomed: Boolean) {
        // Swiping is turned off while an image is zoomed, so panning the image doesn't turn the
        // page.
        binding.rvScreenshotDetails.isUserInputEnabled = !isZoomed
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScreenshotDetailsBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        setRecyclerView()
        toggleActionLayoutVisibility()
        setListeners()

        deleteIntentSenderLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(R.string.screenshots_deleted),
                    Toast.LENGTH_SHORT
                ).show()
                // On Android 10 the permission grant only allows the delete; it has to be retried
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    // deleteUris is set only in the Android 10 branch of deletePhoto's catch; if
                    // it is null, the launch returns without navigating.
                    viewLifecycleOwner.lifecycleScope.launch {
                        deletePhoto(deleteUris ?: return@launch) {
                            findNavController().navigateUp()
                        }
                    }
                } else {
                    // On other versions the user's consent completes the deletion, so only
                    // navigation remains.
                    findNavController().navigateUp()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(R.string.screenshots_couldnt_be_deleted),
                    Toast.LENGTH_SHORT
                ).show()
                // A refused or failed request still leaves the screen.
                findNavController().navigateUp()
            }
        }
    }

    lateinit var deleteIntentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Holds the Uri awaiting user consent, so the Android 10 retry can delete it.
     */
    private var deleteUris: Uri? = null
    /**
     * Runs the callback on a direct success and also on every failure path where no consent dialog
     * is shown, so callers always navigate. When a consent dialog is launched, the callback is not
     * called here and the launcher result decides what happens next.
     */
    suspend fun deletePhoto(photoUri: Uri, callback: (() -> Unit)? = null) {
        withContext(Dispatchers.Main) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Below Android 10 the Uri's path is treated as a file path; for a plain path
                    // such as /sdcard/a.png, Uri.parse keeps it unchanged.
                    val file = File(photoUri.path!!)
                    if (file.exists() && file.delete()) {
                        callback?.invoke()
                    } else {
                        // Thrown only to reach the generic catch below, which still runs the
                        // callback.
                        throw java.lang.Exception(getString(R.string.file_deletion_failed))
                    }
                } else {
                    // The number of deleted rows is ignored, so the callback runs even when
                    // nothing was removed.
                    requireActivity().contentResolver.delete(photoUri, null, null)
                    callback?.invoke()
                }
            } catch (e: SecurityException) {
                // Ask the user for permission to delete a file the app doesn't own
                val intentSender = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        MediaStore.createDeleteRequest(
                            requireActivity().contentResolver,
                            listOf(photoUri)
                        ).intentSender
                    }

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                        deleteUris = photoUri
                        // A SecurityException that is not recoverable yields a null sender, which
                        // leads to the callback path.
                        val recoverableSecurityException = e as? RecoverableSecurityException
                        recoverableSecurityException?.userAction?.actionIntent?.intentSender
                    }

                    else -> {
                        null
                    }
                }
                // With no sender the callback runs at once; otherwise navigation waits for the
                // launcher result.
                intentSender?.let { sender ->
                    deleteIntentSenderLauncher.launch(
                        IntentSenderRequest.Builder(sender).build()
                    )
                } ?: run {
                    callback?.invoke()
                }
            } catch (e: Exception) {
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(R.string.screenshots_couldnt_be_deleted),
                    Toast.LENGTH_SHORT
                ).show()
                callback?.invoke()
            }
        }
    }


    private fun observeData() {
        // Tied to the view's lifecycle, so each view has one collector and none outlives it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.imagesUIState.collectLatest {
                // Loading and Error states change nothing, so the last list shown stays on screen.
                when (it) {
                    is ScreenshotUIState.Loading -> {}

                    is ScreenshotUIState.Error -> {}

                    is ScreenshotUIState.Success -> {
                        bindData(it.data)
                    }
                }

            }

        }
    }

    private fun bindData(data: List<Screenshot>) {
        if (_binding == null) return

        screenshotDetailsAdapter.submitList(data)
        // Back from the editor, the pager returns to the page that was edited.
        if (isOpened) {
            scrollToPos(viewModel.passedIndex.coerceIn(0, maxOf(0, data.size - 1)))
            return
        }
        isOpened = true
        // For paths [a, b, c] and an argument of b, the pager opens at index 1; if the path is
        // missing, indexOfFirst returns -1 and the pager falls back to 0.
        data.indexOfFirst {
            it.filePath == args.filePath
        }.let {
            scrollToPos(if (it == -1) 0 else it)
        }
    }

    private fun scrollToPos(position: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits 100 ms before jumping without animation; because the launch is tied to the
            // view lifecycle, it is cancelled if the view is destroyed first.
            delay(100)
            binding.rvScreenshotDetails.setCurrentItem(position, false)
        }
    }

    private fun setRecyclerView() {
        binding.rvScreenshotDetails.adapter = screenshotDetailsAdapter
    }

    private fun setListeners() {
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.editIcon.setOnClickListener {
            // The bar buttons resolve the file from the pager's current index in the adapter's
            // current list, as the adapter callbacks do.
            onEditClicked(
                screenshotDetailsAdapter.currentList[binding.rvScreenshotDetails.currentItem].filePath,
                binding.rvScreenshotDetails.currentItem
            )
        }

        binding.shareIcon.setOnClickListener {
            onShareClicked(screenshotDetailsAdapter.currentList[binding.rvScreenshotDetails.currentItem].filePath)
        }

        binding.deleteButton.setOnClickListener {
            onDeleteClicked(screenshotDetailsAdapter.currentList[binding.rvScreenshotDetails.currentItem].filePath)
        }
        binding.rvScreenshotDetails.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // An empty list, for example after the last screenshot is gone, closes the screen
                // instead of indexing into it.
                if (screenshotDetailsAdapter.currentList.isEmpty()) {
                    findNavController().navigateUp()
                    return
                }
                binding.tvFileName.text =
                    screenshotDetailsAdapter.currentList[position].fileName
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference; any later binding access throws until the next onCreateView.
        _binding = null
    }

}
