/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;

import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** A document is Swing text, so an editor's text area shows and edits it directly. */
public class DocumentImpl extends PlainDocument implements Document {
    private boolean acceptSlashR;

    public DocumentImpl(CharSequence text) {
        setText(text);
    }

    /** Unless accepted, line separators "\r\n" and "\r" come in as "\n". */
    public void setAcceptSlashR(boolean acceptSlashR) {
        this.acceptSlashR = acceptSlashR;
    }

    @Override
    public void insertString(int offset, CharSequence s) {
        try {
            insertString(offset, separators(s), null);
        } catch (BadLocationException e) {
            throw new IndexOutOfBoundsException(e.getMessage());
        }
    }

    @Override
    public String getText() {
        try {
            return getText(0, getLength());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setText(CharSequence text) {
        try {
            replace(0, getLength(), separators(text), null);
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    private String separators(CharSequence s) {
        return acceptSlashR ? s.toString() : s.toString().replace("\r\n", "\n").replace('\r', '\n');
    }
}
