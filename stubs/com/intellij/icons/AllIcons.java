/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.icons;

import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/** The platform's icon art is not here: each icon is a blank placeholder. */
public final class AllIcons {
    private AllIcons() {
    }

    private static Icon blank() {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }

    public static final class General {
        public static final Icon Filter = blank();
        public static final Icon Add = blank();
        public static final Icon Web = blank();
    }
}
