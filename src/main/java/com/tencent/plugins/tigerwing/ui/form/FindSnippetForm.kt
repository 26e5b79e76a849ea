package com.tencent.plugins.tigerwing.ui.form

import com.intellij.openapi.project.Project
import com.tencent.plugins.tigerwing.model.PanelType
import com.tencent.plugins.tigerwing.util.Shared
import java.awt.BorderLayout
import java.awt.event.KeyAdapter
import java.awt.event.KeyEvent
import javax.swing.JPanel
import javax.swing.JSplitPane
import javax.swing.JTextField
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener

/**
 * A search field over the panel's snippet list, beside the panel's snippet viewer. The field starts
 * with the panel's last query, as the list does.
 */
class FindSnippetForm(project: Project, panelType: PanelType) {
    val content = JPanel(BorderLayout(0, 5))

    init {
        val appStateManager = Shared.getMyProjectService(project).appStateManager
        // The viewer comes first, so that it hears the list's first selection like any other.
        val snippetViewer = SnippetViewer(project, panelType)
        val snippetsList = SnippetsList(project, panelType)
        val searchField = JTextField(appStateManager?.getSearchQuery(panelType) ?: "")

        searchField.document.addDocumentListener(object : DocumentListener {
            override fun insertUpdate(e: DocumentEvent?) = changedUpdate(e)

            override fun removeUpdate(e: DocumentEvent?) = changedUpdate(e)

            override fun changedUpdate(e: DocumentEvent?) {
                appStateManager?.setSearchQuery(searchField.text, panelType)
            }
        })

        // Up and Down move through the list while the focus stays in the field.
        searchField.addKeyListener(object : KeyAdapter() {
            override fun keyPressed(e: KeyEvent) {
                when (e.keyCode) {
                    KeyEvent.VK_UP -> snippetsList.selectPreviousSnippet()
                    KeyEvent.VK_DOWN -> snippetsList.selectNextSnippet()
                }
            }
        })

        val splitPane = JSplitPane(
            JSplitPane.HORIZONTAL_SPLIT,
            snippetsList.getContent(),
            snippetViewer.getContent()
        )
        splitPane.resizeWeight = 0.4
        content.add(searchField, BorderLayout.NORTH)
        content.add(splitPane, BorderLayout.CENTER)
    }
}
