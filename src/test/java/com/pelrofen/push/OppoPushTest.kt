/*
 * Robolectric tests of the OPPO channel against the HeytapPushManager stub. They cover selection
 * by brand in any letter case and registration with the manifest key. They also cover token
 * refresh, pausing and resuming, and the message page turning its extras into a receipt.
 */
package com.pelrofen.push

import com.heytap.msp.push.HeytapPushManager
import com.pelrofen.push.oppo.OppoPushManager
import com.pelrofen.push.oppo.OppoPushMsgActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OppoPushTest : PushTestBase() {

    @Test
    fun startRegistersWithManifestKeyAndHandsTokenOn() {
        start("OPPO")
        assertTrue(env.manager is OppoPushManager)
        // The stub registers at once and calls back synchronously, so the token is already
        // recorded when start returns.
        assertEquals(listOf("oppo" to HeytapPushManager.getRegisterID()), tokens)
    }

    @Test
    fun missingKeyMeansNoRegistration() {
        // The key is removed before start, because start runs init straight away.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.remove("OPPO_PUSH_APP_KEY")
        start("oppo")
        assertTrue(tokens.isEmpty())
    }

    @Test
    fun refreshTokenHandsCurrentIdOnAgain() {
        start("oppo")
        env.manager!!.refreshToken()
        assertEquals(2, tokens.size)
        // The stub's register id does not change, so the refreshed token equals the first.
        assertEquals(tokens[0], tokens[1])
    }

    @Test
    fun turnOffThenOnPausesAndResumes() {
        start("oppo")
        val manager = env.manager as OppoPushManager
        manager.turnOffPush()
        assertTrue(HeytapPushManager.isPushPaused)
        manager.turnOnPush()
        assertFalse(HeytapPushManager.isPushPaused)
    }

    @Test
    fun messagePageHandsReceiptOnAndFinishes() {
        start("oppo")
        val extras = arrayOf("page" to "home", "url" to "https://a.b/c?x=1", "query" to "a=1&b=2",
            "push_id" to "p1", "task_id" to "t1")
        // "12" parses to msgId 12. "12a" is not a number, so the second receipt expects -1.
        val page = tap(OppoPushMsgActivity::class.java, *extras, "msg_id" to "12")
        tap(OppoPushMsgActivity::class.java, *extras, "msg_id" to "12a")
        // The page finishes itself once it has handed the receipt on.
        assertTrue(page.isFinishing)
        val receipt = MessageReceipt("p1", "t1", 12, "home", "https://a.b/c?x=1", mapOf("a" to "1", "b" to "2"))
        assertEquals(listOf(receipt, receipt.copy(msgId = -1)), receipts)
    }
}
