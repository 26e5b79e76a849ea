package com.tencent.plugins.tigerwing.listeners

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManagerListener
import com.tencent.plugins.tigerwing.services.MyProjectService

class MyProjectManagerListener : ProjectManagerListener {
    /**
     * The returned service is discarded; the call only forces its creation.
     */
    override fun projectOpened(project: Project) {
        // By getting the project service, it is initialized at the same time
        project.getService(MyProjectService::class.java)
    }
}
