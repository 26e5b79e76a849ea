/* Stand-in for jediterm's JTextFieldLimit (jediterm is not served by a registry here). */
package com.jediterm.terminal.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** A text document that refuses an insert which would make it longer than the limit. */
public class JTextFieldLimit extends PlainDocument {
    private final int limit;

    public JTextFieldLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
        if (str != null && getLength() + str.length() <= limit) {
            super.insertString(offset, str, attr);
        }
    }
}
