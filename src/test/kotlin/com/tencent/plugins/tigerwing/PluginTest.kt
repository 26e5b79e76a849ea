/*
 * Drives the plug-in end to end on the Swing thread: a project in a temporary folder, panels read
 * back through Panel, and checks on listing, per-panel search, selection, insertion at the caret,
 * keyboard moves, snippet creation and refresh. Work the plug-in queues for later is awaited with
 * waitUntil.
 */
package com.tencent.plugins.tigerwing

import com.google.gson.Gson
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import com.tencent.plugins.tigerwing.model.Snippet
import com.tencent.plugins.tigerwing.store.SnippetStore
import com.tencent.plugins.tigerwing.ui.action.FindSnippetAction
import com.tencent.plugins.tigerwing.ui.action.InsertSnippetAction
import com.tencent.plugins.tigerwing.ui.action.NewSnippetAction
import com.tencent.plugins.tigerwing.ui.action.RefreshSnippetsAction
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import standin.StandInIde
import java.awt.Container
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import java.io.File
import java.nio.file.Files
import javax.swing.JButton
import javax.swing.JLabel
import javax.swing.JSplitPane
import javax.swing.JTextArea
import javax.swing.JTextField
import javax.swing.text.AbstractDocument

class PluginTest {
    /**
     * Each test gets a fresh temporary folder, so user json written by one test never reaches
     * another.
     */
    private val folder = Files.createTempDirectory("project").toFile()
    private val userJson = File(folder, ".idea/user.json")
    /**
     * Gson keeps an object's key order in the map, so these are the bundled keys in file order.
     */
    private val bundled = Gson().fromJson(javaClass.getResource("/all.Java.json")!!.readText(), Map::class.java).keys.toList()

    private fun writeUserSnippet() {
        userJson.parentFile.mkdirs()
        userJson.writeText("""{"Mine":{"prefix":"m","scope":"java","body":["int mine = 1;"],"description":"own"}}""")
    }

    private fun start(): Project = edt { StandInIde.openProject(folder) }

    private fun toolWindow(project: Project) =
        Panel(edt { StandInIde.createToolWindows(project).getValue("Snippets").contentManager.component })

    @Test
    fun `started through plugin xml, the tool window lists the bundled snippets and then the project's own`() {
        writeUserSnippet()

        val tool = toolWindow(start())

        // Bundled snippets come first, then the project's own.
        assertEquals(bundled + "Mine", tool.keys())
    }

    @Test
    fun `a search narrows only its own panel's list, an empty query lists all again, and the dialog reopens`() {
        val project = start()
        val tool = toolWindow(project)
        edt { FindSnippetAction().actionPerformed(AnActionEvent(project)) }
        val popup = Panel(dialog("Find Snippet").contentPane)

        edt { popup.search.text = "Singleton" }
        // The query runs asynchronously, so the narrowed list is awaited; the tool window's list
        // stays whole because each panel keeps its own query.
        waitUntil { popup.keys() == listOf("Singleton") }
        assertEquals(bundled, tool.keys())

        edt { popup.search.text = "" }
        waitUntil { popup.keys() == bundled }

        val closed = dialog("Find Snippet")
        // Closing as the title bar does must hide the dialog, and the next Find Snippet must open
        // a new instance.
        edt { closed.dispatchEvent(WindowEvent(closed, WindowEvent.WINDOW_CLOSING)) }
        assertFalse(edt { closed.isVisible })
        edt { FindSnippetAction().actionPerformed(AnActionEvent(project)) }
        assertTrue(dialog("Find Snippet") !== closed)
    }

    @Test
    fun `the selected row, the first one included, shows in the same panel's viewer`() {
        val tool = toolWindow(start())
        val body = { index: Int -> edt { tool.list.model.getElementAt(index).body } }

        // No row was clicked, so the viewer must show the list's initial selection.
        waitUntil { tool.viewerText() == body(0) }
        // The split pane's right half is the viewer; its first child is the empty-selection panel,
        // which must be hidden.
        val messagePanel = edt { (find<JSplitPane>(tool.root).single().rightComponent as Container).getComponent(0) }
        assertFalse(edt { messagePanel.isVisible }, "the viewer's \"No snippet selected\" panel shows beside the snippet")
        edt { tool.list.selectedIndex = 2 }
        waitUntil { tool.viewerText() == body(2) }
    }

    @Test
    fun `double-clicking a row inserts the selected snippet's body at the caret of the selected editor`() {
        val project = start()
        val tool = toolWindow(project)
        val editor = openEditor(project, "class A {}", 9)

        edt {
            tool.list.selectedIndex = 1
            // A click count of 2 at (5, 5) acts as a double-click on the selected row 1.
            tool.list.dispatchEvent(MouseEvent(tool.list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false))
        }

        // The caret sat at 9, just after the "{" of "class A {}", so the body lands between the
        // braces.
        assertEquals("class A {" + edt { tool.list.model.getElementAt(1).body } + "}", editor.document.getText())
    }

    @Test
    fun `InsertSnippetAction inserts its snippet at the caret`() {
        val project = start()
        val editor = openEditor(project, "ab", 1)

        // Caret 1 in "ab" plus "XY" gives "a" + "XY" + "b".
        edt { InsertSnippetAction(Snippet("k", "p", "java", "XY", "d")).actionPerformed(AnActionEvent(project)) }

        assertEquals("aXYb", editor.document.getText())
    }

    @Test
    fun `Up and Down in the search field move the selection and stop at both ends`() {
        val tool = toolWindow(start())
        val size = edt { tool.list.model.size }
        // Calls the field's key listeners directly and returns the selection that follows.
        fun press(keyCode: Int) = edt {
            val event = KeyEvent(tool.search, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED)
            tool.search.keyListeners.forEach { it.keyPressed(event) }
            tool.list.selectedIndex
        }

        assertEquals(0, press(KeyEvent.VK_UP))
        assertEquals(1, press(KeyEvent.VK_DOWN))
        // Pressing Down size times from row 1 overshoots the end, yet the selection stops at size
        // - 1 and stays there.
        repeat(size) { press(KeyEvent.VK_DOWN) }
        assertEquals(size - 1, press(KeyEvent.VK_DOWN))
        assertEquals(size - 2, press(KeyEvent.VK_UP))
    }

    @Test
    fun `Create Snippet saves only with a title and a filename, to the lists and user json, in order`() {
        val project = start()
        val tool = toolWindow(project)
        // The first two text fields are title and filename, the last text area holds the code; the
        // dialog is returned to check afterwards.
        fun save(title: String, filename: String, code: String) = dialog("Create Snippet").let { dialog ->
            edt {
                val (titleField, filenameField) = find<JTextField>(dialog)
                titleField.text = title
                filenameField.text = filename
                find<JTextArea>(dialog).last().text = code
                find<JButton>(dialog).single { it.text == "Save" }.doClick()
                dialog
            }
        }

        edt { NewSnippetAction().actionPerformed(AnActionEvent(project)) }
        val refused = save("", "B.java", "b()")
        assertTrue(edt { find<JLabel>(refused).any { it.text == "Snippet title is required" } })
        // An empty filename is refused too: the dialog stays open and no user json is written.
        save("b", "", "b()")
        assertTrue(edt { refused.isVisible })
        assertFalse(userJson.exists())

        // Taken before the valid save, to count its listeners once the dialog closes.
        val code = edt { find<JTextArea>(dialog("Create Snippet")).last().document as AbstractDocument }
        assertFalse(edt { save("b", "B.java", "b()\nb()").isVisible })
        // No text area still listens to the document, so the closed dialog released its editor.
        assertEquals(0, code.documentListeners.size, "the closed dialog's editor is not released")
        edt { NewSnippetAction().actionPerformed(AnActionEvent(project)) }
        save("a", "A.java", "a()")

        waitUntil { tool.keys() == bundled + listOf("b", "a") }
        // A fresh store reading from disk shows both snippets in save order, the two-line body
        // intact.
        val reloaded = SnippetStore(project).apply { initData() }.getAllSnippets().second
        assertEquals(listOf("b" to "b()\nb()", "a" to "a()"), reloaded.map { it.key to it.body })
    }

    @Test
    fun `Refresh picks up a snippet added to user json`() {
        val project = start()
        val tool = toolWindow(project)
        writeUserSnippet()

        // Refresh rereads user json, so the snippet written after start appears.
        edt { RefreshSnippetsAction().actionPerformed(AnActionEvent(project)) }

        waitUntil { tool.keys() == bundled + "Mine" }
    }
}
