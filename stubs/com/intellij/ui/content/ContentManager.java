/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.ui.content;

import java.awt.GridLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** The tool window's panel: each content added is shown in it, one above the other. */
public class ContentManager {
    private final JPanel component = new JPanel(new GridLayout(0, 1));

    public void addContent(Content content) {
        component.add(content.getComponent());
        component.revalidate();
    }

    public JComponent getComponent() {
        return component;
    }
}
