/*
 * Builds a Swing view of the snippet currently selected for one panel type, with a message row and
 * a scrollable view row stacked in a two-row grid. Construction builds the components, fills the
 * view from the project service's app state, then subscribes to snippet-selection events. Each
 * matching event schedules, on the UI thread, a visibility update and a rebuild of the view.
 * Resizing the root panel also rebuilds it. A rebuild clears the container, adds a fresh
 * SnippetDisplayView, then later widens each child to the viewport and scrolls to the top.
 */
package com.tencent.plugins.tigerwing.ui.form

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.ui.components.JBScrollPane
import com.intellij.uiDesigner.core.GridConstraints
import com.intellij.uiDesigner.core.GridLayoutManager
import com.tencent.plugins.tigerwing.event.ActionContext
import com.tencent.plugins.tigerwing.event.ActionNotifier
import com.tencent.plugins.tigerwing.event.EventBus
import com.tencent.plugins.tigerwing.model.PanelType
import com.tencent.plugins.tigerwing.model.Snippet
import com.tencent.plugins.tigerwing.services.MyProjectService
import com.tencent.plugins.tigerwing.util.BaseConnectionDisposable

import java.awt.BorderLayout
import java.awt.Insets
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent

import javax.swing.BoxLayout
import javax.swing.JLabel
import javax.swing.JPanel

/**
 * Owns the component tree for one viewer; getContent hands out the root, and event-bus connections
 * go to the base class through addConnection.
 */
class SnippetViewer(p: Project, type: PanelType = PanelType.TOOLWINDOW) :
    BaseConnectionDisposable() {

    /**
     * Two-row grid: row 0 holds messagePanel, row 1 holds viewPanel; null until setupUI runs.
     */
    private var rootPanel: JPanel? = null

    // these are panels to hide or display
    private var messagePanel: JPanel? = null
    private var viewPanel: JPanel? = null

    private var messageLabel: JLabel? = null

    // the files container holds the actual snippet display view
    private var filesContainerPanel: JPanel? = null
    private var filesScrollPane: JBScrollPane? = null

    private var snippet: Snippet? = null
    private var panelType: PanelType? = null

    private var projectService: MyProjectService? = null

    private var project: Project? = null

    /**
     * Replaced on every rebuild, so only the latest view is referenced here.
     */
    private var snippetDisplayView: SnippetDisplayView? = null


    /**
     * setupUI must run first because setSnippet and listenForMessages dereference the panels with
     * !!, and projectService must be set before setSnippet reads the selected snippet from it.
     */
    init {
        this.panelType = type
        this.project = p
        projectService = p.getService(MyProjectService::class.java)

        setupUI()

        setSnippet()

        listenForMessages()
    }

    private fun setupUI() {
        rootPanel = JPanel()
        rootPanel!!.layout =
            GridLayoutManager(2, 1, Insets(0, 0, 0, 0), -1, -1, false, false)

        messagePanel = JPanel()
        messagePanel!!.layout =
            GridLayoutManager(1, 1, Insets(0, 0, 0, 0), -1, -1, false, false)
        rootPanel!!.add(
            messagePanel,
            GridConstraints(
                0,
                0,
                1,
                1,
                GridConstraints.ANCHOR_CENTER,
                GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW,
                null,
                null,
                null))

        // Starts empty; setMessage fills in the text when it first runs.
        messageLabel = JLabel()
        messageLabel!!.text = ""
        messagePanel!!.add(
            messageLabel,
            GridConstraints(
                0,
                0,
                1,
                1,
                GridConstraints.ANCHOR_CENTER,
                GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_FIXED,
                GridConstraints.SIZEPOLICY_FIXED,
                null,
                null,
                null))

        viewPanel = JPanel()
        viewPanel!!.layout =
            GridLayoutManager(2, 1, Insets(0, 0, 0, 0), -1, -1, false, false)
        rootPanel!!.add(
            viewPanel,
            GridConstraints(
                1,
                0,
                1,
                1,
                GridConstraints.ANCHOR_CENTER,
                GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW,
                null,
                null,
                null))

        filesScrollPane = JBScrollPane()
        viewPanel!!.add(filesScrollPane,
                        GridConstraints(0,
                                        0,
                                        1,
                                        1,
                                        GridConstraints.ANCHOR_CENTER,
                                        GridConstraints.FILL_BOTH,
                                        GridConstraints.SIZEPOLICY_CAN_SHRINK or
                                            GridConstraints.SIZEPOLICY_CAN_GROW,
                                        GridConstraints.SIZEPOLICY_CAN_SHRINK or
                                            GridConstraints.SIZEPOLICY_CAN_GROW,
                                        null,
                                        null,
                                        null))

        filesContainerPanel = JPanel()
        filesContainerPanel!!.layout = BorderLayout(0,0)
        filesScrollPane!!.setViewportView(filesContainerPanel)
        // The vertical BoxLayout replaces the BorderLayout set above, so added views stack top to
        // bottom inside the scroll pane.
        filesContainerPanel!!.layout = BoxLayout(filesContainerPanel!!, BoxLayout.PAGE_AXIS)
    }

    /**
     * Non-null once the constructor has finished, since setupUI always assigns it.
     */
    fun getContent(): JPanel? {
        return rootPanel
    }

    private fun listenForMessages() {
        val eventbusConnection = projectService!!.eventbus?.subscribeHandler(
                ActionNotifier.SNIPPET_SELECTED_TOPIC,
                object : EventBus.ThunkWithContext {
                    override fun apply(context: ActionContext?) {
                        // only react to selections made for this panel type
                        if (context != null && context.get("panelType") !== panelType) {
                            return
                        }

                        // Swing components must be changed on the event dispatch thread, and the
                        // handler may be called from elsewhere.
                        ApplicationManager.getApplication().invokeLater {
                            // Code to run on the UI thread
                            setMessage()
                            setSnippet()
                            highlightSearchQuery()
                        }
                    }
                },
                null,
                this
        )

        // The connection is null when the service has no event bus; only a real connection is
        // registered so it is released with this object.
        if (eventbusConnection != null) {
            addConnection(eventbusConnection)
        }

        // Every resize triggers a full rebuild, not just a relayout.
        rootPanel!!.addComponentListener(object : ComponentAdapter() {
            override fun componentResized(e: ComponentEvent?) {
                super.componentResized(e)

                // rebuild the snippet view to fit the new size
                setSnippet()
            }
        })
    }

    private fun highlightSearchQuery() {
        // TODO highlight search query
    }

    /**
     * Message and view are mutually exclusive: with no selected snippet the message row shows and
     * the view row hides. Until the first event calls this, both rows stay visible.
     */
    private fun setMessage() {
        val selectedSnippet = projectService!!.appStateManager?.getSelectedSnippet(this.panelType!!)
        val messageShouldBeShown = selectedSnippet == null
        messagePanel!!.isVisible = messageShouldBeShown
        messageLabel!!.text = "No snippet selected"
        viewPanel!!.isVisible = !messageShouldBeShown
    }

    private fun removeAllFileControls() {
        filesContainerPanel!!.removeAll()
    }

    /**
     * Clearing comes before the lookup, so a missing selection or a missing app state manager
     * leaves the container empty rather than showing a stale snippet.
     */
    private fun setSnippet() {
        removeAllFileControls()

        val snippet = projectService!!.appStateManager?.getSelectedSnippet(this.panelType!!) ?: return
        this.snippetDisplayView = SnippetDisplayView(snippet, project!!)
        filesContainerPanel!!.add(this.snippetDisplayView!!.content)

        // The sizing runs in a later UI-thread pass and reads the viewport width as it is then;
        // validate and repaint make the changed preferred sizes take effect.
        ApplicationManager.getApplication().invokeLater {
            // Code to run on the UI thread
            resizePanels()

            filesContainerPanel!!.validate()
            filesContainerPanel!!.repaint()

            // scroll to top
            filesScrollPane!!.verticalScrollBar.value = 0
        }
    }

    /**
     * Keeps each child's preferred height and sets its width one pixel under the viewport width;
     * for example a 600-pixel viewport gives children a preferred width of 599.
     */
    private fun resizePanels() {
        val viewPortWidth = filesScrollPane!!.viewport.size.width
        val fileControls = filesContainerPanel!!.components
        for (fileControl in fileControls) {
            val newDimension = fileControl.preferredSize
            newDimension.width = viewPortWidth - 1
            fileControl.preferredSize = newDimension
            fileControl.validate()
            fileControl.repaint()
        }
    }

}
