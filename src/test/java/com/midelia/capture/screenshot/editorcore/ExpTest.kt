package com.midelia.capture.screenshot.editorcore

import android.graphics.Matrix
import android.view.MotionEvent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpTest {
    @Test
    fun exp() {
        val props = Array(2) { i -> MotionEvent.PointerProperties().apply { id = i } }
        val coords = Array(2) { i -> MotionEvent.PointerCoords().apply { x = 100f + i * 200f; y = 50f; pressure = 1f; size = 1f } }
        val e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        println("EXP orig ${e.getX(0)} ${e.getX(1)} raw=${e.x}")
        val c = MotionEvent.obtain(e)
        val m = Matrix(); m.setScale(2f, 2f); m.postTranslate(10f, 0f)
        c.transform(m)
        println("EXP copy ${c.getX(0)} ${c.getX(1)}  orig after ${e.getX(0)} ${e.getX(1)}")
    }
}
