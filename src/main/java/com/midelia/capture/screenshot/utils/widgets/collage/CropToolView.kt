/*
 * Turns clicks on a two-button crop toolbar into ICropToolListener callbacks, passing the view's
 * tag as the index. The crop button toggles between idle and cropping: entering cropping swaps the
 * icons to done and close, and leaving it restores scissors and undo and reports an apply. The
 * undo button cancels while cropping. When idle, it pops one entry from a count of applied crops,
 * which onImageCropApply feeds.
 */
package com.midelia.capture.screenshot.utils.widgets.collage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.LayoutCropToolBinding

class CropToolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr : Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val cropToolBinding = LayoutCropToolBinding.inflate(LayoutInflater.from(context), this, true)
    private var cropMode = CropMode.NONE
    /**
     * Only its size matters: there is one entry per applied crop, and the undo button is drawn at
     * half alpha whenever the list is empty.
     */
    private val undoList = mutableListOf<Int>()
    private var listener: ICropToolListener? = null

    init {
        init(attrs)
    }

    fun onImageCropApply() {
        undoList.add(1)
        cropToolBinding.imvUndo.alpha = if(undoList.isEmpty()) 0.5f else 1f
    }

    private fun init(attrs: AttributeSet?) {
        cropToolBinding.imvCrop.setImageResource(R.drawable.ic_scissors)
        cropToolBinding.imvUndo.setImageResource(R.drawable.rotate_left)
        cropToolBinding.imvUndo.alpha = if(undoList.isEmpty()) 0.5f else 1f

        cropToolBinding.imvCrop.setOnClickListener {
            if (cropMode == CropMode.NONE) {
                cropMode = CropMode.CROPPING
                cropToolBinding.imvCrop.setImageResource(R.drawable.ic_action_done)
                cropToolBinding.imvUndo.setImageResource(R.drawable.ic_action_close)
                cropToolBinding.imvUndo.alpha = 1f
                // The tag must already hold an Int when either button is clicked, or this cast
                // throws.
                listener?.onCropStarted(tag as Int)
            }
            else {
                cropMode = CropMode.NONE
                cropToolBinding.imvCrop.setImageResource(R.drawable.ic_scissors)
                cropToolBinding.imvUndo.setImageResource(R.drawable.rotate_left)
                listener?.onCropApply(tag as Int)
            }
        }

        cropToolBinding.imvUndo.setOnClickListener {
            if (cropMode == CropMode.NONE) {
                if (undoList.isNotEmpty()) {
                    // The isNotEmpty guard means clicking undo with nothing applied sends no
                    // callback and only refreshes the alpha.
                    undoList.removeAt(undoList.lastIndex)
                    listener?.onCropUndo(tag as Int)
                }
                cropToolBinding.imvUndo.alpha = if (undoList.isNotEmpty()) 1f else 0.5f
            }
            else {
                cropMode = CropMode.NONE
                cropToolBinding.imvCrop.setImageResource(R.drawable.ic_scissors)
                cropToolBinding.imvUndo.setImageResource(R.drawable.rotate_left)
                cropToolBinding.imvUndo.alpha = if (undoList.isNotEmpty()) 1f else 0.5f
                listener?.onCropCancel(tag as Int)
            }
        }
    }

    /**
     * Sends no listener callback and leaves undoList unchanged; only the mode, icons and alpha go
     * back to idle.
     */
    fun reset() {
        cropMode = CropMode.NONE
        cropToolBinding.imvCrop.setImageResource(R.drawable.ic_scissors)
        cropToolBinding.imvUndo.setImageResource(R.drawable.rotate_left)
        cropToolBinding.imvUndo.alpha = if(undoList.isEmpty()) 0.5f else 1f
    }
    
    fun setListener(listener: ICropToolListener?) {
        this.listener = listener
    }
}
