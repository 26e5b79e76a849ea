/*
 * Base for the plugin's toolbar actions: it passes text, description and icon to AnAction and
 * resolves the event's project to MyProjectService.
 */
package com.tencent.plugins.tigerwing.ui.action

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.tencent.plugins.tigerwing.services.MyProjectService
import javax.swing.Icon

abstract class BaseAction(text: String, description:String, icon: Icon) : AnAction(text, description, icon) {
    /**
     * Returns null when the event carries no project, so callers use safe calls.
     */
    fun getProject(e: AnActionEvent): MyProjectService? {
        return e.project?.getService(MyProjectService::class.java)
    }
}
