/*
 * An action with the Web icon that reinitializes the project store's data and then broadcasts on
 * the snippets-fetched topic so that listeners can rebuild.
 */
package com.tencent.plugins.tigerwing.ui.action

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnActionEvent
import com.tencent.plugins.tigerwing.event.ActionContext
import com.tencent.plugins.tigerwing.event.ActionNotifier

class RefreshSnippetsAction : BaseAction("Refresh Snippets", "Refresh Snippets from Servers", AllIcons.General.Web) {
    override fun actionPerformed(e: AnActionEvent) {
        // Reloads the bundled snippets, .idea/user.json and the backend, then the lists.
        val project = getProject(e) ?: return
        project.store.initData()
        // The broadcast runs after initData returns, so subscribers read the reloaded store; it is
        // skipped when eventbus is null.
        project.eventbus?.broadcast(ActionNotifier.SNIPPETS_FETCHED_TOPIC, ActionContext())
    }
}
