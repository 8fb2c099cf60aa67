/*
 * Tests the vivo channel against the PushClient stub. They cover the two token hand-offs at start,
 * turning push off and on, and the receiver ignoring an empty reg id. They also cover the message
 * page decoding an encoded url and dealing with a bad or missing msg_id.
 */
package com.pelrofen.push

import android.content.Intent
import com.pelrofen.push.vivo.VivoMessageReceiver
import com.pelrofen.push.vivo.VivoPushManager
import com.pelrofen.push.vivo.VivoPushMsgActivity
import com.vivo.push.PushClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VivoPushTest : PushTestBase() {

    /**
     * Read from the stub client; it is null while push is off.
     */
    private val regId get() = PushClient.getInstance(app).regId

    @Test
    fun startHandsRegIdOnThroughRefreshAndReceiver() {
        start("VIVO")
        assertTrue(env.manager is VivoPushManager)
        // Two equal entries, one from the refresh during start and one from the receiver's
        // broadcast.
        assertEquals(listOf("vivo" to regId!!, "vivo" to regId!!), tokens)
    }

    @Test
    fun turnOffThenOnHandsTokenOnAgain() {
        start("vivo")
        val manager = env.manager as VivoPushManager
        manager.turnOffPush()
        assertNull(regId)
        tokens.clear()
        // With push off the reg id is null, so a refresh hands nothing on.
        manager.refreshToken()
        assertTrue(tokens.isEmpty())
        manager.turnOnPush()
        // idle delivers the broadcast sent by turnOnPush; together with its refresh, two tokens
        // arrive.
        idle()
        assertEquals(2, tokens.size)
    }

    @Test
    fun receiverIgnoresEmptyRegId() {
        start("vivo")
        tokens.clear()
        VivoMessageReceiver().onReceive(app, Intent().putExtra(PushClient.EXTRA_REG_ID, ""))
        assertTrue(tokens.isEmpty())
    }

    @Test
    fun messagePageHandsReceiptOnAndFinishes() {
        start("vivo")
        // Unlike the OPPO test, this url is percent-encoded, and the receipt expects it decoded.
        val extras = arrayOf("page" to "home", "url" to "https%3A%2F%2Fa.b%2Fc%3Fx%3D1", "query" to "a=1&b=2",
            "push_id" to "p1", "task_id" to "t1")
        val page = tap(VivoPushMsgActivity::class.java, *extras, "msg_id" to "7")
        // "abc" is not a number, so this receipt expects msgId -1.
        tap(VivoPushMsgActivity::class.java, *extras, "msg_id" to "abc")
        assertTrue(page.isFinishing)
        val receipt = MessageReceipt("p1", "t1", 7, "home", "https://a.b/c?x=1", mapOf("a" to "1", "b" to "2"))
        assertEquals(listOf(receipt, receipt.copy(msgId = -1)), receipts)
        // A tap with no extras finishes the page without a receipt, so the count stays at two.
        assertTrue(tap(VivoPushMsgActivity::class.java).isFinishing)
        assertEquals(2, receipts.size)
    }
}
