/*
 * Holds one NewSnippetDialog at a time, built from an optional file and editor text. openDialog
 * does nothing while a dialog is held, and onCloseDialog clears it so the next call builds a new
 * dialog.
 */
package com.tencent.plugins.tigerwing.services

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.openapi.vfs.VirtualFile
import com.tencent.plugins.tigerwing.ui.dialog.NewSnippetDialog

@SuppressWarnings
class NewSnippetDialogService(private val proj: Project) {
    private var newSnippetDialog: NewSnippetDialog? = null

    fun openDialog(file: VirtualFile?, editorText: String?) {
        if (newSnippetDialog != null) {
            return
        } else {
            newSnippetDialog = NewSnippetDialog(proj, file, editorText)
        }
        if (!newSnippetDialog!!.isVisible) {
            newSnippetDialog!!.show()
        }
    }

    fun validateFields(): List<ValidationInfo> {
        // With no dialog held, this returns an empty list, so callers see no validation errors.
        return newSnippetDialog?.validateFields() ?: return ArrayList<ValidationInfo>()
    }

    fun closeDialog() {
        newSnippetDialog?.doCancelAction()
    }

    fun onCloseDialog() {
        newSnippetDialog = null
    }
}
