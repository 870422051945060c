/*
 * Holds every style setting for one text item in the editor (size, colors, alignment,
 * bold/italic/underline, stroke, shadow and border) as a single mutable Parcelable value. Derived
 * getters turn the stored fields into drawing inputs: a sans-serif Typeface, a Layout.Alignment
 * and a background color with its alpha recombined. The background color is kept as opaque RGB,
 * with its alpha held apart in backgroundAlpha, so outside writes go through the backgroundColor
 * setter. The parcel constructor reads fields in exactly the order writeToParcel writes them, and
 * enums travel by name.
 */
package com.midelia.capture.screenshot.ui.edit.editor.domain.models

import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout

/**
 * Represents Parcelable class which stores all text properties.
 */
data class TextConfig(
    var textSize: Float = Const.DEFAULT_TEXT_SIZE,
    var textColor: Int = Const.DEFAULT_TEXT_COLOR,
    private var _backgroundColor: Int = Const.DEFAULT_TEXT_BG_COLOR,
    var backgroundAlpha: Int = Const.DEFAULT_BG_ALPHA,
    var textAlign: TextAlign = TextAlign.CENTER,
    var textAlpha: Int = Const.DEFAULT_TEXT_ALPHA,
    var isBold: Boolean = false,
    var isItalic: Boolean = false,
    var isUnderline: Boolean = false,
    var strokeWidth: Float = Const.DEFAULT_TEXT_STROKE_WIDTH,
    var strokeColor: Int = Const.DEFAULT_STROKE_COLOR,
    var shadowColor: Int = Const.DEFAULT_SHADOW_COLOR,
    var shadowDelta: Float = Const.DEFAULT_SHADOW_DELTA,
    var shadowRadius: Float = Const.DEFAULT_SHADOW_RADIUS,
    var borderSize: Int = 5,
    var borderType: BorderType = BorderType.NONE,
    var borderColor: Int = Color.WHITE
) : Parcelable {

    /**
     * Values are read positionally, so this order must match writeToParcel field for field; one
     * swap shifts every later value. valueOf throws if a written enum name no longer exists.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        TextAlign.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        BorderType.valueOf(parcel.readString()!!),
        parcel.readInt()
    )

    val typeFace: Typeface
        get() {
            // The two flags give four styles, for example bold without italic gives BOLD. The
            // Typeface is built again on every read.
            val style = when {
                isBold && isItalic -> Typeface.BOLD_ITALIC
                isBold && !isItalic -> Typeface.BOLD
                !isBold && isItalic -> Typeface.ITALIC
                else -> Typeface.NORMAL
            }
            return Typeface.create(Typeface.SANS_SERIF, style)
        }
    var backgroundColor: Int
        get() = _backgroundColor
        set(color) {
            // An opaque color (alpha 255) leaves backgroundAlpha unchanged, so the earlier
            // transparency is kept.
            val _alp = Color.alpha(color)
            if (_alp < 255) backgroundAlpha = _alp
            // 0x80FF0000 sets backgroundAlpha to 128 and stores 0xFFFF0000, because Color.rgb
            // forces alpha to 255.
            _backgroundColor = Color.rgb(Color.red(color), Color.green(color), Color.blue(color))
        }

    /**
     * Puts the separate alpha back on the stored RGB: backgroundAlpha 128 with 0xFFFF0000 gives
     * 0x80FF0000.
     */
    val backgroundColorToDraw: Int
        get() = Color.argb(
            backgroundAlpha,
            Color.red(_backgroundColor),
            Color.green(_backgroundColor),
            Color.blue(_backgroundColor)
        )

    val textLayoutAlign: Layout.Alignment
        get() {
            // ALIGN_NORMAL and ALIGN_OPPOSITE follow the paragraph direction, so LEFT and RIGHT
            // swap sides in right-to-left text.
            return when (textAlign) {
                TextAlign.CENTER -> Layout.Alignment.ALIGN_CENTER
                TextAlign.LEFT -> Layout.Alignment.ALIGN_NORMAL
                TextAlign.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            }
        }

    /**
     * Copies in place rather than replacing the object, so anything holding this reference sees
     * the new style.
     */
    fun set(src: TextConfig) {
        textSize = src.textSize
        textColor = src.textColor
        // Assigned directly, past the setter, so backgroundAlpha is not changed here and comes
        // from src on the next line.
        _backgroundColor = src.backgroundColor
        backgroundAlpha = src.backgroundAlpha
        textAlign = src.textAlign
        textAlpha = src.textAlpha
        isBold = src.isBold
        isItalic = src.isItalic
        isUnderline = src.isUnderline
        strokeWidth = src.strokeWidth
        strokeColor = src.strokeColor
        shadowColor = src.shadowColor
        shadowDelta = src.shadowDelta
        shadowRadius = src.shadowRadius
        borderSize = src.borderSize
        borderType = src.borderType
        borderColor = src.borderColor
    }

// ==============================================
// Parcelable implementation
// ==============================================

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 ints and enums by name; the parcel constructor depends on
     * this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(textSize)
        dest.writeInt(textColor)
        dest.writeInt(_backgroundColor)
        dest.writeInt(backgroundAlpha)
        dest.writeString(textAlign.name)
        dest.writeInt(textAlpha)
        dest.writeInt(if (isBold) 1 else 0)
        dest.writeInt(if (isItalic) 1 else 0)
        dest.writeInt(if (isUnderline) 1 else 0)
        dest.writeFloat(strokeWidth)
        dest.writeInt(strokeColor)
        dest.writeInt(shadowColor)
        dest.writeFloat(shadowDelta)
        dest.writeFloat(shadowRadius)
        dest.writeInt(borderSize)
        dest.writeString(borderType.name)
        dest.writeInt(borderColor)
    }

    class Creator : Parcelable.Creator<TextConfig> {
        override fun createFromParcel(parcel: Parcel): TextConfig {
            return TextConfig(parcel)
        }

        override fun newArray(size: Int): Array<TextConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The default borderSize of 5 matches the first entry.
         */
        val BORDER_PEN_SIZES = listOf(5, 7, 10, 13, 15)

        @JvmField
        val CREATOR: Parcelable.Creator<TextConfig> = Creator()

        object Const {
            const val DEFAULT_TEXT_SIZE = 24f
            const val DEFAULT_TEXT_BG_COLOR = 0x00000000 // Color.TRANSPARENT
            const val DEFAULT_TEXT_COLOR = Color.BLACK
            const val DEFAULT_TEXT_ALPHA = 0xFF
            // With alpha 0, backgroundColorToDraw stays fully transparent, even after an opaque
            // backgroundColor is set, until backgroundAlpha is raised.
            const val DEFAULT_BG_ALPHA = 0x00
            const val DEFAULT_TEXT_STROKE_WIDTH = 0f
            const val DEFAULT_STROKE_COLOR = 0
            const val DEFAULT_SHADOW_DELTA = 0f
            const val DEFAULT_SHADOW_RADIUS = 1f
            const val DEFAULT_SHADOW_COLOR = 0
        }
    }

    enum class TextAlign {
        CENTER, LEFT, RIGHT
    }

    enum class BorderType {
        NONE,
        RECT,
        ROUND_RECT,
        YES,
        NO,
        CLOUD,
        BYE
    }

    enum class BorderFlipPos {
        BOTTOM_LEFT, TOP_LEFT,
        TOP_RIGHT, BOTTOM_RIGHT
    }
}
