/*
 * Shows the stored tools as a vertical list whose rows can be reordered by long-press drag and
 * toggled by a switch. Both gestures change the list, assign it to ToolsOrderVM and hand it to the
 * adapter, so every drag step and toggle is saved at once rather than on leaving the screen.
 */
package com.midelia.capture.screenshot.ui.setting.toolorder

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.databinding.FragmentToolOrderBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections

@AndroidEntryPoint
class ToolsOrderFragment : Hilt_ToolsOrderFragment<FragmentToolOrderBinding>(
    FragmentToolOrderBinding::inflate
) {

    private val toolsOrderAdapter = ToolsOrderAdapter()
    private val viewModel: ToolsOrderVM by viewModels()
    private val itemTouchHelper: ItemTouchHelper =
        ItemTouchHelper(object :
            ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // isItemViewSwipeEnabled below returns false, so the else branch is taken and rows
                // get up/down drag flags with swipe flags of 0.
                return if (isItemViewSwipeEnabled) {
                    makeMovementFlags(
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    )
                } else {
                    makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Called each time the dragged row crosses another row; the shown list is
                // reordered, saved and handed to the adapter. It is built from the adapter's list,
                // so a repeated call before the adapter has applied the move gives the same order.
                val listTool = toolsOrderAdapter.currentList.toMutableList()
                var currentPosition = viewHolder.adapterPosition
                var targetPosition = target.adapterPosition

                // Swapping neighbours step by step moves the dragged item to the target and shifts
                // those between by one: moving 1 to 3 in A B C D swaps 1-2 then 2-3, giving A C D
                // B.
                if (currentPosition < targetPosition) {
                    for (i in currentPosition until targetPosition) {
                        Collections.swap(listTool, i, i + 1)
                    }
                } else {
                    for (i in currentPosition downTo targetPosition + 1) {
                        Collections.swap(listTool, i, i - 1)
                    }
                }

                // Assigning back saves the new order through the preference repository.
                viewModel.listTool = listTool
                // The adapter's diff moves the row, so its list and the rows stay in step.
                toolsOrderAdapter.submitList(listTool)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            // Dragging starts on a long press anywhere on the row, with no separate handle.
            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }
        })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.rvToolOrder.apply {
            adapter = toolsOrderAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        itemTouchHelper.attachToRecyclerView(binding.rvToolOrder)
        toolsOrderAdapter.submitList(viewModel.listTool)

        toolsOrderAdapter.switchClick = { item, isEnable ->
            val orderList = viewModel.listTool
            // Only the first entry with a matching tool is changed; if none matches, the list is
            // saved unchanged.
            orderList.firstOrNull {
                item.tool == it.tool
            }?.apply {
                this.isEnable = isEnable
            }
            viewModel.listTool = orderList
            toolsOrderAdapter.submitList(orderList)
        }
    }

}
