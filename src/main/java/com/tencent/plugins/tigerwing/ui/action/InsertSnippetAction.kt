package com.tencent.plugins.tigerwing.ui.action

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.tencent.plugins.tigerwing.model.Snippet
import javax.swing.JButton

class InsertSnippetAction(s: Snippet) : AnAction() {
    private var snippet: Snippet? = s
    private val insertButton = JButton("Insert")
    private var anActionEvent: AnActionEvent? = null

    override fun actionPerformed(e: AnActionEvent) {
    }
}
