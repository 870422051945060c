/*
 * Stands for the system's record of running services (what ActivityManager.getRunningServices
 * reports), which the Robolectric host does not keep by itself. Host-only (tests and the start
 * launcher), never part of the app. As on a device, a service counts as running from the moment
 * the app starts it (Context.startService) until it stops itself (stopSelf). The record is the
 * host's own list of running services (ShadowActivityManager's, cleared between tests).
 * The two shadows are registered in src/test/resources/robolectric.properties ("shadows=").
 */
package com.midelia.capture.screenshot.host

import android.app.ActivityManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowService

object RunningServicesStandIn {
    private val activityManager
        get() = RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)

    /** Sets whether the service is running; the others keep their state. */
    fun setRunning(service: ComponentName, running: Boolean) {
        val others = activityManager.getRunningServices(Int.MAX_VALUE).filter { it.service != service }
        val info = ActivityManager.RunningServiceInfo().apply {
            this.service = service
            started = true
        }
        shadowOf(activityManager).setServices(if (running) others + info else others)
    }
}

@Implements(className = ShadowContextImpl.CLASS_NAME)
class ShadowServiceStart : ShadowContextImpl() {
    @Implementation
    override fun startService(service: Intent?): ComponentName? =
        super.startService(service)?.also { RunningServicesStandIn.setRunning(it, true) }
}

@Implements(Service::class)
class ShadowServiceStop : ShadowService() {
    @RealObject
    private lateinit var realService: Service

    @Implementation
    override fun stopSelf() {
        super.stopSelf()
        stopped()
    }

    @Implementation
    override fun stopSelf(startId: Int) {
        super.stopSelf(startId)
        stopped()
    }

    private fun stopped() = RunningServicesStandIn.setRunning(ComponentName(realService, realService.javaClass), false)
}
