/*
 * Forwards debug logs to the app's Logger; they are dropped before PushEnv.start runs.
 */
package com.pelrofen.push.util

import com.pelrofen.push.PushEnv
import com.pelrofen.push.PushEnvImpl

object PushLog {
    fun logd(tag: String, msg: String) {
        (PushEnv.get() as? PushEnvImpl)?.logger?.d(tag, msg)
    }
}
