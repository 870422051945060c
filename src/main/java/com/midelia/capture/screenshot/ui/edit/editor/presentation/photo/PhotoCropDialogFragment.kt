/*
 * Full-screen dialog that crops an inserted photo. show hands over the photo's bitmap and a
 * callback; the crop view starts with the whole photo as the window. The toolbar's close button
 * dismisses without a result, and its done action passes the pixels inside the crop window to the
 * callback and dismisses.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.photo

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentPhotoCropDialogBinding
import com.midelia.capture.screenshot.ui.base.BaseDialogFragment

class PhotoCropDialogFragment : BaseDialogFragment<FragmentPhotoCropDialogBinding>() {

    companion object {
        private const val TAG = "PhotoCropDialogFragment"

        fun show(fm: FragmentManager, bitmap: Bitmap, onCropped: (Bitmap) -> Unit) {
            val existing = fm.findFragmentByTag(TAG) as? PhotoCropDialogFragment
            if (existing?.isAdded == true && existing.isVisible) return
            PhotoCropDialogFragment().apply {
                this.bitmap = bitmap
                this.onCropped = onCropped
            }.show(fm, TAG)
        }
    }

    /**
     * Set by show rather than through arguments, so a dialog recreated by the system has nothing
     * to crop and dismisses itself.
     */
    private var bitmap: Bitmap? = null
    private var onCropped: ((Bitmap) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_App_FullActivity)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPhotoCropDialogBinding {
        return FragmentPhotoCropDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val source = bitmap
        if (source == null) {
            dismiss()
            return
        }
        binding.ivCropImage.setImageBitmap(source)
        with(binding.toolbar) {
            setNavigationIcon(R.drawable.ic_action_close)
            setNavigationOnClickListener { dismiss() }
            menu.add(0, R.id.action_done, 0, R.string.action_done)
                .setIcon(R.drawable.ic_action_done)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.action_done) {
                    binding.ivCropImage.croppedImage?.let { onCropped?.invoke(it) }
                    dismiss()
                    true
                } else {
                    false
                }
            }
        }
    }
}
