/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.ui.awt;

import java.awt.Component;
import java.awt.Point;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class RelativePoint {
    private final Component component;
    private final Point point;

    public RelativePoint(Component component, Point point) {
        this.component = component;
        this.point = point;
    }

    public static RelativePoint getCenterOf(JComponent component) {
        return new RelativePoint(component, new Point(component.getWidth() / 2, component.getHeight() / 2));
    }

    public Component getComponent() {
        return component;
    }

    public Point getScreenPoint() {
        Point screenPoint = new Point(point);
        SwingUtilities.convertPointToScreen(screenPoint, component);
        return screenPoint;
    }
}
