/*
 * Reads string values from the application meta-data in the manifest.
 */
package com.pelrofen.push.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Bundle.getString gives null when the key holds a value that is not a string.
 */
object MetaDataUtils {
    /** The application's meta-data value of [key], null when missing. */
    fun getMetaData(context: Context, key: String): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(key)
}
