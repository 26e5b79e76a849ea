/*
 * Looks up the project-level MyProjectService and returns the find-snippet and new-snippet dialog
 * services it holds, so callers reach all three through one project.
 */
package com.tencent.plugins.tigerwing.util

import com.intellij.openapi.project.Project
import com.tencent.plugins.tigerwing.services.FindSnippetDialogService
import com.tencent.plugins.tigerwing.services.MyProjectService
import com.tencent.plugins.tigerwing.services.NewSnippetDialogService

object Shared {
    fun getFindSnippetDialogService(project: Project): FindSnippetDialogService {
        return getMyProjectService(project).findSnippetDialogService
    }

    fun getNewSnippetDialogService(project: Project): NewSnippetDialogService {
        return getMyProjectService(project).newSnippetDialogService
    }

    /**
     * Both getters above go through this lookup, which asks the project's service container for
     * its MyProjectService instance.
     */
    fun getMyProjectService(project: Project): MyProjectService {
        return project.getService(MyProjectService::class.java)
    }
}
