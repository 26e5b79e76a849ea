/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.ui;

import java.awt.Color;
import javax.swing.UIManager;

/** The stand-in has only the light theme: a JBColor is its regular colour. */
public class JBColor extends Color {
    public static final JBColor WHITE = new JBColor(Color.WHITE, Color.BLACK);

    public JBColor(Color regular, Color dark) {
        super(regular.getRGB(), true);
    }

    public static boolean isBright() {
        return true;
    }

    public static JBColor border() {
        return lookAndFeel("Separator.foreground", Color.GRAY);
    }

    public static JBColor background() {
        return lookAndFeel("Panel.background", Color.WHITE);
    }

    public static JBColor foreground() {
        return lookAndFeel("Label.foreground", Color.BLACK);
    }

    private static JBColor lookAndFeel(String key, Color fallback) {
        Color color = UIManager.getColor(key);
        return new JBColor(color == null ? fallback : color, color == null ? fallback : color);
    }
}
