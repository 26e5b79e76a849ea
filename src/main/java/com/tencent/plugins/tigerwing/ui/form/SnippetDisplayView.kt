/*
 * Builds the panel for one snippet: a header stacking the key in bold over the description, and
 * the body in a read-only plain-text editor filling the rest.
 */
package com.tencent.plugins.tigerwing.ui.form

import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.fileTypes.FileTypes
import com.intellij.openapi.project.Project
import com.intellij.util.ui.JBUI
import com.tencent.plugins.tigerwing.model.Snippet
import java.awt.BorderLayout
import java.awt.Font
import java.awt.GridLayout
import javax.swing.JLabel
import javax.swing.JPanel

/**
 * One snippet: its title and description above its body in a read-only editor.
 */
class SnippetDisplayView(snippet: Snippet, project: Project) {
    val content = JPanel(BorderLayout(0, 5))

    init {
        val titleLabel = JLabel(snippet.key)
        titleLabel.font = titleLabel.font.deriveFont(Font.BOLD)
        // Zero rows and one column stack however many labels are added, one per row.
        val header = JPanel(GridLayout(0, 1))
        header.add(titleLabel)
        header.add(JLabel(snippet.description))

        val factory = EditorFactory.getInstance()
        // The true argument makes the editor a viewer, so the body can be read but not edited
        // here.
        val editor = factory.createEditor(factory.createDocument(snippet.body), project, FileTypes.PLAIN_TEXT, true)

        content.border = JBUI.Borders.empty(8, 8)
        content.add(header, BorderLayout.NORTH)
        content.add(editor.component, BorderLayout.CENTER)
    }
}
