/*
 * Adapts the Vivo PushClient to BasePushManager. init initializes the client and then turns push
 * on. When the SDK reports state 0 for that request, refreshToken reads the client's regId and
 * passes a non-empty one to updatePushToken. isSupportDevice needs both SDK support and a Vivo
 * brand.
 */
package com.pelrofen.push.vivo

import android.content.Context
import com.pelrofen.push.BasePushManager
import com.pelrofen.push.PushEnv
import com.pelrofen.push.PushEnvImpl
import com.vivo.push.PushClient

/**
 * Vivo 推送服务
 */
class VivoPushManager(context: Context) : BasePushManager(context) {

    companion object {
        const val TAG = "VivoPushManager"
        private const val VIVO_BRAND = "vivo"
    }

    override fun getCurrentPushChannel(): String? {
        return VIVO_BRAND
    }

    override fun init() {
        PushClient.getInstance(mContext).initialize()
        // This starts the turnOnPush-then-refreshToken chain, so it has to come after initialize.
        turnOnPush()
    }

    override fun isSupportDevice(): Boolean {
        val isSupport = PushClient.getInstance(mContext).isSupport
        (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "isSupportDevice :$isSupport , brand: $mBrand")
        // The brand match ignores case, so "VIVO" also passes.
        return isSupport && VIVO_BRAND.equals(mBrand, true)
    }

    override fun refreshToken() {
        val token = PushClient.getInstance(mContext).regId
        (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "refreshToken token: $token")
        if (!token.isNullOrEmpty()) {
            updatePushToken(token)
        }
    }

    fun turnOffPush() {
        (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "turnOffPush")
        // The callback only logs the state; no local token is touched here.
        PushClient.getInstance(mContext).turnOffPush { state -> // 0 代表同步成功
            (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "turnOffPush state: $state")
        }
    }

    fun turnOnPush() {
        PushClient.getInstance(mContext).turnOnPush { state -> // 0 代表同步成功
            (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "turnOnPush state: $state")
            // Only state 0 counts as success; any other state leaves the token unchanged until a
            // later refreshToken call.
            if (state == 0) {
                refreshToken()
            }
        }
    }
}
