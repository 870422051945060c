/*
 * Shows the photos passed in the arguments as a horizontal list that the user reorders by
 * long-press drag. The current order lives in photoList: the drag callback rearranges it in place,
 * and the accept button hands it back. On attach, the parent fragment is taken as the IPhotoSort
 * listener. View setup then reads the arguments, attaches the ItemTouchHelper and wires the close
 * and accept buttons.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto.sort

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.FragmentSortPhotoBinding
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.midelia.capture.screenshot.ui.base.BaseFragment
import java.util.Collections

class SortPhotoFragment : BaseFragment<FragmentSortPhotoBinding>(FragmentSortPhotoBinding::inflate) {

    companion object {
        const val KEY_PHOTO_LIST = "KEY_PHOTO_LIST"
    }

    /**
     * Null when the parent fragment does not implement IPhotoSort; in that case the close and
     * accept buttons do nothing.
     */
    private var listener: IPhotoSort? = null
    private val adapter = SortPhotoAdapter()

    /**
     * Holds the current photo order; onMove mutates it in place, and accept passes on this same
     * instance.
     */
    private val photoList = mutableListOf<GalleryPhoto>()

    private val itemTouchHelper = run {
        val simpleItemTouchCallback =
            object : ItemTouchHelper.Callback() {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                ): Int {
                    val dragFlags =
                        ItemTouchHelper.RIGHT or
                                ItemTouchHelper.LEFT
                    // isItemViewSwipeEnabled below always returns false, so swipeFlags is always 0
                    // and only dragging is possible.
                    val swipeFlags = if (isItemViewSwipeEnabled) {
                        ItemTouchHelper.START or ItemTouchHelper.END
                    } else {
                        0
                    }
                    return makeMovementFlags(dragFlags, swipeFlags)
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    source: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder,
                ): Boolean {
                    val sourcePosition = source.adapterPosition
                    val targetPosition = target.adapterPosition

                    // Adjacent swaps move the dragged photo one slot at a time. For source 1 and
                    // target 3, the loop swaps (1,2) then (2,3): the photo lands at 3 and the two
                    // photos in between shift left by one.
                    if (sourcePosition < targetPosition) {
                        for (i in sourcePosition until targetPosition) {
                            Collections.swap(photoList, i, i + 1)
                        }
                    } else {
                        for (i in sourcePosition downTo targetPosition + 1) {
                            Collections.swap(photoList, i, i - 1)
                        }
                    }
                    // Only the move is reported, so the adapter updates the moved item without
                    // treating the whole list as changed.
                    adapter.notifyItemMoved(sourcePosition, targetPosition)
                    return true
                }

                override fun onSwiped(
                    viewHolder: RecyclerView.ViewHolder,
                    direction: Int,
                ) {
                    return
                }

                override fun isItemViewSwipeEnabled(): Boolean {
                    return false
                }

                override fun isLongPressDragEnabled(): Boolean {
                    return true
                }
            }
        ItemTouchHelper(simpleItemTouchCallback)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? IPhotoSort
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        // A missing arguments bundle or a missing key yields an empty list.
        val args = arguments?.getParcelableArrayList<GalleryPhoto>(KEY_PHOTO_LIST) ?: emptyList()
        photoList.addAll(args)
        adapter.submitList(photoList)
        itemTouchHelper.attachToRecyclerView(binding.rvSort)

        binding.rvSort.adapter = adapter
        // The horizontal layout matches the LEFT and RIGHT drag flags.
        binding.rvSort.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        binding.ivClose.setOnClickListener {
            listener?.onPhotoSortCancelled()
        }
        binding.ivAccept.setOnClickListener {
            // Passes the live list in its current dragged order.
            listener?.onPhotoSortCompleted(photoList)
        }
    }


}
