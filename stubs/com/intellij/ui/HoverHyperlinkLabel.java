/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** A link-coloured label whose click fires its hyperlink listeners. */
public class HoverHyperlinkLabel extends JLabel {
    private final List<HyperlinkListener> listeners = new CopyOnWriteArrayList<>();

    public HoverHyperlinkLabel(String text) {
        super(text);
        setForeground(Color.BLUE);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                HyperlinkEvent event = new HyperlinkEvent(HoverHyperlinkLabel.this, HyperlinkEvent.EventType.ACTIVATED, null);
                for (HyperlinkListener listener : listeners) {
                    listener.hyperlinkUpdate(event);
                }
            }
        });
    }

    public void addHyperlinkListener(HyperlinkListener listener) {
        listeners.add(listener);
    }
}
