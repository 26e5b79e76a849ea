/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.ui;

import java.awt.Color;

public final class Gray extends Color {
    public static final Gray _217 = new Gray(217);

    private Gray(int level) {
        super(level, level, level);
    }
}
