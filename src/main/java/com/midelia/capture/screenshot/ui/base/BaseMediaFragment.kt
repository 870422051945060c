/*
 * Gives fragments one permission launcher whose callback opens the gallery or the camera,
 * depending on which permission came back granted. Gallery handling and camera results are left to
 * subclasses. For the camera, a temporary PNG is created and exposed through a FileProvider URI.
 * That URI is remembered in latestTmpUri and given to the TakePicture contract, and on success it
 * goes to onCameraImageResult. Both launchers are property initializers, so they are registered
 * before the fragment is created, as the Activity Result API requires.
 */
package com.midelia.capture.screenshot.ui.base

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import java.io.File

abstract class BaseMediaFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseFragment<VB>(inflate) {

    /**
     * Carries the target URI from the camera launch to its result callback; it stays null until
     * the first camera launch.
     */
    private var latestTmpUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (latestTmpUri == null) {
            @Suppress("DEPRECATION")
            latestTmpUri = savedInstanceState?.getParcelable(KEY_LATEST_TMP_URI)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        latestTmpUri?.let { outState.putParcelable(KEY_LATEST_TMP_URI, it) }
    }

    val requestPhotoPermissions: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            permissions.entries.forEach {
                when (it.key) {
                    Manifest.permission.READ_MEDIA_IMAGES -> {
                        if (it.value) {
                            onGalleryAvailableToOpen()
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "Read storage permission is denied",
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }

                    Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        if (it.value) {
                            onGalleryAvailableToOpen()
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "Read storage permission is denied",
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }

                    Manifest.permission.CAMERA -> {
                        if (it.value) {
                            takeImage()
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "Camera permission is denied",
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }
                }
            }
        }

    abstract fun onGalleryAvailableToOpen()

    private fun takeImage() {
        // Defers the camera launch until the fragment is at least STARTED.
        lifecycleScope.launchWhenStarted {
            getTmpFileUri().let { uri ->
                latestTmpUri = uri
                takeImageResult.launch(uri)
            }
        }
    }

    private fun getTmpFileUri(): Uri {
        val tmpFile =
            File.createTempFile("tmp_image_file", ".png").apply {
                createNewFile()
                deleteOnExit()
            }

        // The authority must match a FileProvider the app declares, or FileProvider cannot build
        // the URI.
        return FileProvider.getUriForFile(requireContext(), "com.midelia.capture.screenshot.provider", tmpFile)
    }

    private val takeImageResult =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                // A failed or cancelled capture calls nothing; on success the URI saved before
                // launch is passed on.
                onCameraImageResult(latestTmpUri)
            }
        }

    abstract fun onCameraImageResult(uri: Uri?)

    private companion object {
        const val KEY_LATEST_TMP_URI = "latest_tmp_uri"
    }
}
