/*
 * Shows a bottom sheet of six fixed options and passes the one the user taps to a callback
 * supplied by the caller. The companion show either reuses a visible instance found under TAG,
 * replacing only its callback, or creates and shows a new one. Once the view exists, the adapter's
 * click callback is set to dismiss the sheet and then invoke this fragment's callback with the
 * tapped option.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentNewMenuDialogBinding
import com.midelia.capture.screenshot.ui.base.BaseBottomSheetDialogFragment

class NewMenuDialogFragment : BaseBottomSheetDialogFragment<FragmentNewMenuDialogBinding>() {

    private val menuAdapter: NewMenuOptionAdapter = NewMenuOptionAdapter()

    /**
     * Optional receiver of the chosen option, read at click time; when it is null, a tap only
     * dismisses the sheet.
     */
    var menuItemClickInvoker: ((NewMenuOption) -> Unit)? = null

    companion object {
        private const val TAG = "NewMenuDialogFragment"

        fun show(
            fm: FragmentManager,
            menuItemClickInvoker: ((NewMenuOption) -> Unit)? = null
        ) {
            val existing =
                fm.findFragmentByTag(TAG) as? NewMenuDialogFragment
            // Reuse requires the found instance to be both added and visible; in any other case a
            // new instance is shown under the same tag.
            if (existing != null && existing.isAdded && existing.isVisible) {
                existing.menuItemClickInvoker = menuItemClickInvoker
            } else {
                NewMenuDialogFragment().also {
                    it.menuItemClickInvoker = menuItemClickInvoker
                }.show(fm, TAG)
            }
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNewMenuDialogBinding {
        return FragmentNewMenuDialogBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the style is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvNewMenuOpt.adapter = menuAdapter
        binding.rvNewMenuOpt.setHasFixedSize(true)
        // Dismisses before forwarding, so the sheet is already closing when the caller acts on the
        // option.
        menuAdapter.menuItemClickInvoker = {
            this.dismiss()
            this.menuItemClickInvoker?.invoke(it)
        }
        // List order is display order. Titles come from string resources, so this needs the
        // attached context that onViewCreated provides.
        menuAdapter.submitList(
            listOf(
                NewMenuOption(MenuTag.PHOTO, R.drawable.ic_new_menu_opt_photo, getString(R.string.menu_photo)),
                NewMenuOption(MenuTag.COLLAGE, R.drawable.ic_new_menu_opt_collage, getString(R.string.menu_collage)),
                NewMenuOption(MenuTag.CAMERA, R.drawable.ic_new_menu_opt_camera, getString(R.string.menu_camera)),
                NewMenuOption(MenuTag.MAP, R.drawable.ic_new_menu_opt_map, getString(R.string.menu_map)),
                NewMenuOption(MenuTag.WEB, R.drawable.ic_new_menu_opt_web, getString(R.string.menu_web)),
                NewMenuOption(MenuTag.EMPTY, R.drawable.ic_new_menu_opt_empty, getString(R.string.menu_empty))
            )
        )
    }
}
