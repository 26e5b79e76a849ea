/*
 * Builds the tool window's contents. A CacherToolWindow is created for the project and window, and
 * its content component is wrapped and added to the window's content manager.
 */
package com.tencent.plugins.tigerwing.ui

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.ui.content.ContentFactory
import com.tencent.plugins.tigerwing.ui.form.CacherToolWindow

class CacherToolWindowFactory : ToolWindowFactory {
    override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
        val cacherToolWindow = CacherToolWindow(toolWindow, project)
        val contentFactory = ContentFactory.SERVICE.getInstance()
        // The empty display name and false lock flag give one unnamed tab that cannot be locked.
        val content = contentFactory.createContent(cacherToolWindow.content, "", false)
        toolWindow.contentManager.addContent(content)
    }
}
