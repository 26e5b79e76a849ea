package com.tencent.plugins.tigerwing

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileTypes.FileTypes
import com.intellij.openapi.project.Project
import com.tencent.plugins.tigerwing.model.Snippet
import java.awt.Component
import java.awt.Container
import java.awt.Window
import javax.swing.JDialog
import javax.swing.JList
import javax.swing.JScrollPane
import javax.swing.JTextArea
import javax.swing.JTextField
import javax.swing.SwingUtilities

/** Runs the block on the Swing thread, where the plug-in's UI code runs. */
fun <T> edt(block: () -> T): T {
    if (SwingUtilities.isEventDispatchThread()) return block()
    var result: Result<T>? = null
    SwingUtilities.invokeAndWait { result = runCatching(block) }
    return result!!.getOrThrow()
}

/** Waits for work the plug-in queued on a pooled thread or with invokeLater. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!edt(condition)) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        Thread.sleep(20)
    }
}

fun components(root: Component): List<Component> =
    listOf(root) + if (root is Container) root.components.flatMap { components(it) } else emptyList()

inline fun <reified T> find(root: Component): List<T> = components(root).filterIsInstance<T>()

fun dialog(title: String): JDialog =
    edt { Window.getWindows().filterIsInstance<JDialog>().last { it.isVisible && it.title == title } }

/** The editor the IDE shows for the project's open file, with the caret at the given offset. */
fun openEditor(project: Project, text: String, caret: Int): Editor = edt {
    val factory = EditorFactory.getInstance()
    val editor = factory.createEditor(factory.createDocument(text), project, FileTypes.PLAIN_TEXT, false)
    ((editor.component as JScrollPane).viewport.view as JTextArea).caretPosition = caret
    FileEditorManager.getInstance(project).setSelectedTextEditor(editor)
    editor
}

/** A search field, snippet list and viewer as one panel shows them. */
class Panel(val root: Component) {
    val search = find<JTextField>(root).first()

    @Suppress("UNCHECKED_CAST")
    val list = find<JList<*>>(root).single() as JList<Snippet>

    fun keys() = edt { (0 until list.model.size).map { list.model.getElementAt(it).key } }

    fun viewerText() = find<JTextArea>(root).singleOrNull()?.text
}
