/*
 * Turns single-finger drags into drawable entities and keeps undo and redo lists of the finished
 * ones. A drag starts only while the drawer is active and the callback reports STAND_STILL. The
 * subclass's prepareDrawingEntity supplies the entity, each drag step reshapes it from the first
 * and current touch, and the drag end moves it onto the undo list and tells the callback. Undo and
 * redo move the last entity between the two lists, and every change republishes canUndo and
 * canRedo for this drawer's mode.
 */
package com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.entity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.MotionEvent

import com.midelia.capture.screenshot.utils.widgets.canvasview.CanvasView
import com.midelia.capture.screenshot.utils.widgets.canvasview.EntityState
import com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.Drawer
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.DrawableEntity
import com.midelia.capture.screenshot.utils.widgets.gestures.DragGestureDetector

abstract class EntityDrawer(
    context: Context,
    mode: CanvasView.EditingMode,
    val callback: EntityDrawerCallback,
) : Drawer(mode) {
    /**
     * Lets the host observe drawing progress and add or remove entities, and tells it whether undo
     * and redo are possible.
     */
    interface EntityDrawerCallback {
        val entityState: EntityState

        fun onDrawing()
        fun onDrew()

        fun onAddEntity(entity: DrawableEntity)

        fun onRemoveEntity(entity: DrawableEntity)

        fun onUndoRedoStateUpdate(mode: CanvasView.EditingMode, canUndo: Boolean, canRedo: Boolean)
    }

    private val dragGestureDetector = DragGestureDetector(context, DrawingEntityListener())
    /**
     * Holds only the entity under construction during a drag. It is null between drags.
     */
    private var drawableEntity: DrawableEntity? = null
    private val redoEntities = ArrayList<DrawableEntity>()
    /**
     * Both lists act as stacks: undo and redo always take the last element.
     */
    private val undoEntities = ArrayList<DrawableEntity>()

    override fun onEnter() {
        super.onEnter()
        updateUndoRedoState()
    }

    override fun onClose() {
        super.onClose()
        // Leaving the mode forgets history, so a later onEnter reports both undo and redo as
        // unavailable.
        undoEntities.clear()
        redoEntities.clear()
    }

    open fun release() {
        drawableEntity = null
    }

    /**
     * Returning null makes onDragBegin refuse the drag.
     */
    abstract fun prepareDrawingEntity(): DrawableEntity?

    fun onDuplicateEntityAdded(copy: DrawableEntity) {
        // Adding a copy starts a new branch of history, so any redo entries are dropped, as in
        // onDragEnd.
        undoEntities += copy
        redoEntities.clear()
        updateUndoRedoState()
    }

    fun removeEntity(entity: DrawableEntity) {
        // The removed entity goes onto the redo list, so redo can bring it back through
        // onAddEntity.
        redoEntities += entity
        undoEntities -= entity
        updateUndoRedoState()
    }

    override fun undo() {
        // With an empty undo list nothing moves, but the state is still republished.
        undoEntities.lastOrNull()?.let { entity ->
            undoEntities -= entity
            redoEntities += entity
            callback.onRemoveEntity(entity)
        }
        updateUndoRedoState()
    }

    override fun redo() {
        redoEntities.lastOrNull()?.let { entity ->
            redoEntities -= entity
            undoEntities += entity
            callback.onAddEntity(entity)
        }
        updateUndoRedoState()
    }

    private fun updateUndoRedoState() {
        val canUndo = undoEntities.isNotEmpty()
        val canRedo = redoEntities.isNotEmpty()
        callback.onUndoRedoStateUpdate(mode, canUndo, canRedo)
    }

    fun draw(canvas: Canvas, matrix: Matrix) {
        // Previews only the in-progress entity with the given matrix; after onDragEnd it is null
        // and nothing is drawn here.
        drawableEntity?.previewEntity(canvas, matrix)
    }

    fun onTouchEvent(event: MotionEvent) {
        // Multi-touch events never reach the detector, so pinch gestures cannot start or extend a
        // drawing.
        if (!isActive || event.pointerCount >= 2) return

        dragGestureDetector.onTouchEvent(event)
    }

    private inner class DrawingEntityListener : DragGestureDetector.SimpleOnDragGestureListener() {
        override fun onDragBegin(detector: DragGestureDetector): Boolean {
            // only start drawing when no entity is being handled and the drawer is active
            if (callback.entityState != EntityState.STAND_STILL || !isActive) return false

            drawableEntity = prepareDrawingEntity()

            // If the subclass has no config yet, the drag is rejected and onDrag sees no entity.
            return drawableEntity != null
        }

        override fun onDrag(detector: DragGestureDetector): Boolean {
            if (drawableEntity == null) return false

            // Both touches are needed because entities are shaped from the start point to the
            // current point.
            val dragFirst = detector.firstTouch ?: return false
            val dragCurrent = detector.currentTouch ?: return false

            drawableEntity?.onEntityDrawing(dragFirst, dragCurrent)
            callback.onDrawing()
            return true
        }

        override fun onDragEnd(detector: DragGestureDetector) {
            //把画完的实体加入到列表中
            drawableEntity?.also { entity ->
                undoEntities += entity
                // A fresh drawing invalidates what undo had set aside.
                redoEntities.clear()
                callback.onAddEntity(entity)
                callback.onDrew()
                updateUndoRedoState()
                // Cleared last, after the callbacks, so the preview stops once the entity belongs
                // to the undo list.
                drawableEntity = null
            }
        }
    }
}
