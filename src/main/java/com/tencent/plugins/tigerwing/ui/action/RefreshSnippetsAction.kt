package com.tencent.plugins.tigerwing.ui.action

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnActionEvent

class RefreshSnippetsAction : BaseAction("Refresh Snippets", "Refresh Snippets from Servers", AllIcons.General.Web) {
    override fun actionPerformed(e: AnActionEvent) {

    }
}
