/*
 * Keeps one selected row position for a RecyclerView ListAdapter. toggleSelection redraws the old
 * and new rows and reports the tap and the new selection through two optional callbacks.
 * selectNothing and selectItem change the selection without calling them.
 */
package com.midelia.capture.screenshot.utils.widgets

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class SingleSelectionListAdapter<T, VH : RecyclerView.ViewHolder>(
    itemCallback: DiffUtil.ItemCallback<T>,
    private val revokeSelectionOnSame: Boolean = false
) : ListAdapter<T, VH>(itemCallback) {

    var selectedPos = RecyclerView.NO_POSITION
    var onItemTapInvoker: ((T) -> Unit)? = null
    var onSelectedChangedInvoker: ((T?) -> Unit)? = null

    private fun getSelectedItem() =
        if (selectedPos == RecyclerView.NO_POSITION) null else getItem(selectedPos)

    fun toggleSelection(position: Int, invokeCallback: Boolean = true) {
        if (selectedPos >= 0)
            notifyItemChanged(selectedPos)

        // Tapping the selected row again clears the selection only when revokeSelectionOnSame is
        // set; otherwise that row stays selected.
        val newPos = if (selectedPos == position && revokeSelectionOnSame)
            RecyclerView.NO_POSITION
        else
            position

        selectedPos = newPos
        notifyItemChanged(newPos)

        if (invokeCallback) {
            if (position != RecyclerView.NO_POSITION)
                onItemTapInvoker?.invoke(getItem(position))
            onSelectedChangedInvoker?.invoke(getSelectedItem())
        }
    }

    fun selectNothing() {
        toggleSelection(RecyclerView.NO_POSITION, false)
    }

    fun selectItem(item: T) {
        // An item missing from currentList gives -1, which equals NO_POSITION, so the selection is
        // cleared.
        val pos = currentList.indexOf(item)
        toggleSelection(pos, false)
    }
}
