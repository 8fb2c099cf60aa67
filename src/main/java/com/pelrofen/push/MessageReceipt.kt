/*
 * Data of one tapped notification, as handed to the listener's onMessage.
 */
package com.pelrofen.push

data class MessageReceipt(
    val pushId: String?,
    val taskId: String?,
    val msgId: Long,
    val page: String?,
    val url: String?,
    val params: Map<String, String>
)
