package com.tencent.plugins.tigerwing.ui.form

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.MessageType
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.HoverHyperlinkLabel
import com.intellij.ui.JBColor
import com.intellij.ui.awt.RelativePoint
import com.intellij.uiDesigner.core.GridConstraints
import com.intellij.uiDesigner.core.GridLayoutManager
import com.intellij.uiDesigner.core.Spacer
import com.intellij.util.ui.JBUI
import com.jediterm.terminal.util.JTextFieldLimit
import com.tencent.plugins.tigerwing.event.ActionContext
import com.tencent.plugins.tigerwing.event.ActionNotifier
import com.tencent.plugins.tigerwing.model.Snippet
import com.tencent.plugins.tigerwing.model.Team
import com.tencent.plugins.tigerwing.ui.form.control.SnippetFileEditorControl
import com.tencent.plugins.tigerwing.util.Shared

import java.awt.BorderLayout
import java.awt.Color
import java.awt.Dimension
import java.awt.FlowLayout
import java.awt.Insets

import javax.swing.BorderFactory
import javax.swing.JButton
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTextArea
import javax.swing.JTextField
import javax.swing.UIManager

class NewSnippetForm(
    private val project: Project,
    file: VirtualFile?,
    editorText: String
) {

    private var content: JPanel? = null
    private var titleField: JTextField? = null
    private var descriptionArea: JTextArea? = null
    private var descriptionScrollPane: JScrollPane? = null
    private var optionalLabel: JLabel? = null
    private var addDescriptionLabel: HoverHyperlinkLabel? = null
    private var descriptionPanel: JPanel? = null
    private var privateCheckBox: JCheckBox? = null
    private var saveButton: JButton? = null
    private var discardButton: JButton? = null
    private var controlsPanel: JPanel? = null
    private var privatePanel: JPanel? = null
    private var reviewerLabel: JLabel? = null
    private var editorPanel: JPanel? = null
    private var topPanel: JPanel? = null
    private var librariesBox: ComboBox<*>? = null
    private var labelBox: ComboBox<*>? = null
    private var reviewerBox: ComboBox<*>? = null
    private var labelPanel: JPanel? = null
    private var saveShortcutLabel: JLabel? = null
    private var reviewerPanel: JPanel? = null
    private var libraryLabel: JLabel? = null
    private var labelLabel: JLabel? = null
    private lateinit var snippetFileEditorControl: SnippetFileEditorControl

    init {
        setupUI()
        limitTitleField()
        setUI(file, editorText)
        initLibrariesBox()
        addSaveListener()
        addDiscardListener()
        registerShortcuts()
    }

    fun getTitleField(): JTextField? {
        return titleField
    }

    fun doValidateAll(): List<ValidationInfo> {
        val validations = ArrayList<ValidationInfo>()

        if (titleField!!.text.trim() == "") {
            val info = ValidationInfo("Snippet title is required", titleField)
            validations.add(info)
        }
        validations.addAll(snippetFileEditorControl.doValidateAll())
        return validations
    }

    fun getContent(): JPanel? {
        return content
    }

    fun `$$$getRootComponent$$$`(): JComponent? {
        return content
    }

    fun dispose() {
        snippetFileEditorControl.dispose()
    }

    private fun limitTitleField() {
        val maxTitleLength = 140

        titleField!!.document = JTextFieldLimit(
            maxTitleLength
        )
    }

    private fun createUIComponents() {
        addDescriptionLabel = HoverHyperlinkLabel("Add description")
        addDescriptionLabel!!.addHyperlinkListener {
            addDescriptionLabel!!.isVisible = false
            descriptionPanel!!.isVisible = true
            descriptionArea!!.requestFocus()
        }
    }

    // Builds the component tree of the form layout
    private fun setupUI() {
        createUIComponents()
        val contentPanel = JPanel()
        content = contentPanel
        contentPanel.layout = GridLayoutManager(3, 1, Insets(0, 0, 0, 0), -1, 0, false, false)

        val top = JPanel()
        topPanel = top
        top.layout = GridLayoutManager(2, 6, Insets(0, 0, 10, 0), -1, -1, false, false)
        contentPanel.add(top, GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null))
        val titleLabel = JLabel()
        titleLabel.text = "Title:"
        top.add(titleLabel, GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null))
        val title = JTextField()
        titleField = title
        top.add(title, GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW or GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null))

        val description = JPanel()
        descriptionPanel = description
        description.layout = GridLayoutManager(2, 1, Insets(5, 0, 0, 0), 0, 5, false, false)
        top.add(description, GridConstraints(1, 0, 1, 6, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null))
        val descriptionHeader = JPanel()
        descriptionHeader.layout = FlowLayout(FlowLayout.LEFT, 0, 0)
        description.add(descriptionHeader, GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null))
        val descriptionLabel = JLabel()
        descriptionLabel.text = "Description: "
        descriptionHeader.add(descriptionLabel)
        val optional = JLabel()
        optionalLabel = optional
        optional.text = "(optional)"
        descriptionHeader.add(optional)
        val descriptionScroll = JScrollPane()
        descriptionScrollPane = descriptionScroll
        description.add(
            descriptionScroll,
            GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW or GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, Dimension(-1, 80), Dimension(-1, 80), Dimension(-1, 80))
        )
        val descriptionText = JTextArea()
        descriptionArea = descriptionText
        val font = UIManager.getFont("TextField.font")
        if (font != null) {
            descriptionText.font = font
        }
        descriptionText.lineWrap = true
        descriptionText.rows = 3
        descriptionScroll.setViewportView(descriptionText)
        val addDescription = addDescriptionLabel!!
        addDescription.text = "Add description"
        top.add(addDescription, GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null))

        val controls = JPanel()
        controlsPanel = controls
        controls.layout = GridLayoutManager(1, 6, Insets(10, 0, 2, 0), 0, 0, false, false)
        contentPanel.add(controls, GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_SOUTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null))
        controls.add(Spacer(), GridConstraints(0, 3, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW or GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null))

        val reviewer = JPanel()
        reviewerPanel = reviewer
        reviewer.layout = GridLayoutManager(2, 1, Insets(0, 0, 0, 0), 0, 0, false, false)
        controls.add(reviewer, GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null))
        val reviewerText = JLabel()
        reviewerLabel = reviewerText
        reviewerText.text = "Reviewer:"
        reviewer.add(reviewerText, GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null))
        val reviewers = ComboBox<Any>()
        reviewerBox = reviewers
        reviewer.add(reviewers, GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null))

        val buttons = JPanel()
        buttons.layout = GridLayoutManager(1, 4, Insets(0, 0, 0, 0), 0, 0, false, false)
        controls.add(buttons, GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null))
        val saveBtn = JButton()
        saveButton = saveBtn
        saveBtn.text = "Save"
        buttons.add(saveBtn, GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null))
        val discardBtn = JButton()
        discardButton = discardBtn
        discardBtn.text = "Discard"
        buttons.add(discardBtn, GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null))
        val shortcut = JLabel()
        saveShortcutLabel = shortcut
        shortcut.text = "\u2318\u23ce"
        buttons.add(shortcut, GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null))
        val privateOption = JPanel()
        privatePanel = privateOption
        privateOption.layout = GridLayoutManager(1, 1, Insets(0, 0, 0, 10), 0, 0, false, false)
        buttons.add(privateOption, GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null))
        val privateCheck = JCheckBox()
        privateCheckBox = privateCheck
        privateCheck.text = "Private"
        privateOption.add(privateCheck, GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null))

        val library = JPanel()
        library.layout = GridLayoutManager(2, 1, Insets(0, 0, 0, 5), 0, 0, false, false)
        controls.add(library, GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null))
        val libraryText = JLabel()
        libraryLabel = libraryText
        libraryText.text = "Library:"
        library.add(libraryText, GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null))
        val libraries = ComboBox<Any>()
        librariesBox = libraries
        library.add(libraries, GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null))

        val label = JPanel()
        labelPanel = label
        label.layout = GridLayoutManager(2, 1, Insets(0, 0, 0, 5), 0, 0, false, false)
        controls.add(label, GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null))
        val labelText = JLabel()
        labelLabel = labelText
        labelText.text = "Label:"
        label.add(labelText, GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null))
        val labels = ComboBox<Any>()
        labelBox = labels
        label.add(labels, GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null))

        val editor = JPanel()
        editorPanel = editor
        editor.layout = BorderLayout(0, 0)
        contentPanel.add(editor, GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW or GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null))
    }

    private fun setUI(file: VirtualFile?, editorText: String) {

        descriptionScrollPane!!.border = BorderFactory.createMatteBorder(1, 1, 1, 1, JBColor.border())
        descriptionArea!!.border = JBUI.Borders.empty(3, 5)
        optionalLabel!!.foreground = JBColor(Color(0, 0, 0, 150), Color(255, 255, 255, 175))
        descriptionPanel!!.isVisible = false

        libraryLabel!!.border = JBUI.Borders.emptyLeft(4)
        labelLabel!!.border = JBUI.Borders.emptyLeft(4)
        reviewerLabel!!.border = JBUI.Borders.emptyLeft(4)

        privateCheckBox!!.isSelected = true
        snippetFileEditorControl = SnippetFileEditorControl(project, file, editorText, this)
        editorPanel!!.border = BorderFactory.createMatteBorder(1, 0, 0, 0, JBColor.border())
        editorPanel!!.add(snippetFileEditorControl.content, BorderLayout.CENTER)

        saveShortcutLabel!!.foreground = JBColor(Color(0, 0, 0, 150), Color(255, 255, 255, 175))
        saveShortcutLabel!!.border = JBUI.Borders.emptyLeft(3)
    }

    private fun initLibrariesBox() {
        librariesBox!!.addActionListener {
            onLibrarySelected()
        }
        librariesBox!!.setMinimumAndPreferredWidth(150)
        setLibrariesBox()
    }

    private fun setLibrariesBox() {
        val querySubscribedLibraries = ArrayList<Team>()
        //For testing purposes
        val testTeam = Team()
        testTeam.name = "示例云name"
        testTeam.screenname = "示例云screenname"
        testTeam.guid = "示例云guid"
        testTeam.userRole = "示例云userRole"
        testTeam.libraryGuid = "示例云libraryGuid"
        testTeam.codeReviewEnabled = false

        librariesBox!!.removeAllItems()
    }

    private fun onLibrarySelected() {
        setLabelsBox()
    }

    private fun initLabelsBox() {
        labelBox!!.setMinimumAndPreferredWidth(150)
        setLabelsBox()
    }

    private fun setLabelsBox() {
    }

    private fun addSaveListener() {

        saveButton!!.addActionListener {
            this@NewSnippetForm.save()
        }
    }

    private fun addDiscardListener() {
        discardButton!!.addActionListener {
            this@NewSnippetForm.discard()
        }
    }

    private fun registerShortcuts() {
    }

    private fun save() {
        val errors = Shared.getNewSnippetDialogService(project).validateFields()

        if (!errors.isEmpty()) {
            return
        }
        val snippet = Snippet("", "", "", "", "", true)
        snippet.key = titleField!!.text.trim()
        snippet.scope = "java"
        snippet.body = snippetFileEditorControl.fileContent
        snippet.description = descriptionArea!!.text
        Shared.getMyProjectService(project).store.addSnippets(listOf(snippet), false)
        Shared.getMyProjectService(project).store.flushUserAddSnippets()
        val context = ActionContext()
        Shared.getMyProjectService(project).eventbus?.broadcast(
            ActionNotifier.SNIPPET_ADD_NEW_TOPIC, context
        )
        Shared.getNewSnippetDialogService(project).closeDialog()
    }

    private fun handleFailure() {
        val htmlBody = "There was an error creating your snippet. Please try again."

        JBPopupFactory
            .getInstance()
            .createHtmlTextBalloonBuilder(
                htmlBody, MessageType.ERROR, null
            )
            .createBalloon()
            .show(
                RelativePoint.getCenterOf(saveButton!!),
                Balloon.Position.above
            )
    }

    private fun discard() {
        Shared.getNewSnippetDialogService(project).closeDialog()
    }
}
