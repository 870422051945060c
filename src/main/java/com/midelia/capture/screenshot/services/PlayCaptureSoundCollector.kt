/*
 * Mirrors each emitted capture-sound setting straight into the service's playCaptureSound field,
 * with no filtering or defaults.
 */
package com.midelia.capture.screenshot.services

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects changes of the capture sound setting.
 *
 * @property service instance of the ScreenCaptureService
 */
internal class PlayCaptureSoundCollector(private val service: ScreenCaptureService) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        service.playCaptureSound = value
    }
}
