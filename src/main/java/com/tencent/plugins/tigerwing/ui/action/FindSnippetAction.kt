/*
 * An action with the Filter icon that opens the find-snippet dialog through the project's
 * MyProjectService.
 */
package com.tencent.plugins.tigerwing.ui.action

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnActionEvent

class FindSnippetAction : BaseAction("Find Snippet...",
    "ind snippet from Tencent Cloud Products API libraries",
    AllIcons.General.Filter
) {
    override fun actionPerformed(e: AnActionEvent) {
        // Nothing happens if there is no project or the dialog service is null.
        val project = getProject(e)

        // find snippet onclick event
        project?.findSnippetDialogService?.openDialog()
    }
}
