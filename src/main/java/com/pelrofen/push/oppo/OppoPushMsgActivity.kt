/*
 * Trampoline activity that turns an Oppo notification click into a MessageReceipt, hands it to the
 * push manager, then closes itself. onCreate and onNewIntent both send the intent to parseData, so
 * a reused instance still reports each click. The intent is serialized to an intent-scheme URI,
 * and each field is read back from it by name through UrlUtils.
 */
package com.pelrofen.push.oppo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelrofen.push.MessageReceipt
import com.pelrofen.push.PushEnv
import com.pelrofen.push.PushEnvImpl
import com.pelrofen.push.util.PushLog
import com.pelrofen.push.util.UrlUtils

/**
 * Oppo 推送消息中转页面
 */
class OppoPushMsgActivity : Activity() {

    companion object {
        private const val TAG = "OppoPushMsgActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseData(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        parseData(intent)
    }

    fun parseData(intent: Intent?) {
        // With URI_INTENT_SCHEME the whole intent becomes one string, so the fields below are
        // looked up in that string rather than in the extras bundle.
        val intentUrlStr = intent?.toUri(Intent.URI_INTENT_SCHEME)
        PushLog.logd(TAG, "parseData intentUrl: $intentUrlStr")
        // With no intent there is nothing to report, so the activity closes without calling the
        // manager.
        if (intentUrlStr.isNullOrEmpty()) {
            finish()
            return
        }
        val intentUrl = Uri.parse(intentUrlStr)
        val page = UrlUtils.getParam(intentUrl, "page")
        val url = UrlUtils.getParam(intentUrl, "url") ?: ""
        val query = UrlUtils.getParam(intentUrl, "query") ?: ""
        val params = UrlUtils.parseQuery(query)
        val pushId = UrlUtils.getParam(intentUrl, "push_id")
        val taskId = UrlUtils.getParam(intentUrl, "task_id")
        // msg_id falls back to -1 when it is absent and when it is not a valid Long, e.g. "42"
        // gives 42 while "abc" gives -1.
        val msgId = UrlUtils.getParam(intentUrl, "msg_id")?.let {
            try {
                it.toLong()
            } catch (ignore: Exception) {
                -1L
            }
        } ?: -1L
        val messageReceipt = MessageReceipt(
            pushId = pushId,
            taskId = taskId,
            msgId = msgId,
            page = page,
            url = url,
            params = params
        )
        PushLog.logd(TAG, "parseIntentData messageReceipt: $messageReceipt")
        (PushEnv.get() as? PushEnvImpl)?.manager?.onMessageReceive(messageReceipt)
        finish()
    }
}
