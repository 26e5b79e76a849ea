/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Topics are matched by identity, and dispose drops every handler and unlinks the connection from
 * its bus.
 */
public class MessageBusConnection implements Disposable {
    private final MessageBus bus;
    private final List<Map.Entry<Topic<?>, Object>> subscriptions = new CopyOnWriteArrayList<>();

    MessageBusConnection(MessageBus bus) {
        this.bus = bus;
    }

    public <L> void subscribe(Topic<L> topic, L handler) {
        subscriptions.add(Map.entry(topic, handler));
    }

    List<Object> handlers(Topic<?> topic) {
        List<Object> handlers = new ArrayList<>();
        for (Map.Entry<Topic<?>, Object> subscription : subscriptions) {
            if (subscription.getKey() == topic) {
                handlers.add(subscription.getValue());
            }
        }
        return handlers;
    }

    @Override
    public void dispose() {
        subscriptions.clear();
        bus.connections.remove(this);
    }
}
