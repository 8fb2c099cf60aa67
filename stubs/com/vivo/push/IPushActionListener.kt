// Stand-in for the vivo push SDK's listener.
package com.vivo.push

fun interface IPushActionListener {
    fun onStateChanged(state: Int)
}
