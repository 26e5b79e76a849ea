/* Stand-in for the IntelliJ Platform API (the host program, which no registry here serves): only what the plug-in calls. */
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class FileEditorManager {
    private static final Map<Project, FileEditorManager> MANAGERS = Collections.synchronizedMap(new WeakHashMap<>());
    private volatile Editor selectedTextEditor;

    public static FileEditorManager getInstance(Project project) {
        return MANAGERS.computeIfAbsent(project, p -> new FileEditorManager());
    }

    public Editor getSelectedTextEditor() {
        return selectedTextEditor;
    }

    /** The stand-in IDE's hook: the editor it shows for the project's file. */
    public void setSelectedTextEditor(Editor editor) {
        selectedTextEditor = editor;
    }
}
