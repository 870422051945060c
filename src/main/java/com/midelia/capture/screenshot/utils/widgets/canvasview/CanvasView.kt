/*
 * Renders an image editor: a background bitmap managed by BackgroundDrawer, a stack of editable
 * entities, and mode-specific drawers for freehand drawing, mosaic and spotlight. Each touch is
 * copied, mapped through the background's inverse matrix and passed to every gesture detector and
 * drawer. The tap detector's onDown sets the shared entityState, which decides whether the drag,
 * rotate, scale or point listener acts. New entities stay in editing until applyEntities commits
 * them as one undo batch or discardEntities drops them. onDraw layers the background, an
 * off-screen content buffer and the background overlay; getExportBitmap merges all entities onto a
 * copy of the background.
 */
package com.midelia.capture.screenshot.utils.widgets.canvasview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import com.midelia.capture.screenshot.domain.models.Transform
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.DrawConfig
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MosaicConfig
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.SpotlightConfig
import com.midelia.capture.screenshot.ui.edit.editor.domain.models.TextConfig
import com.midelia.capture.screenshot.utils.cloneSize
import com.midelia.capture.screenshot.utils.copy
import com.midelia.capture.screenshot.utils.mapAndReturnPointF
import com.midelia.capture.screenshot.utils.toSoftwareBitmap
import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.Drawer
import com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.background.BackgroundDrawer
import com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.entity.EntityDrawer
import com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.entity.draw.DrawModeEntityDrawer
import com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.entity.mosaic.MosaicEntityDrawer
import com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.entity.spotlight.SpotlightEntityDrawer
import com.midelia.capture.screenshot.utils.widgets.entity.BorderAction
import com.midelia.capture.screenshot.utils.widgets.entity.DuplicableEntity
import com.midelia.capture.screenshot.utils.widgets.entity.Entity
import com.midelia.capture.screenshot.utils.widgets.entity.isSpotlight
import com.midelia.capture.screenshot.utils.widgets.entity.bitmap.BitmapEntity
import com.midelia.capture.screenshot.utils.widgets.entity.bitmap.ImageEntity
import com.midelia.capture.screenshot.utils.widgets.entity.bitmap.TextEntity
import com.midelia.capture.screenshot.utils.widgets.entity.bitmap.TextLayer
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.DrawableEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.DraggablePointEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.square.FocusEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.triangle.TriangleEntity
import com.midelia.capture.screenshot.utils.widgets.gestures.DragGestureDetector
import com.midelia.capture.screenshot.utils.widgets.gestures.PivotRotateGestureDetector
import com.midelia.capture.screenshot.utils.widgets.gestures.PivotScaleGestureDetector

/**
 * Takes both a Context and an AttributeSet, so it is built by layout inflation; there is no
 * single-argument constructor.
 */
class CanvasView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Draw order: index 0 is painted first and the last element is on top. selectEntity moves the
     * selected non-spotlight entity to the end, and spotlight entities are inserted at index 0 so
     * the others paint over the dimming.
     */
    private val entities = ArrayList<Entity>()
    /**
     * Each element is one batch committed by applyEntities. globalUndo pops the last batch,
     * removes its entities from entities and pushes the batch onto redoBatch.
     */
    private val undoBatch = ArrayList<List<Entity>>()
    /**
     * Cleared whenever a new batch is committed, so redo only replays batches undone since the
     * last apply.
     */
    private val redoBatch = ArrayList<List<Entity>>()

    var canvasViewCallback: CanvasViewCallback? = null
    var backgroundBitmap: Bitmap? = null
        private set
    /**
     * Translucent black layer drawn under spotlight entities; its alpha is replaced by
     * updateSpotlightOpacity, e.g. opacity 100 gives roughly 39% black (100/255).
     */
    private var spotLightColor = Color.argb(100, 0, 0, 0)
    /**
     * Change it through selectEntity so the old entity's selected flag is cleared and the callback
     * fires; only deleteSelectedEntity and clearAllEntityAndResetState set it directly, without a
     * callback.
     */
    private var selectedEntity: Entity? = null
    var mode: EditingMode = EditingMode.IDLE
    /**
     * Assigning the current mode again is a no-op; a real change notifies the callback first and
     * then lets each drawer enter or close through updateDrawersState.
     */
    ; set(value) {
        if(field != value){
            field = value
            canvasViewCallback?.onEditingModeChanged(value)
            updateDrawersState()
        }
    }
    /**
     * Off-screen buffer the size of the view. onSizeChanged recreates it, and drawContent
     * allocates it lazily after clearAllEntityAndResetState has recycled it and set it to null.
     */
    private var dynamicContentBm: Bitmap ? = null
    /**
     * Rebound to dynamicContentBm every time that buffer is created, so drawing on it writes into
     * the buffer.
     */
    private val contentCanvas = Canvas()
    private val contentPaint = Paint()

    /**
     * Set to RESIZING while the background is being changed, and back to IDLE when that change
     * ends or a drawer reports a finished stroke.
     */
    private var backgroundState = BackgroundState.IDLE; set(value) {
        if(field != value) field = value
    }

    /**
     * Gesture phase of the current touch. EntityTapListener.onDown picks it from the touch point,
     * the drag, rotate, scale and point-drag listeners act only when it matches their phase, and
     * each resets it to STAND_STILL when its gesture ends. The entity drawers read it through
     * EntityDrawerCallback.
     */
    private var entityState = EntityState.STAND_STILL; set(value) {
        if(field != value) field = value
    }

    private val resProvider: ResourceProvider
    private val backgroundDrawer: BackgroundDrawer
    private val mosaicEntityDrawer: MosaicEntityDrawer
    private val spotlightEntityDrawer: SpotlightEntityDrawer
    private val drawModeEntityDrawer: DrawModeEntityDrawer
    /**
     * Iterated for new backgrounds, mode switches, per-mode undo/redo and entity removal; drawing
     * and touch forwarding use the individual fields instead, in their own order.
     */
    private val drawers: List<Drawer>

    private val dragEntityDetector: DragGestureDetector
    private val tapEntityDetector: GestureDetectorCompat
    private val rotateEntityDetector: PivotRotateGestureDetector
    private val scaleEntityDetector: PivotScaleGestureDetector
    /**
     * Second drag detector, used to move one control point of the selected shape rather than the
     * whole entity.
     */
    private val dragLineEntityPointDetector: DragGestureDetector

    init {
        // A FrameLayout skips onDraw by default; clearing this flag makes onDraw run.
        setWillNotDraw(false)

        // Built from the application context and released in release().
        resProvider = ResourceProvider(context.applicationContext)

        val bgListener = BackgroundChangeListener()
        backgroundDrawer = BackgroundDrawer(context, bgListener)

        val entityDrawerCallback = EntityDrawerCallback()
        mosaicEntityDrawer = MosaicEntityDrawer(context, resProvider, entityDrawerCallback)
        spotlightEntityDrawer = SpotlightEntityDrawer(context, resProvider, entityDrawerCallback)
        drawModeEntityDrawer = DrawModeEntityDrawer(context, resProvider, entityDrawerCallback)

        drawers = listOf(mosaicEntityDrawer, drawModeEntityDrawer, backgroundDrawer, spotlightEntityDrawer)

        dragEntityDetector = DragGestureDetector(context, EntityDragListener())
        tapEntityDetector = GestureDetectorCompat(context, EntityTapListener())
        rotateEntityDetector = PivotRotateGestureDetector(context, EntityRotateListener())
        scaleEntityDetector = PivotScaleGestureDetector(context, EntityScaleListener())
        dragLineEntityPointDetector = DragGestureDetector(context, EntityResizeListener())

        // All touch routing starts in OnTouchListener, which consumes every event.
        setOnTouchListener(OnTouchListener())
    }

    /**
     * Returns null when no background is loaded. The result has the background's size whatever the
     * view size or zoom. When any spotlight entity exists, the blank layer is first filled with
     * spotLightColor, matching what drawSpotlight shows on screen.
     */
    fun getExportBitmap(): Bitmap?{
        // draw background bitmap and content view onto an exportBitmap with the same size of background bitmap

        val bgBitmap = backgroundBitmap ?: return null
        val exportBitmap = bgBitmap.copy()
        // When copy returns null, exportCanvas is null too: the merge is drawn nowhere and null is
        // returned.
        val exportCanvas = exportBitmap?.let { Canvas(it) }

        // entities are merged onto a blank bitmap of the background size first
        var cloneWithColorSpace = bgBitmap.cloneSize()
        var cloneCanvas = Canvas(cloneWithColorSpace)

        // Filled only when a spotlight exists, so the export is not dimmed otherwise.
        if(entities.any { it.isSpotlight() }) {
            cloneCanvas.drawColor(spotLightColor)
        }

        // Merging in list order keeps the on-screen stacking; both committed entities and entities
        // still in editing are merged.
        entities.forEach {
            it.mergeToBackground(cloneCanvas)
        }

        // Drawn at 0,0 with no paint, so the merged layer is composited at full opacity over the
        // copy.
        exportCanvas?.drawBitmap(cloneWithColorSpace.toSoftwareBitmap(), 0f, 0f, null)

        return exportBitmap
    }

    /**
     * Starts a fresh session: entities, undo history and drawer state are dropped and mode returns
     * to IDLE before every drawer receives the new bitmap. postInvalidate schedules the redraw.
     */
    fun newBitmapEdit(bitmap: Bitmap){
        clearAllEntityAndResetState()
        backgroundBitmap = bitmap
        drawers.forEach {
            it.newBackgroundBitmap(bitmap)
        }
        postInvalidate()
    }

    fun newBlankEdit(){
        try {
            // A square white canvas whose side is the view width. On OutOfMemoryError
            // newBitmapEdit is never reached, so the current edit stays as it was.
            val blankBitmap = Bitmap.createBitmap(this.width, this.width, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            newBitmapEdit(blankBitmap)
        }
        catch (e: OutOfMemoryError){ // ignore
        }
    }

    /**
     * Order matters: the history is cleared and published first, then entities are released, then
     * mode is reset, and only then are the drawers released and re-synced.
     */
    private fun clearAllEntityAndResetState(){
        undoBatch.clear()
        redoBatch.clear()
        updateGlobalUndoRedoState()

        // Entities are released before the list is cleared; the batches that referenced them were
        // already dropped above.
        entities.forEach { it.release() }
        entities.clear()

        // The mode assignment goes through its setter, which notifies the callback and closes
        // active drawers only when the mode actually changes.
        selectedEntity = null; backgroundState = BackgroundState.IDLE; entityState = EntityState.STAND_STILL; mode = EditingMode.IDLE

        drawModeEntityDrawer.release()
        mosaicEntityDrawer.release()
        spotlightEntityDrawer.release()

        // Called again because the mode setter skips this when mode was already IDLE, and the
        // drawers have just been released.
        updateDrawersState()

        // release old resources
        dynamicContentBm?.recycle()
        // Setting it to null makes drawContent allocate a fresh buffer from the canvas size on the
        // next draw.
        dynamicContentBm = null
    }

    /**
     * Drawers whose mode equals the current mode get onEnter, other drawers that are active get
     * onClose, and inactive ones are left alone. Each call re-enters the matching drawer.
     */
    private fun updateDrawersState() {
        drawers.forEach {
            if(it.mode == mode) it.onEnter()
            else if(it.isActive) it.onClose()
        }
    }

    fun addImageEntity(bitmap: Bitmap) {
        // Receives the view size; addEntity then centres it in the view.
        val imageEntity = ImageEntity(this.resProvider, bitmap, this.width, this.height)
        addEntity(imageEntity)
    }

    fun addTextEntity(text: String, textConfig: TextConfig) {
        val textLayer = TextLayer(text, textConfig.copy())
        val textEntity = TextEntity(textLayer, this.resProvider, this.width, this.height)
        addEntity(textEntity)
    }

    /**
     * Shared by image, text and drawer-created entities. The entity gets the current background
     * matrix so it draws in step with the zoom, and it becomes selected. selectEntity leaves
     * spotlight entities in place, so a spotlight inserted at index 0 stays beneath the others.
     */
    private fun addEntity(entity: Entity) {
        // update matrix to newly added entity
        entity.setMatrix(backgroundDrawer.matrix)

        // Centred in view units, e.g. a 1080x1920 view puts the centre at (540, 960).
        if(entity is BitmapEntity) entity.moveCenterTo(PointF(this.width * 0.5f, this.height * 0.5f))

        if(entity.isSpotlight()) entities.add(0, entity) // add spotlight entity to the first of list. It is for displaying its elements on top of spotlight
        else entities.add(entity)

        selectEntity(entity)
    }

    /**
     * Called when a drawer asks for a removal. Unlike deleteSelectedEntity, it neither clears the
     * selection, nor notifies the callback, nor releases the entity.
     */
    private fun removeEntity(entity: Entity){
        if(entities.remove(entity)){
            invalidate()
        }
    }

    fun updateText(text: String) {
        // No-op unless a TextEntity is selected.
        val textEntity = selectedEntity as? TextEntity ?: return
        textEntity.text = text
        invalidate()
    }

    fun updateTextConfig(textConfig: TextConfig) {
        val textEntity = selectedEntity as? TextEntity ?: return
        textEntity.textConfig = textConfig
        invalidate()
    }

    fun updateDrawConfig(drawConfig: DrawConfig) {
        // The drawer always receives the config for later strokes; the brush reaches an existing
        // entity only when the selection is a DraggablePointEntity.
        drawModeEntityDrawer.updateDrawConfig(drawConfig)
        val entity = selectedEntity as? DraggablePointEntity ?: return
        entity.updateBrush(drawConfig.brush)
        invalidate()
    }

    fun updateMosaicConfig(config: MosaicConfig){
        // Only the drawer's settings change; nothing is redrawn here.
        mosaicEntityDrawer.updateMosaicConfig(config)
    }

    fun updateSpotlightConfig(config: SpotlightConfig){
        // Opacity is applied first and triggers a redraw, then the drawer receives the rest of the
        // config.
        updateSpotlightOpacity(config.opacity)
        spotlightEntityDrawer.updateSpotlightConfig(config)
    }

    /**
     * Removes the entities of the last committed batch without releasing them, so globalRedo can
     * add the same objects back, appended above all other entities. With empty history it still
     * redraws and republishes the button state.
     */
    fun globalUndo() {
        val lastList = undoBatch.lastOrNull()
        if(lastList != null) {
            undoBatch.remove(lastList)
            redoBatch.add(lastList)

            // remove entities of undo-ed list
            entities.removeAll(lastList)
        }
        invalidate()
        updateGlobalUndoRedoState()
    }

    fun globalRedo() {
        val lastList = redoBatch.lastOrNull()
        if(lastList != null) {
            redoBatch.remove(lastList)
            undoBatch.add(lastList)

            // add entities of re-do list to entity list
            entities.addAll(lastList)
        }
        invalidate()
        updateGlobalUndoRedoState()
    }

    /**
     * Publishes the enable flags, e.g. after one applyEntities and one globalUndo, undo is false
     * and redo is true.
     */
    fun updateGlobalUndoRedoState(){
        val undoEnabled = undoBatch.isNotEmpty()
        val redoEnabled = redoBatch.isNotEmpty()
        canvasViewCallback?.onGlobalUndoRedoStateUpdate(undoEnabled, redoEnabled)
    }

    /**
     * Per-mode undo handled inside the drawer of that mode, separate from the batch history; the
     * selection is cleared first.
     */
    fun undoDrawer(mode: EditingMode) {
        selectEntity(null)
        drawers.forEach { if(it.mode == mode) it.undo() }
        invalidate()
    }

    fun redoDrawer(mode: EditingMode) {
        selectEntity(null)
        drawers.forEach { if(it.mode == mode) it.redo() }
        invalidate()
    }

    fun changeEntityOpacity(opacity: Int) {
        // Silently ignored unless the selection is a BitmapEntity, as in the methods below.
        val bitmapEntity = selectedEntity as? BitmapEntity ?: return
        bitmapEntity.changeOpacity(opacity)
        invalidate()
    }

    fun flipEntityVertically() {
        val bitmapEntity = selectedEntity as? BitmapEntity ?: return
        bitmapEntity.flipVertically()
        invalidate()
    }

    fun flipEntityHorizontally() {
        val bitmapEntity = selectedEntity as? BitmapEntity ?: return
        bitmapEntity.flipHorizontally()
        invalidate()
    }

    fun changeEntityBitmap(bitmap: Bitmap){
        val bitmapEntity = selectedEntity as? BitmapEntity ?: return
        bitmapEntity.updateBitmap(bitmap)
        invalidate()
    }

    /**
     * Null both when nothing is selected and when the selection is not a BitmapEntity.
     */
    fun getSelectedEntityBitmap(): Bitmap? {
        val bitmapEntity = selectedEntity as? BitmapEntity
        return bitmapEntity?.bitmap
    }

    /**
     * Nudges in fixed steps of 5. Rotation applies only to bitmap entities and translation to any
     * entity, e.g. three RIGHT calls move it 15 along x.
     */
    fun transformEntity(transform: Transform) {
        val entity = selectedEntity ?: return
        when(transform) {
            Transform.ROTATE_LEFT -> (entity as? BitmapEntity)?.postRotate(-5f)
            Transform.ROTATE_RIGHT -> (entity as? BitmapEntity)?.postRotate(5f)
            Transform.LEFT -> entity.translate(PointF(-5f, 0f))
            Transform.UP -> entity.translate(PointF(0f, -5f))
            Transform.RIGHT -> entity.translate(PointF(5f, 0f))
            Transform.DOWN -> entity.translate(PointF(0f, 5f))
        }
        invalidate()
    }

    /**
     * True while any entity has been added but not yet applied or discarded.
     */
    fun hasAnyInEditingEntitiesLeft(): Boolean{
        return entities.any { it.isInEditing }
    }

    // Remove all in editing entities without merge them to background
    fun discardEntities() {
        selectEntity(null)

        // Only entities still in editing are released and removed; committed entities stay in
        // place.
        val removeList = entities.filter { it.isInEditing }

        removeList.forEach {
            it.release()
        }

        entities.removeAll(removeList.toSet())
        invalidate()
    }

    // Commit in editing entities as one undoable batch
    fun applyEntities() {
        selectEntity(null)

        val removeList = entities.filter { it.isInEditing } // copy to iterate for in-editing entities

        removeList.forEach {
            it.isInEditing = false
        }

        // An apply with nothing in editing adds no batch, so it does not enable undo.
        if (removeList.isNotEmpty()) {
            undoBatch.add(removeList)

            // A new commit makes the undone batches unreachable.
            redoBatch.clear()
        }

        updateGlobalUndoRedoState()

        invalidate()
    }

    /**
     * The copy goes on top and becomes selected. It is added directly rather than through
     * addEntity, so setMatrix and re-centring are not applied here. Drawable copies are also
     * registered with the draw drawer while that drawer is active.
     */
    fun duplicateSelectedEntity(){
        if(selectedEntity == null) return
        val duplicableEntity = selectedEntity as? DuplicableEntity ?: return

        val newEntity = duplicableEntity.deepCopy()
        entities.add(newEntity)
        if(newEntity is DrawableEntity && drawModeEntityDrawer.isActive) drawModeEntityDrawer.onDuplicateEntityAdded(newEntity)

        selectEntity(newEntity)
    }

    /**
     * Layer order: background, the buffered content, the background overlay on top, then
     * FrameLayout's own drawing.
     */
    override fun onDraw(canvas: Canvas) {
        backgroundDrawer.drawBackground(canvas)

        drawContent(canvas)

        backgroundDrawer.drawOverlay(canvas)

        super.onDraw(canvas)
    }

    /**
     * Everything dynamic is painted into dynamicContentBm first, so the spotlight fill darkens
     * only this layer and not the background pixels; the buffer is then drawn at 0,0 over the view
     * canvas. An OutOfMemoryError is logged and that frame shows only the background and overlay.
     */
    private fun drawContent(canvas: Canvas) {
        try{
            // create buffer bitmap only if it is not yet created (or it is cleaned up) (the first time or on view size changed)
            if(dynamicContentBm == null) {
                // Sized from the canvas being drawn, which matches the view after onSizeChanged.
                dynamicContentBm = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888).apply {
                    contentCanvas.setBitmap(this)
                }
            }

            // draw canvas view content to a buffer bitmap and then draw it to the view canvas
            contentCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR) // clean buffer bitmap

            drawSpotlight(contentCanvas)

            entities.forEach {
                it.draw(contentCanvas)
            }

            // Drawers paint after the entities, so in-progress strokes appear above every entity;
            // the spotlight drawer already ran in drawSpotlight, beneath them.
            drawModeEntityDrawer.draw(contentCanvas, backgroundDrawer.matrix)
            mosaicEntityDrawer.draw(contentCanvas, backgroundDrawer.matrix)

            dynamicContentBm?.let {
                canvas.drawBitmap(it.toSoftwareBitmap(), 0f, 0f, contentPaint)
            }
        }
        catch (e: OutOfMemoryError) {
            Log.d("image", "error." + e.message)
        }
    }

    /**
     * The dim layer shows in SPOTLIGHT mode even before any spotlight entity exists, and in any
     * mode once one exists; the spotlight drawer then draws over it.
     */
    private fun drawSpotlight(contentCanvas: Canvas){
        // Refresh the spotlight light mask
        if(mode == EditingMode.SPOTLIGHT || entities.any { it.isSpotlight() }) {
            contentCanvas.drawColor(spotLightColor)
        }

        spotlightEntityDrawer.draw(contentCanvas, backgroundDrawer.matrix)
    }

    private fun updateSpotlightOpacity(opacity: Int){
        spotLightColor = Color.argb(opacity, 0, 0, 0)
        invalidate()
    }

    /**
     * Selecting the current entity again does nothing, with no redraw or callback, and null
     * deselects. On a change a non-spotlight entity is moved to the end of the list, so it draws on
     * top and is hit-tested first; spotlight entities keep their place.
     */
    private fun selectEntity(entity: Entity?) {
        if(entity == selectedEntity) return

        selectedEntity?.isSelected = false
        entity?.isSelected = true
        selectedEntity = entity

        // entity position in the list determines its drawing order --> last is upper
        if(entity != null && !entity.isSpotlight() && entities.remove(entity)) entities.add(entity)

        invalidate()
        canvasViewCallback?.onSelectedEntityChanged(entity)
    }

    /**
     * A hit counts on the body or on a border action, and only for entities still in editing, so
     * committed entities are never returned. Points are in view coordinates: the tap listener
     * passes raw positions, and the drag listener maps its background-space touch back through the
     * matrix.
     */
    private fun findEntityAtPoint(point: PointF): Entity? {
        // reversely iterate the entity, because the entities can be iterated in draw order (the latter entity is drawn upper),
        // so we must iterate it from end to begin to lookup for touched entity
        for(e in entities.asReversed()) {
            if((e.isPointOnEntity(point) || e.getActionOnPoint(point) != null) && e.isInEditing) {
                return e
            }
        }
        return null
    }

    /**
     * Removes the selection without releasing it, tells every entity drawer to forget a drawable
     * entity, and notifies the callback. An entity not found in the list stays selected.
     */
    private fun deleteSelectedEntity() {
        val deletedEntity = selectedEntity
        if(deletedEntity != null){
            if(entities.remove(deletedEntity)){
                selectedEntity = null

                drawers.forEach {
                    if(it is EntityDrawer && deletedEntity is DrawableEntity) it.removeEntity(deletedEntity)
                }

                canvasViewCallback?.onEntityDeleted(deletedEntity)
                invalidate()
            }
        }
    }

    private fun flipBorderSelectedEntity() {
        val textEntity = selectedEntity as? TextEntity ?: return
        textEntity.flipBorder()
        invalidate()
    }

    /**
     * The background drawer adapts to the new size, and the content buffer is replaced so it
     * always matches the view; the old buffer is recycled before the new one is bound to
     * contentCanvas.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        backgroundDrawer.onViewSizeChanged(w, h)

        // Create new bitmap to store content of canvas view with new content size
        dynamicContentBm?.recycle()
        dynamicContentBm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
            contentCanvas.setBitmap(this)
        }
    }

    /**
     * Teardown: clears everything as a new edit would, then releases the resource provider.
     */
    fun release() {
        clearAllEntityAndResetState()
        resProvider.release()
    }

    /**
     * Inner class
     */

    interface CanvasViewCallback{
        /**
         * Fired at the start of every touch event, before any detector sees it.
         */
        fun onAnyTouchPerformed()
        fun onEntityDoubleTapped(entity: Entity)
        fun onSelectedEntityChanged(entity: Entity?)
        fun onEntityDeleted(entity: Entity)
        /**
         * Per-mode undo/redo availability, relayed from an entity drawer through
         * EntityDrawerCallback.
         */
        fun onDrawUndoRedoUpdate(mode: EditingMode, canUndo: Boolean, canRedo: Boolean)
        /**
         * Availability of batch-level undo/redo, from updateGlobalUndoRedoState.
         */
        fun onGlobalUndoRedoStateUpdate(canUndo: Boolean, canRedo: Boolean)
        fun onEditingModeChanged(mode: EditingMode)
    }

    /**
     * Each drawer declares one of these as its mode; updateDrawersState activates the drawer whose
     * mode matches the current one.
     */
    enum class EditingMode{
        IDLE,
        DRAW,
        TEXT,
        PHOTO,
        STICKER,
        CROP,
        MOSAIC,
        SPOTLIGHT
    }

    /**
     * Feeds every touch to all detectors and drawers; each listener checks entityState itself, so
     * nothing here chooses among them. The tap detector and the background drawer get the original
     * view-space event, the rest get the copy mapped into background space.
     */
    private inner class OnTouchListener: View.OnTouchListener {
        override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
            canvasViewCallback?.onAnyTouchPerformed()

            // the inverse background matrix reverses all transformations applied to the background,
            // so entity and drawer detectors work in background coordinates

            var editableMotionEvent = MotionEvent.obtain(motionEvent)
            // The copy from obtain is transformed in place, so the original event stays intact for
            // the tap detector and the background drawer.
            editableMotionEvent.transform(backgroundDrawer.inverseMatrix)

            // Runs first because its onDown sets entityState for this gesture before the drag,
            // rotate, scale and point-drag listeners check it.
            tapEntityDetector.onTouchEvent(motionEvent)

            dragEntityDetector.onTouchEvent(editableMotionEvent)

            rotateEntityDetector.onTouchEvent(editableMotionEvent)

            scaleEntityDetector.onTouchEvent(editableMotionEvent)

            dragLineEntityPointDetector.onTouchEvent(editableMotionEvent)

            drawModeEntityDrawer.onTouchEvent(editableMotionEvent)

            mosaicEntityDrawer.onTouchEvent(editableMotionEvent)

            spotlightEntityDrawer.onTouchEvent(editableMotionEvent)

            // Receives the untransformed event, last in the chain.
            backgroundDrawer.onTouchEvent(motionEvent)

            // Always consumed, so the event is not passed on to other handlers.
            return true
        }

    }

    private inner class BackgroundChangeListener: BackgroundDrawer.OnBackgroundChangeListener{ // Used to update background matrix in case zooming in/out
        override fun onBackgroundBeginChange(bgDrawer: BackgroundDrawer) {
            backgroundState = BackgroundState.RESIZING
        }

        /**
         * Runs on each step of a background change; pushes the new matrix to every entity so they
         * keep drawing in step with the background.
         */
        override fun onBackgroundChanging(bgDrawer: BackgroundDrawer) {
            // update matrix for all entities (objects than can apply custom transformation to it)
            entities.forEach {
                it.setMatrix(bgDrawer.matrix)
            }

            invalidate()
        }

        override fun onBackgroundChanged() {
            backgroundState = BackgroundState.IDLE
        }

    }

    /**
     * Lets the entity drawers read entityState, add or remove entities, request redraws and report
     * their per-mode undo state.
     */
    private inner class EntityDrawerCallback: EntityDrawer.EntityDrawerCallback {
        override val entityState: EntityState
            get() = this@CanvasView.entityState

        override fun onUndoRedoStateUpdate(mode: EditingMode, canUndo: Boolean, canRedo: Boolean) {
            canvasViewCallback?.onDrawUndoRedoUpdate(mode, canUndo, canRedo)
        }

        override fun onAddEntity(entity: DrawableEntity) {
            // Drawer-created entities go through addEntity, so they get the background matrix and
            // become selected.
            addEntity(entity)
        }

        override fun onRemoveEntity(entity: DrawableEntity) {
            removeEntity(entity)
        }

        override fun onDrawing() {
            invalidate()
        }

        override fun onDrew() {
            // A finished stroke returns backgroundState to IDLE.
            backgroundState = BackgroundState.IDLE
        }
    }

    /**
     * Moves a whole entity. It acts only while entityState is DRAGGING and keeps the entity found
     * under the first touch for the rest of the drag.
     */
    private inner class EntityDragListener: DragGestureDetector.SimpleOnDragGestureListener() {
        // touched entity
        private var entity: Entity? = null

        override fun onDragBegin(dragDetector: DragGestureDetector): Boolean {
            // In any other phase the drag is refused from the start.
            if(entityState != EntityState.DRAGGING) return false

            // find touched entity from event
            // detect touched entity only in the beginning
            dragDetector.firstTouch?.let {
                // firstTouch is in background space because this detector gets the transformed
                // event, so it is mapped back through the matrix into the view space
                // findEntityAtPoint expects.
                entity = findEntityAtPoint(backgroundDrawer.matrix.mapAndReturnPointF(it))
            }

            // No entity under the first touch means the drag does not start.
            return entity != null
        }

        override fun onDrag(dragDetector: DragGestureDetector): Boolean {
            if(entityState != EntityState.DRAGGING) return false

            if(entity != null) {
                // select entity if it isn't
                if(selectedEntity != entity) {
                    // Dragging an unselected entity selects it first, which also moves it to the
                    // top.
                    selectEntity(entity)
                }

                // delta comes from the inverse-mapped event, so it is measured in background
                // space, e.g. at 2x zoom a 100-pixel finger move gives a delta of 50.
                entity!!.translate(dragDetector.delta)

                // re-draw
                invalidate()
            }

            return true
        }

        override fun onDragEnd(dragDetector: DragGestureDetector) {
            entity = null

            // Back to STAND_STILL so the next onDown decides the phase again.
            entityState = EntityState.STAND_STILL
        }
    }

    /**
     * Rotates the selected bitmap entity around the pivot set in detectEntityState, only while
     * entityState is ROTATING_RESIZING.
     */
    private inner class EntityRotateListener: PivotRotateGestureDetector.SimpleOnPivotRotateListener() {
        private fun getEntity(): BitmapEntity?{
            return selectedEntity as? BitmapEntity
        }

        override fun onRotateBegin(detector: PivotRotateGestureDetector): Boolean {
            if(entityState != EntityState.ROTATING_RESIZING) return false

            return getEntity() != null
        }

        override fun onRotate(detector: PivotRotateGestureDetector): Boolean {
            if(entityState != EntityState.ROTATING_RESIZING) return false

            if(getEntity() != null) {
                // The detector's delta is negated before postRotate, so the entity turns opposite
                // to the sign the detector reports.
                getEntity()!!.postRotate(-detector.getRotationDegreesDelta())
                invalidate()
            }

            return true
        }

        override fun onRotateEnd(detector: PivotRotateGestureDetector) {
            entityState = EntityState.STAND_STILL
        }
    }

    /**
     * Scales the selected bitmap entity around the shared pivot, in the same ROTATING_RESIZING
     * phase as rotation.
     */
    private inner class EntityScaleListener: PivotScaleGestureDetector.SimpleOnPivotScaleGestureListener() {
        private fun getEntity(): BitmapEntity?{
            return selectedEntity as? BitmapEntity
        }

        override fun onScaleBegin(detector: PivotScaleGestureDetector): Boolean {
            if(entityState != EntityState.ROTATING_RESIZING) return false

            return getEntity() != null
        }

        override fun onScale(detector: PivotScaleGestureDetector): Boolean {
            if(entityState != EntityState.ROTATING_RESIZING) return false

            if(getEntity() != null) {
                // The factor becomes a relative change, e.g. 1.1 passes 0.1 and 0.95 passes -0.05.
                getEntity()!!.postScale(detector.getScaleFactor() - 1)
                invalidate()
            }

            return true
        }

        override fun onScaleEnd(detector: PivotScaleGestureDetector) {
            entityState = EntityState.STAND_STILL
        }
    }

    /**
     * Works on the untransformed event, so every point it gives to entities is in view
     * coordinates.
     */
    private inner class EntityTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(event: MotionEvent): Boolean {
            val touchPoint = PointF(event.x, event.y)
            // Each new touch starts by choosing the gesture phase, which may also change the
            // selection.
            entityState = detectEntityState(touchPoint)
            return true
        }

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            val touchPoint = PointF(event.x, event.y)

            // tap to select and deselect entity
            val touchedEntity = findEntityAtPoint(touchPoint)
            // A tap on empty space deselects, because findEntityAtPoint returns null.
            selectEntity(touchedEntity)

            if(selectedEntity != null) {
                // process selected entity border action onClick listener
                when(selectedEntity?.getActionOnPoint(touchPoint)?.tag) {
                    BorderAction.Tag.DELETE -> deleteSelectedEntity()
                    BorderAction.Tag.DUPLICATE -> duplicateSelectedEntity()
                    BorderAction.Tag.FLIP_BORDER -> flipBorderSelectedEntity()
                    else -> {}
                }
            }
            // performClick keeps accessibility click handling in step with the custom touch
            // listener.
            performClick()
            // A tap ends the gesture, so the phase is cleared.
            entityState = EntityState.STAND_STILL
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val entity = selectedEntity
            if(entity != null && entity.getActionOnPoint(PointF(e.x, e.y)) == null) {
                // If the entity has no border action on touch point --> notify it is double tapped to open dialog for it
                // otherwise ignore it, so that the tap will be used for interact with border actions on entity
                canvasViewCallback?.onEntityDoubleTapped(entity)
            }
            return true
        }

        /**
         * With nothing selected, a touched entity gives DRAGGING. With a selection, checks run in
         * order: a border action (RESIZE gives ROTATING_RESIZING, any other action gives
         * DRAGGING), a FocusEntity focus point, a TriangleEntity third point, then the entity
         * body. A miss falls through to picking another entity.
         */
        private fun detectEntityState(touchedPoint: PointF): EntityState {
            val convertedTouchPoint = touchedPoint

            if(selectedEntity == null){ // if no entity is selected, prepare for dragging a touched entity

                val touchedEntity = findEntityAtPoint(convertedTouchPoint)

                // update state
                val newState = if(touchedEntity != null) {
                    EntityState.DRAGGING
                } else {
                    EntityState.STAND_STILL
                }

                return newState
            } else { // select touched entity for working with it
                val touchAction = selectedEntity?.getActionOnPoint(convertedTouchPoint)
                val newState: EntityState

                if(touchAction != null) {
                    // e.g. touching the resize handle of a BitmapEntity sets both pivots to its
                    // centre, so rotation and scaling turn around that centre.
                    if(touchAction.tag == BorderAction.Tag.RESIZE) {
                        newState = EntityState.ROTATING_RESIZING
                        if(selectedEntity is BitmapEntity) {
                            // map rotate/resize action pivot point to entity pivot
                            val rotatePivot = (selectedEntity as BitmapEntity).absoluteCenter
                            // Because rotate and resize point is shared (both entities perform its actions on one point: zoom in zoom out rotate that point),
                            // we can use the same rotate/resize pivot point value here
                            scaleEntityDetector.updatePivot(rotatePivot)
                            rotateEntityDetector.updatePivot(rotatePivot)
                        }
                    }
                    else newState = EntityState.DRAGGING // Otherwise will be caught in EntityDragListener process on onDragBegin

                }
                else if(
                    selectedEntity is FocusEntity && (selectedEntity as FocusEntity).isOnFocusPoint(convertedTouchPoint)
                ) {
                    // update focus point entity
                    newState = EntityState.FOCUS_POINT_UPDATE
                }
                else if(
                    selectedEntity is TriangleEntity && (selectedEntity as TriangleEntity).isOnThirdPoint(convertedTouchPoint)
                ) {
                    newState = EntityState.THIRD_POINT_UPDATE
                }
                else if(
                    selectedEntity != null && selectedEntity!!.isPointOnEntity(convertedTouchPoint)
                ) {
                    newState = EntityState.DRAGGING
                }
                else {// selected entity doesn't effect this touch action, it must find next entity and select it
                    // This path changes the selection during onDown, before any tap is confirmed.
                    val newEntity = findEntityAtPoint(convertedTouchPoint)
                    selectEntity(newEntity)

                    if(newEntity != null) {
                        newState = EntityState.DRAGGING
                    }
                    else newState = EntityState.STAND_STILL
                }

                return newState
            }
        }


    }

    /**
     * Moves a single control point of the selected DraggablePointEntity; runs for the three
     * point-editing phases chosen in detectEntityState.
     */
    private inner class EntityResizeListener: DragGestureDetector.SimpleOnDragGestureListener() {
        private fun getEntity(): DraggablePointEntity?{
            return selectedEntity as? DraggablePointEntity
        }

        override fun onDragBegin(dragDetector: DragGestureDetector): Boolean {
            if(entityState != EntityState.ROTATING_RESIZING &&
                entityState != EntityState.FOCUS_POINT_UPDATE &&
                entityState != EntityState.THIRD_POINT_UPDATE
            ) return false

            return getEntity() != null
        }

        override fun onDrag(dragDetector: DragGestureDetector): Boolean {
            if(entityState != EntityState.ROTATING_RESIZING &&
                entityState != EntityState.FOCUS_POINT_UPDATE &&
                entityState != EntityState.THIRD_POINT_UPDATE
            ) return false

            if(getEntity() != null) {
                // currentTouch comes from the inverse-mapped event, so the point is in background
                // coordinates.
                val touchedPoint = dragDetector.currentTouch
                if(touchedPoint != null) {
                    // FOCUS_POINT_UPDATE and THIRD_POINT_UPDATE move their special points only on
                    // the matching entity type; every other case, including ROTATING_RESIZING,
                    // moves the resizeable point.
                    if(getEntity() is FocusEntity && entityState == EntityState.FOCUS_POINT_UPDATE) (getEntity() as FocusEntity).updateBaseFocusPoint(touchedPoint)
                    else if(getEntity() is TriangleEntity && entityState == EntityState.THIRD_POINT_UPDATE) (getEntity() as TriangleEntity).updateBaseThirdPoint(touchedPoint)
                    else (getEntity()!!).updateBaseResizeablePoint(touchedPoint)

                    invalidate()
                }
            }

            return true
        }

        override fun onDragEnd(dragDetector: DragGestureDetector) {
            // Back to STAND_STILL so the next touch is classified afresh.
            entityState = EntityState.STAND_STILL
        }
    }

}
