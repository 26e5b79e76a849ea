/*
 * Shows a scrollable list of snippets for one panel type and keeps the app state's selected
 * snippet in step with it. The constructor builds the Swing panel, installs the renderer and
 * listeners, and then fills the list either from the search query saved for this panel type or
 * from every stored snippet. Search, fetch and add-new events on the event bus each schedule a
 * reload on the UI thread. A double click broadcasts an insert request tagged with the panel type,
 * and the previous/next methods move the selection one row using the last index the selection
 * listener recorded.
 */
package com.tencent.plugins.tigerwing.ui.form

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.ui.components.JBList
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
import java.awt.Component
import java.awt.Insets
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.DefaultListCellRenderer
import javax.swing.JList
import javax.swing.JPanel

class SnippetsList(project: Project, type: PanelType = PanelType.TOOLWINDOW) :
    BaseConnectionDisposable() {

    private var rootPanel: JPanel? = null
    fun getContent() = rootPanel

    private var resultsList: JBList<Snippet>? = null
    /**
     * Last index reported by the selection listener, starting at 0; the previous/next methods step
     * from this value rather than reading the list's selection.
     */
    private var selectedIndex = 0

    private var project: Project? = null
    private var projectService: MyProjectService? = null
    private var panelType: PanelType? = null

    init {
        this.project = project
        this.projectService = project.getService(MyProjectService::class.java)
        this.panelType = type

        // setupUI must run first because it creates resultsList. The selection listener comes
        // before initDataList, so the first selection reaches the app state like any other.
        setupUI()
        setupRenderer()

        addSelectionListener()
        initDataList()

        addMessageListener()
        addDoubleClickListener()
    }


    private fun setupUI() {
        rootPanel = JPanel().apply {
            layout = GridLayoutManager(1, 1, Insets(0, 0, 0, 0), -1, -1)

            add(JBScrollPane().apply {
                // Twenty visible rows set the viewport's preferred height, measured from the
                // prototype cell once one is set.
                resultsList = JBList<Snippet>().apply { visibleRowCount = 20 }
                setViewportView(resultsList)
            }, GridConstraints().apply {
                row = 0
                fill = GridConstraints.FILL_BOTH
                anchor = GridConstraints.ANCHOR_CENTER
                column = 0
                hSizePolicy = GridConstraints.SIZEPOLICY_CAN_GROW or GridConstraints.SIZEPOLICY_CAN_SHRINK
            })
        }
    }


    private fun setupRenderer() {
        // A new SnippetItem is built for every painted cell; selection wins over focus, so a
        // selected cell that also has focus only gets setSelected.
        resultsList?.cellRenderer = object : DefaultListCellRenderer() {
            override fun getListCellRendererComponent(
                list: JList<*>?,
                value: Any,
                index: Int,
                isSelected: Boolean,
                cellHasFocus: Boolean
            ): Component {
                val snippet =
                    value as Snippet
                val snippetItem = SnippetItem(snippet)

                if (isSelected) {
                    snippetItem.setSelected()
                } else if (cellHasFocus) {
                    snippetItem.setHasFocus()
                }

                return snippetItem.getContent()
            }
        }
    }

    private fun initDataList() {
        // A non-empty saved query for this panel type goes through the store's search; a null or
        // empty query falls through to loading all snippets below.
        val queryStr = projectService!!.appStateManager?.getSearchQuery(panelType!!)
        queryStr?.let {
            if (it.isNotEmpty()) {
                // The callback joins both halves of the result pair, with pair.first entries
                // placed before pair.second entries.
                projectService!!.store.searchSnippet(it) { pair ->
                    val snippets = pair.first.toMutableList()

                    val start = System.currentTimeMillis()
                    println("BEFORE Add cost ${System.currentTimeMillis() - start}")
                    snippets.addAll(pair.second)
                    println("After Add cost ${System.currentTimeMillis() - start}")
                    if (snippets.isNotEmpty()) {
                        // A prototype value lets the list size every row from this one snippet
                        // instead of measuring each item.
                        resultsList!!.prototypeCellValue = snippets.first()
                    }
                    // Replace the list model
                    resultsList?.model =
                        JBList.createDefaultListModel(snippets)


                    println("After Render cost ${System.currentTimeMillis() - start}")
                    // Auto select after rendering
                    if (snippets.isNotEmpty()) {
                        // Selecting row 0 fires the selection listener, so the first result is
                        // pushed into the app state like a user's click.
                        resultsList!!.selectedIndex = 0
                    }
                }
                // Returning here keeps the full-list load below from overwriting the search
                // results.
                return
            }
        }


        val start = System.currentTimeMillis()

        // Same ordering as the search path: the first half of the stored pair, then the second
        // half.
        val snippets = projectService!!.store.getAllSnippets().first.toMutableList()

        snippets.addAll(projectService!!.store.getAllSnippets().second)

        if (snippets.isNotEmpty()) {
            resultsList!!.prototypeCellValue = snippets.first()
        }
        // Replace the list model
        resultsList?.model = JBList.createDefaultListModel(snippets)

        // Auto select after rendering
        if (snippets.isNotEmpty()) {
            resultsList!!.selectedIndex = 0
        }
        println(" init resultsList data cost ${System.currentTimeMillis() - start}")


    }

    private fun addMessageListener() {
        projectService!!.eventbus?.subscribeHandler(
            ActionNotifier.SNIPPETS_SEARCHED_TOPIC,
            object : EventBus.ThunkWithContext {
                override fun apply(actionContext: ActionContext?) {
                    // Events with no context, or with a panelType matching this panel, go through;
                    // searches for other panel types are ignored.
                    if (actionContext != null && actionContext.get("panelType") != panelType) {
                        return
                    }

                    // The reload is deferred onto the UI thread, since it replaces the list model
                    // and selection.
                    app.invokeLater { initDataList() }
                }
            }, null, this
        )

        // Snippets fetched again (Refresh Snippets) reload every panel as well.
        projectService!!.eventbus?.subscribeHandler(ActionNotifier.SNIPPETS_FETCHED_TOPIC, { app.invokeLater { initDataList() } }, null, this)

        projectService!!.eventbus?.subscribeHandler(
            ActionNotifier.SNIPPET_ADD_NEW_TOPIC, object : EventBus.ThunkWithContext {
                override fun apply(actionContext: ActionContext?) {
                    app.invokeLater { initDataList() }

                }
            }, null, this
        )


    }

    private fun addSelectionListener() {
        resultsList!!.selectionModel.addListSelectionListener { e ->
            if (e.valueIsAdjusting) {
                return@addListSelectionListener
            }

            // Selection becomes null when it is cleared, for example after the model is replaced,
            // and nothing is sent then.
            if (resultsList!!.selectedValue == null) {
                return@addListSelectionListener
            }

            projectService!!.appStateManager?.setSelectedSnippet(
                resultsList!!.selectedValue,
                panelType!!
            )

            // Recorded after the app state update, so selectPreviousSnippet and selectNextSnippet
            // step from the row the state last saw.
            selectedIndex = resultsList!!.selectedIndex
        }
    }

    private fun addDoubleClickListener() {
        resultsList!!.addMouseListener(object : MouseAdapter() {
            override fun mouseClicked(e: MouseEvent) {
                val list = e.source as JList<*>
                val index = list.locationToIndex(e.point)
                // locationToIndex gives -1 when the list is empty, so double clicks there do
                // nothing.
                if (e.clickCount == 2 && index >= 0) {
                    insertFirstSnippetFile()
                }
            }
        })
    }

    private fun insertFirstSnippetFile() {
        // broadcast event
        with(ActionContext()) {
            set("panelType", panelType!!)
            // The context carries this panel's type so subscribers can filter by it, as the search
            // handler above does.
            projectService!!.eventbus?.broadcast(ActionNotifier.INSERT_FIRST_SNIPPET_FILE_TOPIC, this)
        }
    }

    fun selectPreviousSnippet() {
        // At row 0, or -1 with no selection, there is no earlier row to move to.
        if (selectedIndex <= 0) {
            return
        }

        resultsList!!.selectedIndex = selectedIndex - 1
    }

    fun selectNextSnippet() {
        // With 5 items the last index is 4: at 4 this returns, and at 3 the selection moves to 4.
        if (selectedIndex < 0 || selectedIndex >= resultsList!!.model.size - 1) {
            return
        }

        resultsList!!.selectedIndex = selectedIndex + 1
    }

    companion object {
        /**
         * The application is looked up again on each access rather than stored.
         */
        private val app: Application
            get() = ApplicationManager.getApplication()
    }
}
