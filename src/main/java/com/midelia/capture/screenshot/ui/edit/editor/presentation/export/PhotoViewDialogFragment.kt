/*
 * Shows one image full-screen in a dialog that can be zoomed and closes on tap. The companion's
 * show() creates the fragment and puts the Uri in imageUri before showing it. imageUri is kept in
 * the fragment's arguments, so a dialog that the system recreates still has it. Later,
 * onViewCreated reads it to load the image with Glide. onCreate applies the full-activity dialog
 * style before the view exists. A call made while a visible instance is already under the same tag
 * is ignored.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.export

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentPhotoViewBinding
import com.midelia.capture.screenshot.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide

class PhotoViewDialogFragment :
    BaseDialogFragment<FragmentPhotoViewBinding>() {

    private var imageUri: Uri?
        get() = arguments?.getParcelable(KEY_IMAGE_URI)
        set(value) { arguments = bundleOf(KEY_IMAGE_URI to value) }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPhotoViewBinding {
        return FragmentPhotoViewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value is copied to a local val so the null check smart-casts; Kotlin won't
        // smart-cast a mutable property. When it is null no image loads, but tap-to-dismiss is
        // still set up.
        val _imageUri = imageUri
        if(_imageUri != null) {
            // The override caps the decoded size at 2000 by 2000 pixels, so very large exports are
            // scaled down before display.
            Glide.with(this)
                .load(_imageUri)
                .override(2000, 2000)
                .into(binding.pvExportImage)

           // This lets the user zoom the image up to four times its fitted size.
           binding.pvExportImage.maximumScale = 4.0f
        }

        binding.pvExportImage.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the full-activity
        // theme to take effect.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.Dialog_App_FullActivity
        );
    }

    companion object {

        private const val TAG = "PhotoViewDialogFragment"
        private const val KEY_IMAGE_URI = "image_uri"

        fun show(
            fm: FragmentManager,
            uri: Uri
        ) {
            val oldFragment = fm.findFragmentByTag(TAG) as? PhotoViewDialogFragment

            // If no fragment has the tag, or it is added but not visible, a new instance is shown
            // under the same tag.
            if (oldFragment != null && oldFragment.isAdded && oldFragment.isVisible) {
                // Already showing
                return
            }

            val newFragment = PhotoViewDialogFragment()
            // This must be assigned before show(), because onViewCreated reads it once the view is
            // created.
            newFragment.imageUri = uri
            newFragment.show(fm, TAG)
        }
    }
}
