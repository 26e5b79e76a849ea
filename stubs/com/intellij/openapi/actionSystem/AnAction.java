/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public abstract class AnAction {
    private final String text;

    public AnAction() {
        this(null, null, null);
    }

    public AnAction(String text, String description, Icon icon) {
        this.text = text;
    }

    public abstract void actionPerformed(AnActionEvent e);

    public String getTemplateText() {
        return text;
    }
}
