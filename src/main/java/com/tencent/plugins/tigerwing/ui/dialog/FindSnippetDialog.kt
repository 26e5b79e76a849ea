package com.tencent.plugins.tigerwing.ui.dialog

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.tencent.plugins.tigerwing.model.PanelType
import com.tencent.plugins.tigerwing.ui.form.FindSnippetForm
import com.tencent.plugins.tigerwing.util.Shared
import java.awt.BorderLayout
import java.awt.Dimension
import javax.swing.JComponent
import javax.swing.JPanel

class FindSnippetDialog(private val project: Project) : DialogWrapper(
    project, null, false, IdeModalityType.MODELESS, false) {

    private var rootPanel: JPanel? = null
    private var findSnippetForm: FindSnippetForm? = null

    init {
        setupUI()
        init()
        this.title = "Find Snippet"
        setUI()
        rootPane.defaultButton = null
    }

    private fun setupUI() {
        rootPanel = JPanel()
        rootPanel!!.layout = BorderLayout(0, 0)
    }

    fun `$$$getRootComponent$$$`(): JComponent? {
        return rootPanel
    }

    override fun dispose() {
        super.dispose()
        if (findSnippetForm != null) {
        }
    }

    protected override fun createCenterPanel(): JComponent? {
        return rootPanel
    }

    private fun setUI() {
        findSnippetForm =
            FindSnippetForm(
                project,
                PanelType.POPUP
            )
        rootPanel!!.add(
            findSnippetForm!!.content,
            BorderLayout.CENTER
        )
        rootPane.preferredSize = Dimension(1024, 600)
        rootPane.minimumSize = Dimension(800, 400)
    }

    override fun doCancelAction() {
        super.doCancelAction()
        Shared.getFindSnippetDialogService(project).onCloseDialog()
    }

    override fun getDimensionServiceKey(): String? {
        return "Cacher.FindSnippetDialog"
    }
}
