/*
 * Checks that an unsupported brand gets no manager. It also checks that, with no manager, a tapped
 * OPPO message page hands nothing to the listener.
 */
package com.pelrofen.push

import com.pelrofen.push.oppo.OppoPushMsgActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : PushTestBase() {

    @Test
    fun unsupportedBrandGetsNoManagerAndHandsNothingOn() {
        start("xiaomi")
        assertNull(env.manager)
        tap(OppoPushMsgActivity::class.java, "page" to "home")
        assertTrue(tokens.isEmpty() && receipts.isEmpty())
    }
}
