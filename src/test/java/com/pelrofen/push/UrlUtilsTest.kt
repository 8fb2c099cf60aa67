/*
 * Checks UrlUtils on an intent-scheme URI built by Intent.toUri, on an empty query, and on a url
 * that stays encoded.
 */
package com.pelrofen.push

import android.content.Intent
import android.net.Uri
import com.pelrofen.push.util.UrlUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that the message-page tests don't reach. */
@RunWith(RobolectricTestRunner::class)
class UrlUtilsTest {
    @Test
    fun hierarchicalUriAbsentFieldEmptyQueryAndPlainUrl() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("app://push?page=p")).putExtra("url", "a;b")
        // toUri keeps the data's query, page=p, and puts the extra in the fragment as S.url=a%3Bb.
        // So page is read from the query and url from the fragment.
        val uri = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        assertEquals("p", UrlUtils.getParam(uri, "page"))
        assertEquals("a;b", UrlUtils.getParam(uri, "url"))
        assertNull(UrlUtils.getParam(uri, "query"))
        assertEquals(emptyMap<String, String>(), UrlUtils.parseQuery(""))
        // The url already contains ://, so its %3F is left encoded.
        assertEquals("https://a.b/%3F", UrlUtils.formatUrl("https://a.b/%3F"))
    }
}
