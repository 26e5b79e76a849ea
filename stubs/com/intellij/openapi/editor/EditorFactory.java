/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;

import java.awt.Font;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.PlainDocument;

public class EditorFactory {
    private static final EditorFactory INSTANCE = new EditorFactory();

    public static EditorFactory getInstance() {
        return INSTANCE;
    }

    public Document createDocument(CharSequence text) {
        return new DocumentImpl(text);
    }

    /** An editor is a text area on the document, read-only for a viewer, in a scroll pane. */
    public Editor createEditor(Document document, Project project, FileType fileType, boolean isViewer) {
        return new TextAreaEditor((DocumentImpl) document, isViewer);
    }

    /** Releasing an editor detaches its text area from the document, so the document no longer holds it. */
    public void releaseEditor(Editor editor) {
        ((TextAreaEditor) editor).textArea.setDocument(new PlainDocument());
    }

    private static final class TextAreaEditor implements EditorEx {
        private final DocumentImpl document;
        private final JTextArea textArea;
        private final JScrollPane component;
        private EditorHighlighter highlighter;

        private TextAreaEditor(DocumentImpl document, boolean isViewer) {
            this.document = document;
            textArea = new JTextArea(document);
            textArea.setEditable(!isViewer);
            textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
            component = new JScrollPane(textArea);
        }

        @Override
        public Document getDocument() {
            return document;
        }

        @Override
        public CaretModel getCaretModel() {
            return textArea::getCaretPosition;
        }

        @Override
        public JComponent getComponent() {
            return component;
        }

        @Override
        public EditorHighlighter getHighlighter() {
            return highlighter;
        }

        @Override
        public void setHighlighter(EditorHighlighter highlighter) {
            this.highlighter = highlighter;
        }
    }
}
