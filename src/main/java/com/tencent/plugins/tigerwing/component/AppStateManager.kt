/*
 * Keeps the selected snippet and search query of one project separately for each panel type, and
 * announces every change on the project's event bus. Each setter stores its value before
 * broadcasting. The context it sends carries only the panel type, so listeners read the new value
 * back through the getters.
 */
package com.tencent.plugins.tigerwing.component

import com.intellij.openapi.project.Project
import com.tencent.plugins.tigerwing.event.ActionContext
import com.tencent.plugins.tigerwing.event.ActionNotifier
import com.tencent.plugins.tigerwing.model.PanelType
import com.tencent.plugins.tigerwing.model.Snippet
import com.tencent.plugins.tigerwing.util.Shared

class AppStateManager(pro: Project) {
    private var project: Project? = pro

    private val selectedSnippetMap: HashMap<PanelType, Snippet> = HashMap()
    private val searchQueryMap: HashMap<PanelType, String> = HashMap()

    fun getSelectedSnippet(type: PanelType) = selectedSnippetMap[type]
    fun setSelectedSnippet(snippet: Snippet, type: PanelType) {
        selectedSnippetMap[type] = snippet

        val context = ActionContext()
        context.set("panelType", type)

        // If the service has no eventbus, nothing is broadcast, but the snippet stays stored.
        Shared.getMyProjectService(project!!).eventbus?.broadcast(
            ActionNotifier.SNIPPET_SELECTED_TOPIC,
            context)
    }

    /**
     * The type may be null here. The setters never store a null key, so a null type finds no entry
     * and returns null.
     */
    fun getSearchQuery(type: PanelType?) = searchQueryMap[type]
    fun setSearchQuery(searchQuery: String, type: PanelType) {
        searchQueryMap[type] = searchQuery

        val context = ActionContext()
        context.set("panelType", type)

        Shared.getMyProjectService(project!!).eventbus?.broadcast(
            ActionNotifier.SNIPPETS_SEARCHED_TOPIC,
            context)
    }
}
