/*
 * Binds one draw-tool menu item. It picks the icon for the given DrawType and sets the image's
 * selected state.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.draw

import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.LayoutItemDrawMenuBinding
import com.midelia.capture.screenshot.utils.setSelectix
import com.midelia.capture.screenshot.utils.widgets.DataBindingVH

class DrawMenuVH(binding: LayoutItemDrawMenuBinding) :
	DataBindingVH<LayoutItemDrawMenuBinding>(binding) {

	fun onBind(type: DrawType, isSelected: Boolean) {// @formatter:off
		// The branches are listed out of enum order, and a few icons come from the editor's
		// drawable set rather than the draw-menu set.
		val d = when (type) {
			DrawType.ARROW      -> R.drawable.ic_draw_menu_arrow
			DrawType.SARROW     -> R.drawable.ic_draw_menu_sharp_arrow
			DrawType.LINE       -> R.drawable.ic_draw_menu_line
            DrawType.DARROW     -> R.drawable.ic_editor_double_arrow
			DrawType.RECTANGLE  -> R.drawable.ic_draw_menu_rectangle
			DrawType.CIRCLE     -> R.drawable.ic_draw_menu_circle
			DrawType.FOCUS      -> R.drawable.ic_draw_menu_focus
            DrawType.TRIANGLE   -> R.drawable.ic_editor_triangle
            DrawType.CURVE      -> R.drawable.ic_editor_curve
			DrawType.DRAW       -> R.drawable.ic_draw_menu_free_draw
			else                -> null
		}
		// ERASER maps to null, so the image keeps whatever drawable it already had.
		d?.let { binding.ivDrawMenu.setImageResource(it) }
		// The selected state is applied for every type, ERASER included.
		binding.ivDrawMenu.setSelectix(isSelected)
	} // @formatter:on
}
