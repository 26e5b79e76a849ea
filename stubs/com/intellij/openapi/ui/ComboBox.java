/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.ui;

import java.awt.Dimension;
import javax.swing.JComboBox;

public class ComboBox<E> extends JComboBox<E> {
    public void setMinimumAndPreferredWidth(int width) {
        setMinimumSize(new Dimension(width, getMinimumSize().height));
        setPreferredSize(new Dimension(width, getPreferredSize().height));
    }
}
