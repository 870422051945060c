/*
 * Acts as a hub screen whose tiles either request photo-read permissions or go to the web capture,
 * photo selection and maps destinations. The requestPhotoPermissions launcher comes from
 * BaseMediaFragment, and onGalleryAvailableToOpen overrides a hook of that base class to open
 * single-photo selection. When the navigation arguments say the screen was opened from a
 * notification to pick a photo, the permission request starts by itself, once per view model.
 * onActivityResult handles the image picker's result by passing the first chosen uri to the
 * editor.
 */
package com.midelia.capture.screenshot.ui.edit.presentation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.midelia.capture.screenshot.databinding.FragmentEditScreenBinding
import com.midelia.capture.screenshot.ui.base.BaseMediaFragment
import com.midelia.capture.screenshot.ui.edit.webcapture.WebCaptureFragmentDirections
import com.zhihu.matisse.Matisse

class EditScreenFragment : BaseMediaFragment<FragmentEditScreenBinding>(
    FragmentEditScreenBinding::inflate
) {

    /**
     * The viewModels delegate keeps this state across configuration changes such as rotation, so
     * the notification flag survives when the view is rebuilt.
     */
    private val viewModel: EditScreenViewModel by viewModels()
    private val args: EditScreenFragmentArgs by navArgs()

    override fun onGalleryAvailableToOpen() {
        // Asks for a limit of 1 with navigateToEditor true. The stitch tile instead uses the
        // defaults, a limit of 10 and false.
        val action = EditScreenFragmentDirections.actionGlobalSelectPhotoFragment(
            limitPhoto = 1,
            navigateToEditor = true
        )
        findNavController().navigate(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs again after rotation or a return from the back stack. The flag is
        // already true then, so the automatic request is not repeated.
        if (args.fromNotificationsPickPhoto && !viewModel.editorOpenedFromNotification) {
            viewModel.editorOpenedFromNotification = true
            // API 33 (TIRAMISU) and later ask for READ_MEDIA_IMAGES. Earlier releases ask for the
            // legacy storage read and write pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPhotoPermissions.launch(arrayOf(Manifest.permission.READ_MEDIA_IMAGES))
            } else {
                requestPhotoPermissions.launch(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }
        }

        // Launches the same version-dependent request as the notification path.
        binding.layoutMarkup.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPhotoPermissions.launch(arrayOf(Manifest.permission.READ_MEDIA_IMAGES))
            } else {
                requestPhotoPermissions.launch(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }
        }

        binding.layoutWeb.setOnClickListener {
            val action = WebCaptureFragmentDirections.actionGlobalWebCaptureFragment()
            findNavController().navigate(action)
        }

        binding.layoutStitch.setOnClickListener {
            // Uses every default: up to 10 photos, vertical, navigateToEditor false.
            val action = EditScreenFragmentDirections.actionGlobalSelectPhotoFragment()
            findNavController().navigate(action)
        }

        binding.layoutPdf.setOnClickListener {
            val action = EditScreenFragmentDirections.actionGlobalMapsFragment()
            findNavController().navigate(action)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // result of the Matisse image picker
            111 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first uri is used, sent as its string form. A null result or an
                    // empty list skips navigation.
                    Matisse.obtainResult(data)?.firstOrNull()?.also { uri ->
                        findNavController().navigate(
                            EditScreenFragmentDirections.actionEditScreenFragmentToEditorFragment(uri.toString())
                        )
                    }
                }
            }
        }
    }

    override fun onCameraImageResult(uri: Uri?) {
    }
}
