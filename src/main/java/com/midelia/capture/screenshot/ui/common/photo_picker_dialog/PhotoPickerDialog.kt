/*
 * Bottom sheet that lets the user pick one photo from the device. It asks for the photo-reading
 * permission first (the editor opens it without asking), then loads the photos with their albums
 * from GalleryRepository. The header shows the current album and opens the album list; picking an
 * album filters the grid. A tap on a photo dismisses the sheet and hands its URI string to the
 * callback given to show.
 */
package com.midelia.capture.screenshot.ui.common.photo_picker_dialog

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.data.repositories.GalleryRepository
import com.midelia.capture.screenshot.databinding.DialogPhotoPickerBinding
import com.midelia.capture.screenshot.domain.models.Albums
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.midelia.capture.screenshot.ui.common.adapters.AlbumAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhotoPickerDialog : Hilt_PhotoPickerDialog() {

    companion object {
        private const val TAG = "PhotoPickerDialog"

        fun show(fm: FragmentManager, onPhotoPicked: (String) -> Unit) {
            val existing = fm.findFragmentByTag(TAG) as? PhotoPickerDialog
            if (existing != null && existing.isAdded && existing.isVisible) {
                existing.onPhotoPicked = onPhotoPicked
            } else {
                PhotoPickerDialog().also { it.onPhotoPicked = onPhotoPicked }.show(fm, TAG)
            }
        }
    }

    @Inject
    lateinit var galleryRepository: GalleryRepository

    /**
     * Set by show rather than through arguments, so a sheet recreated by the system has no
     * callback and dismisses itself.
     */
    private var onPhotoPicked: ((String) -> Unit)? = null

    private var _binding: DialogPhotoPickerBinding? = null
    private val binding get() = _binding!!

    private val photoAdapter = PhotoPickerAdapter()

    /** Photos of every album, as loaded; album filtering works on this list. */
    private var allPhotos: List<GalleryPhoto> = emptyList()

    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                loadPhotos()
            } else {
                Toast.makeText(requireContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogPhotoPickerBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (onPhotoPicked == null) {
            dismiss()
            return
        }
        binding.rvPhoto.adapter = photoAdapter
        photoAdapter.itemClick = { photo ->
            dismiss()
            onPhotoPicked?.invoke(photo.url.toString())
        }
        binding.selectedAlbum.text = getString(R.string.all_media)
        binding.selectedAlbum.setOnClickListener {
            binding.rvAlbums.isVisible = !binding.rvAlbums.isVisible
        }

        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos()
        } else {
            requestPermission.launch(permission)
        }
    }

    private fun loadPhotos() {
        viewLifecycleOwner.lifecycleScope.launch {
            val photos = runCatching { galleryRepository.provideGalleryPhotoWithAlbumsList() }
                .getOrDefault(emptyList())
            val binding = _binding ?: return@launch
            allPhotos = photos
            photoAdapter.submitList(photos)
            if (photos.isEmpty()) {
                Toast.makeText(requireContext(), R.string.no_images, Toast.LENGTH_SHORT).show()
            }

            // "All media" first, then one entry per album name, each with its first photo as cover.
            val allMedia = getString(R.string.all_media)
            val albums = listOf(Albums(allMedia, photos.size.toString(), photos.firstOrNull())) +
                photos.filter { it.bucketName.isNotBlank() }
                    .groupBy { it.bucketName }
                    .map { (name, list) -> Albums(name, list.size.toString(), list.first()) }
            binding.rvAlbums.adapter = AlbumAdapter(albums) { name ->
                binding.rvAlbums.isVisible = false
                binding.selectedAlbum.text = name
                photoAdapter.submitList(
                    if (name == allMedia) allPhotos else allPhotos.filter { it.bucketName == name }
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
