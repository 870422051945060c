/*
 * Creates mosaic entities that reveal an effect bitmap made from the canvas background.
 * updateMosaicConfig stores the settings, then renders or reuses the blurred, pixelated or
 * triangle version of the background for the chosen effect size and makes it the current mask. At
 * drag start the base drawer calls prepareDrawingEntity, which wraps that mask in a path or
 * rectangle entity, or gives a plain eraser path. release recycles every cached effect bitmap and
 * empties the caches.
 */
package com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.entity.mosaic

import android.content.Context
import android.graphics.Bitmap

import com.midelia.capture.screenshot.ui.edit.editor.domain.models.MosaicConfig
import com.midelia.capture.screenshot.utils.blur
import com.midelia.capture.screenshot.utils.pixelated
import com.midelia.capture.screenshot.utils.triangle
import com.midelia.capture.screenshot.utils.forEachValue
import com.midelia.capture.screenshot.utils.putIfAbsent
import com.midelia.capture.screenshot.utils.ResourceProvider
import com.midelia.capture.screenshot.utils.widgets.canvasview.CanvasView
import com.midelia.capture.screenshot.utils.widgets.canvasview.drawer.entity.EntityDrawer
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.DrawableEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.drag.rectangle.MosaicRectEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.path.FreeDrawPathEntity
import com.midelia.capture.screenshot.utils.widgets.entity.drawable.path.MosaicPathEntity

/**
 * Drawer for draw image in Mosaic mode.
 */
class MosaicEntityDrawer(
    context: Context,
    private val resProvider: ResourceProvider,
    callback: EntityDrawer.EntityDrawerCallback,
) : EntityDrawer(context, CanvasView.EditingMode.MOSAIC, callback) {
    // mask源
    private var mask: Bitmap? = null
    // mosaicConfig对象
    private var mosaicConfig: MosaicConfig? = null
    // 按效果大小缓存的马赛克底图
    private val blurPool = HashMap<Int, Bitmap>() // 模糊处理后的图
    private val pixelatedPool = HashMap<Int, Bitmap>() // 像素块处理后的图
    private val trianglePool = HashMap<Int, Bitmap>() // 三角形碎片处理后的图

    //配置马赛克
    fun updateMosaicConfig(config: MosaicConfig) {
        // Without a background the whole call does nothing: the config is not stored and the mask
        // keeps its old value.
        val background = backgroundBitmap.takeIf { it != null } ?: return
        if (mosaicConfig == null) {
            // The brush is copied on creation, so set later changes this drawer's own object.
            mosaicConfig = MosaicConfig(config.brush.copy(), config.effectSize, config.effect, config.mode)
        }
        mosaicConfig!!.set(config)
        // Runs on every update, so switching effect or size immediately changes the mask that new
        // entities get.
        prepareLayerEffect(background, config)
    }

    //根据模式创建马赛克实体
    override fun prepareDrawingEntity(): DrawableEntity? {
        val mosaicConfig = mosaicConfig ?: return null

        // TOUCH and RECTANGLE need a mask; if no update has succeeded yet they give null, so the
        // drag is refused. ERASER works without a mask.
        val entity: DrawableEntity? = when (mosaicConfig.mode) {
            //实体是涂抹路径
            MosaicConfig.MosaicMode.TOUCH -> mask?.let { MosaicPathEntity(resProvider, it) }
            //实体就是矩形区域
            MosaicConfig.MosaicMode.RECTANGLE -> mask?.let { MosaicRectEntity(resProvider, it) }
            //实体是橡皮擦路径
            MosaicConfig.MosaicMode.ERASER -> FreeDrawPathEntity(resProvider, isEraser = true)
        }
        // Safe-call because the mask-based branches can give null.
        entity?.updateBrush(mosaicConfig.brush)
        return entity
    }


    //在底图上进行处理
    private fun prepareLayerEffect(background: Bitmap, config: MosaicConfig) {
        // Each effect has its own pool keyed by effect size. With effectSize 3, BLUR passes 30 to
        // blur, PIXELATED passes 90 to pixelated and TRIANGLE uses shape fuzz 1.5f. The mask is then
        // read back from the same pool under key 3.
        when (config.effect) {
            //模糊底图并缓存
            MosaicConfig.MosaicEffect.BLUR -> blurPool.putIfAbsent(config.effectSize) { background.blur(config.effectSize * 10) }
                // 从缓存移拿一张这样的底色图出来，是刚才缓存的图，用来做马赛克涂抹
                .also { mask = blurPool[config.effectSize] }

            //像素化底图并缓存
            MosaicConfig.MosaicEffect.PIXELATED -> pixelatedPool.putIfAbsent(config.effectSize) { background.pixelated(config.effectSize * 30) }
                // 使用刚才形成的像素块图作为底绘制
                .also { mask = pixelatedPool[config.effectSize] }

            //使用triangle算法得到新的位图
            MosaicConfig.MosaicEffect.TRIANGLE -> trianglePool.putIfAbsent(config.effectSize) { background.triangle(shapeFuzz = config.effectSize * 0.5f) }
                //使用刚才形成的三角形块图作为底绘制
                .also { mask = trianglePool[config.effectSize] }
        }
    }

    override fun release() {
        super.release()
        // Each pool is recycled and then cleared, so a later config update rebuilds its bitmaps
        // from the background instead of finding recycled ones.
        pixelatedPool.forEachValue { it.recycle() }
        pixelatedPool.clear()

        blurPool.forEachValue { it.recycle() }
        blurPool.clear()

        trianglePool.forEachValue { it.recycle() }
        trianglePool.clear()
        mask = null
    }
}
