/*
 * Stand-in for the Matisse image picker library (com.zhihu.matisse), which no registry serves.
 * Only the members this app calls are here. Instead of the library's own picker screen it opens
 * the system's content picker for the chosen mime types (ACTION_GET_CONTENT) from the given
 * activity or fragment, and obtainResult reads the picked uris back from the result intent.
 */
package com.zhihu.matisse

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

class Matisse private constructor(
    private val activity: Activity?,
    private val fragment: Fragment?
) {

    fun choose(mimeTypes: Set<MimeType>): SelectionCreator = SelectionCreator(this, mimeTypes)

    /**
     * Starts the picker intent from the fragment when there is one, so the result comes back to
     * its onActivityResult; otherwise from the activity.
     */
    internal fun startForResult(intent: Intent, requestCode: Int) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            activity?.startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        @JvmStatic
        fun from(activity: Activity): Matisse = Matisse(activity, null)

        @JvmStatic
        fun from(fragment: Fragment): Matisse = Matisse(fragment.activity, fragment)

        /**
         * The uris picked, in order: every item of the clip data when several came back,
         * otherwise the single data uri. A null or empty intent gives an empty list.
         */
        @JvmStatic
        fun obtainResult(data: Intent?): List<Uri> {
            if (data == null) return emptyList()
            val clip = data.clipData
            if (clip != null && clip.itemCount > 0) {
                return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
            }
            return listOfNotNull(data.data)
        }
    }
}
