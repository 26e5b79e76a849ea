/*
 * Wraps the project's IntelliJ message bus so plugin code can hang callbacks on ActionNotifier
 * topics and publish contexts to them. Broadcast invokes only beforeAction, so of each
 * subscription only the before handler is run by it.
 */
package com.tencent.plugins.tigerwing.event

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.util.messages.MessageBus
import com.intellij.util.messages.MessageBusConnection
import com.intellij.util.messages.Topic

class EventBus {
    private var messageBus: MessageBus? = null

    constructor(project: Project) {
        messageBus = project.messageBus
    }

    fun interface ThunkWithContext  {
        fun apply(actionContext: ActionContext?)
    }

    // 订阅监听函数
    fun subscribeHandler (topic: Topic<ActionNotifier>, before: ThunkWithContext, after: ThunkWithContext?, disposable: Disposable?): MessageBusConnection {
        // Disposing the given disposable closes this connection and ends the subscription.
        val connection: MessageBusConnection = messageBus!!.connect(disposable!!)
        connection.subscribe(topic, object: ActionNotifier {
            override fun beforeAction(actionContext: ActionContext?) {
                // Null contexts are dropped, so handlers only ever receive a non-null context.
                if (actionContext != null) {
                    before.apply(actionContext)
                }
            }

            override fun afterAction(actionContext: ActionContext?) {
                if (actionContext != null) {
                    after?.apply(actionContext)
                }
            }
        })
        return connection
    }

    // 发送广播
    public fun broadcast (topic: Topic<ActionNotifier>, context: ActionContext?) {
        // syncPublisher calls every subscriber of the topic on the calling thread before
        // returning.
        this.messageBus!!.syncPublisher(topic).beforeAction(context)
    }
}
