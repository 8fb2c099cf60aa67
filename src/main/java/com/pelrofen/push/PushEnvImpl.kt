/*
 * Concrete environment holding the app's listener and logger and the chosen manager. PushEnv.start
 * sets the manager, which stays null on an unsupported device.
 */
package com.pelrofen.push

class PushEnvImpl(val listener: Listener, val logger: Logger) : PushEnv {

    var manager: BasePushManager? = null

    fun interface Logger {
        fun d(tag: String, msg: String)
    }

    /**
     * The app's listener: gets each push token with its channel, and each tapped message.
     */
    interface Listener {
        fun onToken(channel: String?, token: String)

        fun onMessage(receipt: MessageReceipt)
    }
}
