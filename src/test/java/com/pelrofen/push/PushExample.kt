/*
 * A runnable example rather than a check. It sets the shadowed brand from the brand system
 * property and starts the module with a listener and logger that print. It then opens the matching
 * message page with the extras a tapped notification would carry.
 */
package com.pelrofen.push

import android.content.Intent
import android.os.Looper
import com.pelrofen.push.oppo.OppoPushMsgActivity
import com.pelrofen.push.vivo.VivoPushMsgActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** Example: a phone of brand -Dbrand (oppo), an app that starts the module, a tapped notification. */
@RunWith(RobolectricTestRunner::class)
class PushExample {
    @Test
    fun run() {
        // -Dbrand=vivo opens the vivo page; any other value opens the OPPO page, though start may
        // still choose no manager.
        val brand = System.getProperty("brand", "oppo")
        ShadowBuild.setBrand(brand)
        val app = RuntimeEnvironment.getApplication()
        PushEnv.start(app, object : PushEnvImpl.Listener {
            override fun onToken(channel: String?, token: String) = println("token of channel $channel: $token")

            override fun onMessage(receipt: MessageReceipt) = println("tapped: $receipt")
        }) { tag, msg -> println("$tag: $msg") }
        // Runs work posted to the main thread, such as the vivo stub's broadcast, so the token
        // prints before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        val page = if (brand.equals("vivo", true)) VivoPushMsgActivity::class.java else OppoPushMsgActivity::class.java
        val tap = Intent(app, page).putExtra("page", "news").putExtra("url", "https://example.com/news/7")
            .putExtra("query", "from=push&id=7").putExtra("push_id", "p7").putExtra("task_id", "t7").putExtra("msg_id", "7")
        // create() is enough for the page to hand the receipt on, as the tests also rely on.
        Robolectric.buildActivity(page, tap).create()
    }
}
