/*
 * An action bound to one Snippet that puts the snippet's body into the selected text editor at the
 * caret; with no project or no selected text editor it returns without change.
 */
package com.tencent.plugins.tigerwing.ui.action

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.openapi.fileEditor.FileEditorManager
import com.tencent.plugins.tigerwing.model.Snippet
import javax.swing.JButton

class InsertSnippetAction(s: Snippet) : AnAction() {
    private var snippet: Snippet? = s
    private val insertButton = JButton("Insert")
    private var anActionEvent: AnActionEvent? = null

    override fun actionPerformed(e: AnActionEvent) {
        // Inserts the snippet's body at the caret of the selected text editor, in one write command.
        val project = e.project ?: return
        val editor = FileEditorManager.getInstance(project).selectedTextEditor ?: return
        // The offset is read before the write command, so the text lands where the caret stood
        // when the action fired.
        val offset = editor.caretModel.offset
        // Document changes need write access inside a command, and this also makes the insertion a
        // single undoable step.
        WriteCommandAction.runWriteCommandAction(project) {
            editor.document.insertString(offset, snippet!!.body)
        }
    }
}
