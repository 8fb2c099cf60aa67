/*
 * Holds the single process-wide push environment. start installs a PushEnvImpl, picks the channel
 * manager and inits it. get is how managers and PushLog reach the app's listener and logger
 * afterwards.
 */
package com.pelrofen.push

import android.content.Context
import com.pelrofen.push.oppo.OppoPushManager
import com.pelrofen.push.vivo.VivoPushManager

/**
 * 推送模块的运行环境
 */
interface PushEnv {

    companion object {
        private var env: PushEnv? = null

        fun get(): PushEnv? = env

        /**
         * The app calls this once, from its Application: installs the environment, then inits the
         * first channel that supports this device (none: no manager).
         */
        fun start(context: Context, listener: PushEnvImpl.Listener, logger: PushEnvImpl.Logger) {
            val impl = PushEnvImpl(listener, logger)
            // The environment is installed before init runs, so tokens or logs sent during init
            // already find the listener. Calling start again replaces the environment, and the old
            // listener gets nothing more.
            env = impl
            val app = context.applicationContext
            // List order gives priority: on a phone that both managers accept, the Oppo manager
            // wins.
            impl.manager = listOf<BasePushManager>(OppoPushManager(app), VivoPushManager(app))
                .firstOrNull { it.isSupportDevice() }
            impl.manager?.init()
        }
    }
}
