/*
 * Builds the per-project snippet state and inserts snippets into the editor. The constructor loads
 * the SnippetStore, creates the EventBus and AppStateManager, and only then subscribes to the
 * insert-first-snippet topic. When that topic fires with a PanelType under "panelType", the
 * handler gets that panel's selected snippet and writes its body at the caret of the selected text
 * editor.
 */
package com.tencent.plugins.tigerwing.services

import com.intellij.openapi.command.WriteCommandAction
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.tencent.plugins.tigerwing.MyBundle
import com.tencent.plugins.tigerwing.component.AppStateManager
import com.tencent.plugins.tigerwing.event.ActionNotifier
import com.tencent.plugins.tigerwing.event.EventBus
import com.tencent.plugins.tigerwing.model.PanelType
import com.tencent.plugins.tigerwing.store.SnippetStore
import com.tencent.plugins.tigerwing.util.BaseConnectionDisposable

@SuppressWarnings  //这个注解是想删除警告信息
class MyProjectService(project: Project) : BaseConnectionDisposable() {
    var store:SnippetStore = SnippetStore(project)
    var eventbus: EventBus? = null
    var appStateManager: AppStateManager? = null
    var findSnippetDialogService = FindSnippetDialogService(project)
    var newSnippetDialogService = NewSnippetDialogService(project)

    init {
        println(MyBundle.message("projectService", project.name))
        var startTime = System.currentTimeMillis()
        store.initData()
        eventbus = EventBus(project)
        appStateManager = AppStateManager(project)
        println(" init data cost "+(System.currentTimeMillis() - startTime))

        // Must follow the eventbus and appStateManager assignments, because a null eventbus makes
        // the ?. call subscribe nothing.
        registerInsertSnippetFileListener(project)
    }

    /**
     * 系统的插入 event
     */
    private fun registerInsertSnippetFileListener(project: Project) {
        // 监听当前选中的第一个模板，系统下载/搜索插入的文件
        eventbus?.subscribeHandler(ActionNotifier.INSERT_FIRST_SNIPPET_FILE_TOPIC, { actionContext ->
            val panelType = actionContext?.get("panelType") as PanelType? ?: return@subscribeHandler

            // 获取选中的第一个 Snippet
            val selectedSnippet =
                appStateManager?.getSelectedSnippet(panelType)

            if (selectedSnippet != null) {
                // 获取当前编辑器的文件指针
                val editor = FileEditorManager.getInstance(project).selectedTextEditor
                // If no snippet is selected or no text editor is open, the event is dropped and
                // nothing is inserted.
                if (editor != null) {
                    val offset = editor.caretModel.offset
                    val document = editor.document

                    // 插入内容到文件指定位置
                    WriteCommandAction.runWriteCommandAction(
                        project, Runnable {
                            // Document edits need a write action, and the command wrapper also
                            // makes the insertion one undoable step.
                            document.insertString(offset, selectedSnippet.body)
                        }
                    )
                }
            }
        }, null, this)
    }
}
