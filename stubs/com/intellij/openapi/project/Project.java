/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.project;

import com.intellij.util.messages.MessageBus;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A project folder opened by the stand-in IDE; only the service classes it was given can be created. */
public class Project {
    private final String name;
    private final String basePath;
    private final Set<Class<?>> serviceClasses;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final MessageBus messageBus = new MessageBus();

    public Project(String name, String basePath, Collection<Class<?>> serviceClasses) {
        this.name = name;
        this.basePath = basePath;
        this.serviceClasses = new HashSet<>(serviceClasses);
    }

    public String getName() {
        return name;
    }

    public String getBasePath() {
        return basePath;
    }

    public MessageBus getMessageBus() {
        return messageBus;
    }

    /** One instance per project, created on first request; null for a class that is not registered. */
    public synchronized <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null && serviceClasses.contains(serviceClass)) {
            service = create(serviceClass);
            services.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }

    private Object create(Class<?> serviceClass) {
        try {
            try {
                return serviceClass.getConstructor(Project.class).newInstance(this);
            } catch (NoSuchMethodException e) {
                return serviceClass.getConstructor().newInstance();
            }
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Cannot create " + serviceClass.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + serviceClass.getName(), e);
        }
    }
}
