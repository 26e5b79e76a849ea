/*
 * An action with the Add icon that opens the new-snippet dialog with no file and empty editor
 * text.
 */
package com.tencent.plugins.tigerwing.ui.action

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnActionEvent

class NewSnippetAction :
    BaseAction("Create Snippets", "Create new Snippets", AllIcons.General.Add) {

    override fun actionPerformed(e: AnActionEvent) {
        // A missing project or dialog service makes the click a no-op.
        val project = getProject(e)

        // create snippet onclick event
        project?.newSnippetDialogService?.openDialog(null, "")
    }
}
