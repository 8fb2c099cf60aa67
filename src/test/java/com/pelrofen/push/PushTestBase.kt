/*
 * Base for the channel tests. start sets the shadowed brand and calls PushEnv.start with a
 * listener that records tokens and receipts in lists for the test to assert on. tap opens a
 * message page the way the push service would.
 */
package com.pelrofen.push

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** Plays the app: starts the module and records what it hands on. */
abstract class PushTestBase {
    val app = RuntimeEnvironment.getApplication()
    val tokens = mutableListOf<Pair<String?, String>>()
    val receipts = mutableListOf<MessageReceipt>()
    /**
     * The cast throws when no environment is installed, so it is read only after start.
     */
    val env get() = PushEnv.get() as PushEnvImpl

    fun start(brand: String) {
        ShadowBuild.setBrand(brand)
        PushEnv.start(app, object : PushEnvImpl.Listener {
            override fun onToken(channel: String?, token: String) {
                tokens += channel to token
            }

            override fun onMessage(receipt: MessageReceipt) {
                receipts += receipt
            }
        }) { _, _ -> }
        // Runs main-looper work posted during start, such as the vivo stub's broadcast, so tokens
        // are recorded before start returns.
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The push service starts [page] with these extras. */
    fun tap(page: Class<out Activity>, vararg extras: Pair<String, String>): Activity {
        val intent = Intent(app, page)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        // Only create() runs; the activity is never started or resumed.
        return Robolectric.buildActivity(page, intent).create().get()
    }
}
