/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.editor.highlighter;

import com.intellij.openapi.project.Project;

public class EditorHighlighterFactory {
    private static final EditorHighlighterFactory INSTANCE = new EditorHighlighterFactory();

    public static EditorHighlighterFactory getInstance() {
        return INSTANCE;
    }

    public EditorHighlighter createEditorHighlighter(Project project, String fileName) {
        return new EditorHighlighter() {
        };
    }
}
