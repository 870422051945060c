package com.midelia.capture.screenshot.editorcore

import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpTest {
    @Test
    fun exp() {
        val m = Matrix(); val inv = Matrix()
        m.setRectToRect(RectF(0f,0f,1920f,1280f), RectF(0f,0f,320f,179f), Matrix.ScaleToFit.CENTER)
        m.invert(inv)
        println("EXP m1=$m inv1=$inv")
        val m2 = Matrix(); m2.setRectToRect(RectF(0f,0f,1920f,1280f), RectF(0f,0f,320f,309f), Matrix.ScaleToFit.CENTER)
        println("EXP equals=${m == m2} ")
        m.set(m2); m.invert(inv)
        println("EXP m2=$m inv2=$inv")
        val e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 96f, 71.6f, 0)
        e.transform(inv)
        println("EXP transformed=${e.x},${e.y}")
        val e2 = MotionEvent.obtain(e); println("EXP copy=${e2.x},${e2.y}")
    }
}
