/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.util.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public final class JBUI {
    private JBUI() {
    }

    public static final class Borders {
        private Borders() {
        }

        public static Border empty(int top, int left, int bottom, int right) {
            return BorderFactory.createEmptyBorder(top, left, bottom, right);
        }

        public static Border empty(int topAndBottom, int leftAndRight) {
            return empty(topAndBottom, leftAndRight, topAndBottom, leftAndRight);
        }

        public static Border emptyTop(int offset) {
            return empty(offset, 0, 0, 0);
        }

        public static Border emptyBottom(int offset) {
            return empty(0, 0, offset, 0);
        }

        public static Border emptyLeft(int offset) {
            return empty(0, offset, 0, 0);
        }
    }
}
