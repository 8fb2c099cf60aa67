/*
 * Helpers for the extras of a tapped push: reading fields from a plain or intent-scheme URI,
 * splitting a query string into a map, and decoding a url that may be percent-encoded.
 */
package com.pelrofen.push.util

import android.net.Uri

object UrlUtils {

    /**
     * A query parameter of [uri], or else an `S.name=` extra of an intent-scheme URI's fragment,
     * decoded; null when absent.
     */
    fun getParam(uri: Uri, name: String): String? {
        // getQueryParameter throws on opaque URIs, so only hierarchical ones are asked.
        if (uri.isHierarchical) {
            uri.getQueryParameter(name)?.let { return it }
        }
        // A fragment Intent;S.url=a%3Bb;end gives "a;b". Values arrive encoded, so splitting on
        // ';' is sound.
        return uri.encodedFragment?.split(';')?.firstOrNull { it.startsWith("S.$name=") }
            ?.let { Uri.decode(it.substringAfter('=')) }
    }

    /** "a=1&b=2" gives {a=1, b=2}; "" an empty map. */
    fun parseQuery(query: String): Map<String, String> =
        query.split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=') to it.substringAfter('=', "") }

    /** A percent-encoded url is decoded; a plain one comes back as it is. */
    fun formatUrl(url: String): String = if (url.contains("://")) url else Uri.decode(url)
}
