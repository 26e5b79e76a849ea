/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBus {
    final List<MessageBusConnection> connections = new CopyOnWriteArrayList<>();

    /** The stand-in has no Disposer: a connection ends when it is disposed itself. */
    public MessageBusConnection connect(Disposable parentDisposable) {
        MessageBusConnection connection = new MessageBusConnection(this);
        connections.add(connection);
        return connection;
    }

    /** Calls every subscriber of the topic, in the order they subscribed, on the calling thread. */
    public <L> L syncPublisher(Topic<L> topic) {
        Class<L> listenerClass = topic.getListenerClass();
        return listenerClass.cast(Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass},
            (proxy, method, args) -> {
                for (MessageBusConnection connection : connections) {
                    for (Object handler : connection.handlers(topic)) {
                        try {
                            method.invoke(handler, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                }
                return null;
            }));
    }
}
