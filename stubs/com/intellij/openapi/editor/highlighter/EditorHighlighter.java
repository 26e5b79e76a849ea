/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.editor.highlighter;

/** The stand-in renders no syntax colours, so a highlighter holds nothing. */
public interface EditorHighlighter {
}
