package com.tencent.plugins.tigerwing.ui.form

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.tencent.plugins.tigerwing.model.PanelType

/**
 * The tool window shows the same form as the Find Snippet dialog, for its own panel.
 */
class CacherToolWindow(toolWindow: ToolWindow, project: Project) {
    val content = FindSnippetForm(project, PanelType.TOOLWINDOW).content
}
