/*
 * Base class of one push channel. PushEnv.start keeps the first subclass whose isSupportDevice is
 * true and calls its init. Subclasses then pass tokens and tapped messages up through
 * updatePushToken and onMessageReceive, which forward them to the app's listener.
 */
package com.pelrofen.push

import android.content.Context
import android.os.Build

/**
 * 推送渠道的基类
 */
abstract class BasePushManager(context: Context) {

    protected val mContext: Context = context
    protected val mBrand: String? = Build.BRAND

    abstract fun getCurrentPushChannel(): String?

    abstract fun init()

    abstract fun isSupportDevice(): Boolean

    abstract fun refreshToken()

    /**
     * The token is tagged with getCurrentPushChannel. It is dropped silently when no PushEnvImpl
     * is installed.
     */
    fun updatePushToken(token: String) {
        (PushEnv.get() as? PushEnvImpl)?.listener?.onToken(getCurrentPushChannel(), token)
    }

    fun onMessageReceive(receipt: MessageReceipt) {
        (PushEnv.get() as? PushEnvImpl)?.listener?.onMessage(receipt)
    }
}
