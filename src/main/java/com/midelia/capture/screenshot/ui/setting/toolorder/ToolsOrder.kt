/*
 * Pairs an editor tool with a changeable on/off flag for ordering.
 */
package com.midelia.capture.screenshot.ui.setting.toolorder

import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MenuAction

data class ToolsOrder(
  val tool: MenuAction,
  var isEnable: Boolean,
)
