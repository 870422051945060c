/*
 * Reads a vector drawable's XML resource and returns its path data as both the raw pathData string
 * and an android.graphics.Path built from it. It returns null if no usable path element is found.
 */
package com.midelia.capture.screenshot.utils

import android.content.res.Resources
import android.graphics.Path
import androidx.annotation.DrawableRes
import androidx.core.graphics.PathParser
import org.xmlpull.v1.XmlPullParser

object VectorDrawableParser {

    fun parse(resources: Resources, @DrawableRes drawable: Int): VectorPathData? {
        val xmlRes = resources.getXml(drawable)
        var pathData: String? = null
        var path: Path? = null

        xmlRes.use { parser ->
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    // Every path tag overwrites the earlier values, so with several paths the last
                    // one wins.
                    if (parser.name == "path") {
                        pathData = parser.getAttributeValue(getPathDataAttr(parser))
                        pathData?.let {
                            path = PathParser.createPathFromPathData(it)
                        }
                    }
                }
                event = parser.next()
            }
        }

        // Both values must be present; otherwise the caller gets null instead of a partial result.
        if (pathData == null || path == null) {
            return null
        }
        return VectorPathData(pathData!!, path!!)
    }

    /**
     * Returns the attribute index of pathData on the current tag, or -1 if the tag has none.
     */
    private fun getPathDataAttr(xml: XmlPullParser): Int {
        for (i in 0 until xml.attributeCount) {
            if (xml.getAttributeName(i) == "pathData") {
                return i
            }
        }
        return -1
    }

}
