package com.tencent.plugins.tigerwing.ui.dialog

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.openapi.vfs.VirtualFile
import com.tencent.plugins.tigerwing.ui.form.NewSnippetForm
import com.tencent.plugins.tigerwing.util.Shared
import java.awt.BorderLayout
import java.awt.Dimension
import javax.swing.JComponent
import javax.swing.JPanel

class NewSnippetDialog constructor(
    private val project: Project,
    file: VirtualFile?,
    editorText: String?
) : DialogWrapper(
    project, null, false, IdeModalityType.MODELESS, false
) {
    private var rootPanel: JPanel? = null
    private val newSnippetForm: NewSnippetForm?

    init {
        setupUI()
        init()
        title = "Create Snippet"
        newSnippetForm = NewSnippetForm(project, file, editorText!!)
        setUI()
    }

    private fun setupUI() {
        rootPanel = JPanel()
        rootPanel!!.layout = BorderLayout(0, 0)
    }

    fun `$$$getRootComponent$$$`(): JComponent? {
        return rootPanel
    }

    override fun getDimensionServiceKey(): String? {
        return "Cacher.NewSnippetDialog"
    }

    override fun getPreferredFocusedComponent(): JComponent? {
        return newSnippetForm?.getTitleField()
    }

    fun validateFields(): List<ValidationInfo> {
        initValidation()
        return doValidateAll()
    }

    override fun doValidateAll(): List<ValidationInfo> {
        if (newSnippetForm == null) {
            return ArrayList()
        }
        return newSnippetForm.doValidateAll()
    }

    override fun dispose() {
        super.dispose()
        newSnippetForm?.dispose()
    }

    override fun doCancelAction() {
        super.doCancelAction()
        Shared.getNewSnippetDialogService(project).onCloseDialog()
    }

    override fun createCenterPanel(): JComponent? {
        return rootPanel
    }

    private fun setUI() {
        rootPanel!!.add(newSnippetForm?.getContent(), BorderLayout.CENTER)
        rootPane.preferredSize = Dimension(900, 700)
        rootPane.minimumSize = Dimension(800, 600)
    }
}
