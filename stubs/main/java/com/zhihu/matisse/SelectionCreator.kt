/*
 * Stand-in for the Matisse picker's option builder (com.zhihu.matisse.SelectionCreator). The
 * system picker that forResult opens has no counters, thumbnail engine, orientation lock or
 * preview of its own, so those options are accepted and have no effect; the mime types shape
 * the intent.
 */
package com.zhihu.matisse

import android.content.Intent
import com.zhihu.matisse.engine.impl.GlideEngine

class SelectionCreator internal constructor(
    private val matisse: Matisse,
    private val mimeTypes: Set<MimeType>
) {
    fun countable(countable: Boolean): SelectionCreator = this

    fun restrictOrientation(orientation: Int): SelectionCreator = this

    fun thumbnailScale(scale: Float): SelectionCreator = this

    fun imageEngine(imageEngine: GlideEngine): SelectionCreator = this

    fun showPreview(showPreview: Boolean): SelectionCreator = this

    /**
     * Opens the system picker for one openable item of the chosen mime types; the result comes
     * back under requestCode.
     */
    fun forResult(requestCode: Int) {
        val types = mimeTypes.map { it.mimeTypeName }
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (types.size == 1) types[0] else "image/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, types.toTypedArray())
        matisse.startForResult(intent, requestCode)
    }
}
