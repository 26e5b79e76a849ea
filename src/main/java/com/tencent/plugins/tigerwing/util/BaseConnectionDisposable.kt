/*
 * Keeps a list of message bus connections registered through addConnection, and disposes each of
 * them when this IntelliJ disposable is itself disposed.
 */
package com.tencent.plugins.tigerwing.util

import com.intellij.openapi.Disposable
import com.intellij.util.messages.MessageBusConnection

abstract class BaseConnectionDisposable : Disposable {
    private val subscribedConnections: MutableList<MessageBusConnection> = ArrayList()

    override fun dispose() {
        for (conn in subscribedConnections) {
            conn.dispose()
        }
    }

    fun addConnection(conn: MessageBusConnection) {
        subscribedConnections.add(conn)
    }
}
