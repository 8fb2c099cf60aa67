// Stand-in for the OPPO push SDK's callback.
package com.heytap.msp.push.callback

interface ICallBackResultService {
    fun onRegister(responseCode: Int, regId: String?)
    fun onUnRegister(responseCode: Int)
    fun onGetPushStatus(responseCode: Int, status: Int)
    fun onGetNotificationStatus(responseCode: Int, status: Int)
    fun onError(responseCode: Int, msg: String?)
    fun onSetPushTime(responseCode: Int, result: String?)
}
