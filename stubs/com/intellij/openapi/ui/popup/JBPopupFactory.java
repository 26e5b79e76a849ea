/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.MessageType;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.event.HyperlinkListener;

public class JBPopupFactory {
    private static final JBPopupFactory INSTANCE = new JBPopupFactory();

    public static JBPopupFactory getInstance() {
        return INSTANCE;
    }

    /** The balloon is a popup label centred on the target, above or below it; a click hides it. */
    public BalloonBuilder createHtmlTextBalloonBuilder(String htmlContent, MessageType messageType, HyperlinkListener listener) {
        return () -> (target, position) -> {
            JLabel label = new JLabel("<html>" + htmlContent + "</html>");
            label.setOpaque(true);
            label.setBackground(messageType.getPopupBackground());
            label.setBorder(BorderFactory.createEmptyBorder(6, 8, 6, 8));
            Point point = target.getScreenPoint();
            Dimension size = label.getPreferredSize();
            int y = position == Balloon.Position.above ? point.y - size.height : point.y;
            Popup popup = PopupFactory.getSharedInstance().getPopup(target.getComponent(), label, point.x - size.width / 2, y);
            label.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    popup.hide();
                }
            });
            popup.show();
        };
    }
}
