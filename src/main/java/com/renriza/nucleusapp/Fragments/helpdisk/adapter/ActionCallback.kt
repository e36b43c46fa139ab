/*
 * Lets chat row holders report a picked option, with its message and index, back to the host
 * screen.
 */
package com.renriza.nucleusapp.Fragments.helpdisk.adapter

import com.renriza.nucleusapp.Model.helpdisk.ChatMessageItem

interface ActionCallback {
    fun onOptionsItemSelectionListener(
        messageItem: ChatMessageItem,
        position: Int
    )
}
