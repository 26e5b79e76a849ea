/*
 * Keeps at most one FindSnippetDialog at a time. openDialog builds and shows one only when none is
 * held, and onCloseDialog clears the reference so that a later openDialog builds a new dialog.
 */
package com.tencent.plugins.tigerwing.services

import com.intellij.openapi.project.Project
import com.tencent.plugins.tigerwing.ui.dialog.FindSnippetDialog
import com.tencent.plugins.tigerwing.util.BaseConnectionDisposable

// 查询模板的 dialog
class FindSnippetDialogService(private val proj: Project) : BaseConnectionDisposable() {
    private var findSnippetDialog: FindSnippetDialog? = null

    /**
     * Runs the base disposal first, then disposes any dialog still held.
     */
    override fun dispose() {
        super.dispose()
        findSnippetDialog?.dispose()
    }

    fun openDialog() {
        if (findSnippetDialog != null) {
            return
        } else {
            findSnippetDialog = FindSnippetDialog(proj)
        }
        if (!findSnippetDialog!!.isVisible) {
            findSnippetDialog!!.show()
        }
        handleInsertSnippetFile()
    }

    private fun handleInsertSnippetFile() {
    }

    /**
     * The field is cleared before dispose(), so this path releases only the base class's resources
     * and leaves the dialog itself undisposed.
     */
    fun onCloseDialog() {
        findSnippetDialog = null
        dispose()
    }
}
