/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.application;

import java.util.concurrent.Executor;

/** The stand-in has no PSI model to lock: a non-blocking read action is the task run on the executor. */
public final class ReadAction {
    private ReadAction() {
    }

    public static NonBlockingReadAction nonBlocking(Runnable task) {
        return new NonBlockingReadAction(task);
    }

    public static final class NonBlockingReadAction {
        private final Runnable task;

        private NonBlockingReadAction(Runnable task) {
            this.task = task;
        }

        public void submit(Executor executor) {
            executor.execute(task);
        }
    }
}
