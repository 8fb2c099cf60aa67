package c5

import Z4.PushEnv
import Z4.PushEnvImpl

object PushLog {
    fun logd(tag: String, msg: String) {
        (PushEnv.get() as? PushEnvImpl)?.logger?.d(tag, msg)
    }
}
