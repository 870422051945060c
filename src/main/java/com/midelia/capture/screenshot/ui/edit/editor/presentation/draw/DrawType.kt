/*
 * The drawing tools the editor offers, including an eraser.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation.draw

enum class DrawType {
	ARROW, DARROW, SARROW, CIRCLE, RECTANGLE, FOCUS, LINE, TRIANGLE, CURVE, DRAW, ERASER
}
