/*
 * Trampoline activity for Vivo notification clicks. It reads the message fields straight from the
 * intent extras, builds a MessageReceipt and passes it to the push manager, then finishes.
 * onCreate and onNewIntent both call parseData, so each delivered intent is handled.
 */
package com.pelrofen.push.vivo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelrofen.push.MessageReceipt
import com.pelrofen.push.PushEnv
import com.pelrofen.push.PushEnvImpl
import com.pelrofen.push.util.PushLog
import com.pelrofen.push.util.UrlUtils

/**
 * Vivo 推送消息中转页面
 */
class VivoPushMsgActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseData(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        parseData(intent)
    }

    fun parseData(intent: Intent?) {
        val bundle = intent?.extras
        PushLog.logd(TAG, "parseData: extras: $bundle")
        // Without extras there are no fields to read, so the activity closes without notifying the
        // manager.
        if (bundle == null) {
            finish()
            return
        }
        val page = bundle.getString("page")
        // url and query default to empty strings when their keys are absent, so parseQuery and
        // formatUrl still get a value.
        val url = bundle.getString("url", "")
        val query = bundle.getString("query", "")
        val params = UrlUtils.parseQuery(query)
        val pushId = bundle.getString("push_id")
        val taskId = bundle.getString("task_id")
        // Same -1 fallback for an absent or non-numeric msg_id, e.g. "7x" gives -1 and "7" gives
        // 7.
        val msgId = bundle.getString("msg_id")?.let {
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
            url = UrlUtils.formatUrl(url),
            params = params
        )
        PushLog.logd(TAG, "parseData messageReceipt: $messageReceipt")
        (PushEnv.get() as? PushEnvImpl)?.manager?.onMessageReceive(messageReceipt)
        finish()
    }

    companion object {
        private const val TAG = "VivoPushMsgActivity"
    }
}
