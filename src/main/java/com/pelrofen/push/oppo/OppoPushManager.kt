/*
 * Adapts the Heytap push SDK to BasePushManager on Oppo devices. init reads the app key and secret
 * from manifest meta-data and registers with the SDK, passing mPushCallback. The SDK later calls
 * onRegister, which hands a non-empty register ID to updatePushToken. refreshToken instead reads
 * the register ID the SDK already holds. isSupportDevice needs both SDK support and an Oppo brand,
 * and the other callbacks only log.
 */
package com.pelrofen.push.oppo

import android.content.Context
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.pelrofen.push.BasePushManager
import com.pelrofen.push.PushEnv
import com.pelrofen.push.PushEnvImpl
import com.pelrofen.push.util.MetaDataUtils

/**
 * Oppo 推送服务
 */
class OppoPushManager(context: Context) : BasePushManager(context) {

    companion object {
        const val TAG = "OppoPushManager"
        private const val OPPO_BRAND = "oppo"
    }

    /**
     * SDK result listener passed to register in init; onRegister is how the ID from that
     * registration reaches updatePushToken.
     */
    private val mPushCallback = object : ICallBackResultService {
        override fun onRegister(responseCode: Int, regId: String?) {
            (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "onRegister code: $responseCode, regId: $regId")
            // 注册成功，获取到registerId，返回码为：0
            if (responseCode == 0 && !regId.isNullOrEmpty()) {
                updatePushToken(regId)
            }
        }

        override fun onUnRegister(responseCode: Int) {
            (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "onUnRegister code: $responseCode")
        }

        override fun onGetPushStatus(responseCode: Int, status: Int) {
            (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "onGetPushStatus: code: $responseCode, status: $status")
        }

        override fun onGetNotificationStatus(responseCode: Int, status: Int) {
            (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "onGetNotificationStatus: code: $responseCode, status: $status")
        }

        override fun onError(responseCode: Int, msg: String?) {
            (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "onError: code: $responseCode, msg: $msg")
        }

        override fun onSetPushTime(responseCode: Int, result: String?) {
            (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "onSetPushTime: code: $responseCode, result: $result")
        }
    }

    override fun getCurrentPushChannel(): String? {
        return OPPO_BRAND
    }

    override fun init() {
        // Every "OPPO_" occurrence is removed, so a value stored as OPPO_abc yields abc; a missing
        // entry gives null and skips registration below.
        val appKey = MetaDataUtils.getMetaData(mContext, "OPPO_PUSH_APP_KEY")?.replace("OPPO_", "")
        val appSecret = MetaDataUtils.getMetaData(mContext, "OPPO_PUSH_APP_SECRET")?.replace("OPPO_", "")
        (PushEnv.get() as? PushEnvImpl)?.logger?.d(
            TAG,
            "init appKey: $appKey, appSecret: ${if (appSecret.isNullOrEmpty()) appSecret else "******"}"
        )
        // Registration and the notification permission request happen only when both values are
        // non-empty; otherwise init does nothing beyond logging.
        if (!appKey.isNullOrEmpty() && !appSecret.isNullOrEmpty()) {
            HeytapPushManager.register(mContext, appKey, appSecret, mPushCallback)
            // 主动让用户去开启通知
            HeytapPushManager.requestNotificationPermission()
        }
    }

    override fun isSupportDevice(): Boolean {
        val isSupport = HeytapPushManager.isSupportPush(mContext)
        (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "isSupportDevice: $isSupport")
        // The brand match ignores case, so an mBrand of "OPPO" or "Oppo" passes, while SDK support
        // on another brand still returns false.
        return isSupport && OPPO_BRAND.equals(mBrand, true)
    }

    override fun refreshToken() {
        // A null or empty ID is ignored, so this call never passes a blank token to
        // updatePushToken.
        val token = HeytapPushManager.getRegisterID()
        (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "refreshToken: token: $token")
        if (!token.isNullOrEmpty()) {
            updatePushToken(token)
        }
    }

    fun turnOffPush() {
        (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "turnOffPush: ")
        // This calls pausePush rather than unregistering; turnOnPush is the counterpart through
        // resumePush.
        HeytapPushManager.pausePush()
    }

    fun turnOnPush() {
        (PushEnv.get() as? PushEnvImpl)?.logger?.d(TAG, "turnOnPush: ")
        HeytapPushManager.resumePush()
    }
}
