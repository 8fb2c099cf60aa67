// Stand-in for the vivo push SDK's receiver: gets the push service's broadcast.
package com.vivo.push.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.vivo.push.PushClient
import com.vivo.push.model.UnvarnishedMessage

abstract class OpenClientPushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        onReceiveRegId(context, intent.getStringExtra(PushClient.EXTRA_REG_ID))
    }

    open fun onReceiveRegId(context: Context?, regId: String?) {}

    open fun onTransmissionMessage(context: Context?, msg: UnvarnishedMessage?) {}
}
