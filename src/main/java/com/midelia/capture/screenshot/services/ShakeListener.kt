/*
 * Detects a shake from accelerometer readings and then invokes onShake. startListening registers
 * for readings at UI delay, and stopListening unregisters them. Each reading becomes its
 * acceleration beyond gravity and goes into a five-sample window. When the window average exceeds
 * the current sensitivity threshold, and more than a second has passed since the last trigger, the
 * callback fires.
 */
package com.midelia.capture.screenshot.services

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeListener(context: Context, private var sensitivity: Sensitivity) : SensorEventListener {

    /**
     * A lower threshold needs less motion, so HIGH triggers most easily.
     */
    enum class Sensitivity(val threshold: Float) {
        LOW(16.0f),
        MEDIUM(12.0f),
        HIGH(9.0f)
    }

    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    private var lastShakeTimestamp: Long = 0
    private var shakeHistory = mutableListOf<Float>()
    var onShake: (() -> Unit)? = null

    fun setSensitivity(sen: Sensitivity) {
        sensitivity = sen
    }

    fun startListening() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    fun stopListening() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        // Vector magnitude minus standard gravity, so a device at rest gives about 0; for example,
        // (3, 4, 12) gives 13 - 9.81 ≈ 3.19.
        val acceleration = sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH
        val currentTimestamp = System.currentTimeMillis()

        // Keep a moving window of the last five readings
        shakeHistory.add(acceleration)
        if (shakeHistory.size > 5) {
            shakeHistory.removeAt(0)
        }

        val averageAcceleration = shakeHistory.average().toFloat()

        // The 1000 ms gap keeps one long shake from firing repeatedly. lastShakeTimestamp starts
        // at 0, so the first qualifying average fires.
        if (averageAcceleration > sensitivity.threshold && (currentTimestamp - lastShakeTimestamp) > 1000) {
            lastShakeTimestamp = currentTimestamp
            onShake?.invoke()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
