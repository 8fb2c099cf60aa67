// Stand-in for the OPPO push SDK and the phone's push service, which no registry serves.
package com.heytap.msp.push

import android.content.Context
import com.heytap.msp.push.callback.ICallBackResultService
import java.util.UUID

object HeytapPushManager {
    private var registerId: String? = null

    var isPushPaused = false
        private set

    fun register(context: Context, appKey: String, appSecret: String, callback: ICallBackResultService) {
        val id = UUID.nameUUIDFromBytes("${context.packageName}/$appKey/$appSecret".toByteArray()).toString()
        registerId = id
        callback.onRegister(0, id)
    }

    fun getRegisterID(): String? = registerId

    /**
     * This stub always answers true, even on non-OPPO phones, where the SDK answers false.
     */
    fun isSupportPush(context: Context): Boolean = true

    /** No prompt to show here. */
    fun requestNotificationPermission() {}

    fun pausePush() {
        isPushPaused = true
    }

    fun resumePush() {
        isPushPaused = false
    }
}
