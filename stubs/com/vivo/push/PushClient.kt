// Stand-in for the vivo push SDK and the phone's push service, which no registry serves.
package com.vivo.push

import android.content.Context
import android.content.Intent
import java.util.UUID

class PushClient private constructor(private val context: Context) {
    private var initialized = false

    /**
     * This stub fixes this at true; the vivo SDK instead checks whether the phone supports its
     * push.
     */
    val isSupport = true

    /** Null while push is off. */
    var regId: String? = null
        private set

    fun initialize() {
        initialized = true
    }

    /** Before [initialize] answers a non-zero state; then hands the regId to the app's receiver. */
    fun turnOnPush(listener: IPushActionListener) {
        if (!initialized) return listener.onStateChanged(1)
        val id = UUID.nameUUIDFromBytes(context.packageName.toByteArray()).toString()
        regId = id
        context.sendBroadcast(Intent(ACTION_RECEIVE).setPackage(context.packageName).putExtra(EXTRA_REG_ID, id))
        listener.onStateChanged(0)
    }

    fun turnOffPush(listener: IPushActionListener) {
        regId = null
        listener.onStateChanged(0)
    }

    companion object {
        const val ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE"
        const val EXTRA_REG_ID = "regId"
        private var instance: PushClient? = null

        /** One per app: a new Application gets a new client. */
        fun getInstance(context: Context): PushClient {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: PushClient(app).also { instance = it }
        }
    }
}
