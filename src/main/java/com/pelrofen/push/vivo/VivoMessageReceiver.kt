/*
 * Receives Vivo SDK callbacks and forwards a non-empty registration ID to the shared manager's
 * updatePushToken. Pass-through messages are left to the base receiver.
 */
package com.pelrofen.push.vivo

import android.content.Context
import com.pelrofen.push.PushEnv
import com.pelrofen.push.PushEnvImpl
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

/**
 * Vivo 推送消息回调接收器
 */
class VivoMessageReceiver : OpenClientPushMessageReceiver() {

    companion object {
        const val TAG = "VivoMessageReceiver"
    }

    override fun onReceiveRegId(context: Context?, regId: String?) {
        super.onReceiveRegId(context, regId)
        (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "onReceiveRegId regId: $regId")
        // Null or empty IDs stop here, so a blank callback never reaches updatePushToken.
        if (!regId.isNullOrEmpty()) {
            (PushEnv.get() as PushEnvImpl).manager?.updatePushToken(regId)
        }
    }

    override fun onTransmissionMessage(context: Context?, msg: UnvarnishedMessage?) {
        super.onTransmissionMessage(context, msg)
    }
}
