/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.ui.popup;

public interface BalloonBuilder {
    Balloon createBalloon();
}
