/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.ui;

import java.awt.Color;

public final class MessageType {
    public static final MessageType ERROR = new MessageType(new Color(0xF7, 0xD0, 0xD0));

    private final Color popupBackground;

    private MessageType(Color popupBackground) {
        this.popupBackground = popupBackground;
    }

    public Color getPopupBackground() {
        return popupBackground;
    }
}
