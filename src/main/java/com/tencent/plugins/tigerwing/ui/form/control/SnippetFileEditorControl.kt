package com.tencent.plugins.tigerwing.ui.form.control

import com.intellij.openapi.command.WriteCommandAction
import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.editor.highlighter.EditorHighlighterFactory
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.fileTypes.FileTypes
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.uiDesigner.core.GridConstraints
import com.intellij.uiDesigner.core.GridLayoutManager
import com.intellij.uiDesigner.core.Spacer
import com.intellij.util.ui.JBUI
import com.jediterm.terminal.util.JTextFieldLimit
import com.tencent.plugins.tigerwing.ui.form.NewSnippetForm
import java.awt.BorderLayout
import java.awt.Dimension
import java.awt.Insets
import java.awt.event.KeyEvent
import java.awt.event.KeyListener
import java.util.ArrayList
import java.util.regex.Pattern
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextField
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener

class SnippetFileEditorControl (
        private val project: Project,
        private val file: VirtualFile?,
        private val editorText: String?,
        private val newSnippetForm: NewSnippetForm
) {
    private lateinit var editor: EditorEx
    var content: JPanel? = null
        private set
    private var filenameField: JTextField? = null
    private var mainPanel: JPanel? = null
    private var topPanel: JPanel? = null
    init {
        this.setupUI()
        this.setUI()
    }

    private fun setupUI() {
        this.content = JPanel()
        this.content!!.layout = GridLayoutManager(2, 1, Insets(0, 0, 0, 0), -1, 0, false, false)
        this.topPanel = JPanel()
        this.topPanel!!.layout = GridLayoutManager(1, 3, Insets(0, 0, 5, 0), -1, -1, false, false)
        this.content!!.add(topPanel, GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false))
        val label1 = JLabel()
        label1.text = "Filename:"
        this.topPanel!!.add(label1, GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false))
        val spacer1 = Spacer()
        this.topPanel!!.add(spacer1, GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false))
        filenameField = JTextField()
        this.topPanel!!.add(filenameField, GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, Dimension(250, -1), Dimension(250, -1), 0, false))
        mainPanel = JPanel()
        mainPanel!!.layout = BorderLayout(0, 0)
        this.content!!.add(mainPanel, GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false))
    }

    fun `$$$getRootComponent$$$`() : JComponent? {
        return this.content
    }
    val filename: String
        get() = filenameField!!.text.trim { it <= ' ' }

    val fileContent: String
        get() = editor.document.getText()

    fun doValidateAll(): List<ValidationInfo> {
        val validationInfoList = ArrayList<ValidationInfo>()
        if (filenameField!!.text.trim { it <= ' ' } == "") {
            validationInfoList.add(ValidationInfo("Filename is required", filenameField))
        }
        return validationInfoList
    }

    private fun setUI() {
        content!!.border = JBUI.Borders.emptyTop(8)
        filterFilenameInput()
        setFilename()
        addEditor()
        handleFilenameChange()
    }

    private fun setFilename() {
        if (file == null || editorText == null) {
            return
        }
        filenameField!!.text = file.name
    }

    private fun addEditor() {
        val factory = EditorFactory.getInstance()
        val doc = factory.createDocument("") as DocumentImpl
        doc.setAcceptSlashR(true)
        val fileType = file?.fileType ?: FileTypes.PLAIN_TEXT
        this.editor = factory.createEditor(doc, project, fileType , false) as EditorEx
        if (editorText != null) {
            WriteCommandAction.runWriteCommandAction(project) {
                editor.document.setText(editorText)
            }
        }
        mainPanel!!.add(editor.component, BorderLayout.CENTER)
        mainPanel!!.validate()
        mainPanel!!.repaint()
    }

    fun dispose() {
        EditorFactory.getInstance().releaseEditor(editor)
    }

    // Limits the filename length and drops typed characters outside the allowed set
    private fun filterFilenameInput() {
        filenameField!!.document = JTextFieldLimit(100)
        val pattern = Pattern.compile("[a-zA-Z0-9_ \\-.]")
        filenameField!!.addKeyListener(object : KeyListener {
            override fun keyTyped(e: KeyEvent) {
                val m = pattern.matcher(e.keyChar.toString())
                if (!m.find()) {
                    e.consume()
                }
            }

            override fun keyPressed(e: KeyEvent) {
                // unused but required for implementation
            }

            override fun keyReleased(e: KeyEvent?) {
                // unused but required for implementation
            }
        })
    }

    private fun handleFilenameChange() {
        filenameField!!.document.addDocumentListener(object : DocumentListener {
            override fun insertUpdate(e: DocumentEvent?) {
                onFilenameChanged()
            }

            override fun removeUpdate(e: DocumentEvent?) {
                onFilenameChanged()
            }

            override fun changedUpdate(e: DocumentEvent?) {
                onFilenameChanged()
            }
        })
    }

    private fun onFilenameChanged() {
        val highlightFactory = EditorHighlighterFactory.getInstance()
        this.editor.highlighter = highlightFactory.createEditorHighlighter(project, filenameField!!.text)
    }
}
