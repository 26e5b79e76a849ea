/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.command;

import com.intellij.openapi.project.Project;

/** The stand-in keeps no undo history, so a write command is the command run at once. */
public final class WriteCommandAction {
    private WriteCommandAction() {
    }

    public static void runWriteCommandAction(Project project, Runnable command) {
        command.run();
    }
}
