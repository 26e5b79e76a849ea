/*
 * Builds one Swing list row that shows a single Snippet. The constructor stores the snippet,
 * setupUI creates the panels and labels, and setUI fills in text, colours and icons, ending with
 * adjustMargins. Callers place the panel from getContent and may later call setSelected or
 * setHasFocus to recolour the row. The layout is a two-column grid: a fixed 20px column holds
 * privateLabel above a spacer, and the other column stacks the title, the description, the team
 * row and labelsPanel.
 */
package com.tencent.plugins.tigerwing.ui.form

import com.intellij.ui.Gray
import com.intellij.ui.JBColor
import com.intellij.uiDesigner.core.GridConstraints
import com.intellij.uiDesigner.core.GridLayoutManager
import com.intellij.uiDesigner.core.Spacer
import com.intellij.util.ui.JBUI
import com.tencent.plugins.tigerwing.model.Snippet
import com.tencent.plugins.tigerwing.util.Icons
import com.tencent.plugins.tigerwing.util.Util

import java.awt.Color
import java.awt.Dimension
import java.awt.FlowLayout
import java.awt.Font
import java.awt.Insets
import java.util.Locale

import javax.swing.BorderFactory
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.plaf.FontUIResource
import javax.swing.text.StyleContext

class SnippetItem {

    private lateinit var rootPanel: JPanel
    private lateinit var metaPanel: JPanel
    private lateinit var contentPanel: JPanel
    private lateinit var titleLabel: JLabel
    private lateinit var descriptionLabel: JLabel
    private lateinit var labelsPanel: JPanel
    private lateinit var privateLabel: JLabel
    private lateinit var teamPanel: JPanel
    private lateinit var teamIconLabel: JLabel
    private lateinit var teamNameLabel: JLabel

    /**
     * Nullable only in its declaration: the constructor sets it before any other method runs, so
     * the !! uses in setSelected and setUI succeed for every instance.
     */
    private var snippet: Snippet? = null

    /**
     * Public and read only by setSelected, so a new value takes effect on the next setSelected
     * call; JBColor uses the first colour in light themes and the second in dark ones.
     */
    var selectedBackground = JBColor(Color(676574), Color(1598417))

    /**
     * setupUI must run before setUI, because setUI writes to the lateinit fields that setupUI
     * creates; the other order throws UninitializedPropertyAccessException.
     */
    constructor(s: Snippet) {
        snippet = s
        setupUI()
        setUI()
    }

    fun getContent(): JPanel {
        return rootPanel
    }

    private fun setupUI() {
        rootPanel = JPanel()
        rootPanel.layout = GridLayoutManager(1, 2, Insets(5, 2, 5, 2), -1, -1)
        rootPanel.background = Color(-1250068)
        metaPanel = JPanel()
        metaPanel.layout = GridLayoutManager(2, 1, Insets(6, 10, 0, 0), -1, -1)
        metaPanel.background = Color(-1250068)
        // The three Dimension(20, -1) values pin this column's minimum, preferred and maximum
        // width to 20px and leave its height unconstrained.
        rootPanel.add(
            metaPanel, GridConstraints(
                0, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_FIXED,
                GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW,
                Dimension(20, -1), Dimension(20, -1), Dimension(20, -1)
            )
        )
        val spacer1 = Spacer()
        // The spacer in row 1 wants to grow vertically, so it takes the spare height and keeps
        // privateLabel at the top-left of the column.
        metaPanel.add(
            spacer1, GridConstraints(
                1, 0, 1, 1, GridConstraints.ANCHOR_CENTER,
                GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK,
                GridConstraints.SIZEPOLICY_CAN_GROW or GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null
            )
        )
        privateLabel = JLabel()
        privateLabel.text = ""
        metaPanel.add(
            privateLabel,
            GridConstraints(
                0, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST,
                GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null
            )
        )
        contentPanel = JPanel()
        // The arguments are rows, columns, margins, gaps, sameSizeHorizontally = true and
        // sameSizeVertically = false, so only column widths are equalised, and there is just one
        // column.
        contentPanel.layout = GridLayoutManager(
            4, 1, Insets(
                0, 0, 0, 0
            ), -1, -1, true, false
        )
        contentPanel.background = Color(-1250068)
        rootPanel.add(
            contentPanel, GridConstraints(
                0, 1, 1, 1,
                GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null
            )
        )
        titleLabel = JLabel()
        titleLabel.text = ""
        contentPanel.add(
            titleLabel,
            GridConstraints(
                0, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST,
                GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null
            )
        )
        descriptionLabel = JLabel()
        descriptionLabel.text = ""
        contentPanel.add(
            descriptionLabel,
            GridConstraints(
                1, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST,
                GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null
            )
        )
        labelsPanel = JPanel()
        // No horizontal gap and a 5px vertical gap.
        labelsPanel.layout = FlowLayout(FlowLayout.LEFT, 0, 5)
        // Row indexes, not the order of add calls, set the position: labelsPanel sits in row 3,
        // below teamPanel in row 2. It can grow vertically and takes the spare height.
        contentPanel.add(
            labelsPanel, GridConstraints(
                3, 0, 1, 1, GridConstraints.ANCHOR_NORTH,
                GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW or
                    GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null
            )
        )
        teamPanel = JPanel()
        // One row with three columns and a horizontal gap of 0. The icon goes in column 0 and the
        // name in column 1, and a growing spacer in column 2 pushes both to the left.
        teamPanel.layout = GridLayoutManager(
            1, 3, Insets(
                3, 0, 0, 0
            ), 0, -1, false, true
        )
        contentPanel.add(
            teamPanel, GridConstraints(
                2, 0, 1, 1, GridConstraints.ANCHOR_NORTH,
                GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_SHRINK or GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null
            )
        )
        teamIconLabel = JLabel()
        teamIconLabel.text = ""
        teamPanel.add(
            teamIconLabel,
            GridConstraints(
                0, 0, 1, 1, GridConstraints.ANCHOR_WEST,
                GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED,
                null, null, null
            )
        )
        val spacer2 = Spacer()
        teamPanel.add(
            spacer2, GridConstraints(
                0, 2, 1, 1, GridConstraints.ANCHOR_CENTER,
                GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW or GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null
            )
        )
        teamNameLabel = JLabel()
        teamNameLabel.text = ""
        teamPanel.add(
            teamNameLabel,
            GridConstraints(
                0, 1, 1, 1, GridConstraints.ANCHOR_WEST,
                GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null
            )
        )
    }

    // Builds a UI font, falling back to the given font's family when the requested one can't render basic text
    private fun getFont(familyName: String?, style: Int, size: Int, font: Font?): Font? {
        // Shadows the parameter so that the rebuilt font can be assigned to the same name below.
        var font = font
        if (font == null) {
            return null
        }
        // A null familyName keeps the base font's name. Otherwise a 10pt test font must display
        // both 'a' and '1', or the base font's name is used instead.
        val resultName = if (familyName == null) {
            font.name
        } else {
            val testFont = Font(familyName, Font.PLAIN, 10)
            if (testFont.canDisplay('a') && testFont.canDisplay('1')) familyName else font.name
        }
        // A negative style or size keeps the base font's value; for example, size -1 with a 13pt
        // base gives 13.
        font = Font(
            resultName,
            if (style >= 0) style else font.style,
            if (size >= 0) size else font.size
        )
        // On macOS the font is built directly from its family, style and size; on other systems
        // StyleContext resolves it.
        val result = if (System.getProperty("os.name", "").lowercase(Locale.ENGLISH).startsWith("mac")) {
            Font(font.family, font.style, font.size)
        } else {
            StyleContext().getFont(font.family, font.style, font.size)
        }
        // The result is wrapped in FontUIResource unless it already is one, so Swing treats it as
        // a look-and-feel default.
        return if (result is FontUIResource) result else FontUIResource(result)
    }

    fun setSelected() {
        // In the bright branch the JBColor values resolve to their first colour, giving white or
        // translucent white text on the selected background. In dark themes the label colours from
        // setUI stay.
        rootPanel.background = selectedBackground
        if (JBColor.isBright()) {
            titleLabel.foreground = JBColor.WHITE
            descriptionLabel.foreground = JBColor(Color(255, 255, 255, 175), Color(0, 0, 0, 150))
            teamNameLabel.foreground = JBColor(Color(255, 255, 255, 175), Color(0, 0, 0, 150))
        }
        // Official snippets switch privateLabel to the white icon variant; other snippets still
        // have no icon.
        if (snippet!!.isOfficial) {
            privateLabel.icon = Icons.SNIPPET_PRIVATE_WHITE
        }
    }

    fun setHasFocus() {
        // Changes only the background; label colours and icons stay as they are.
        rootPanel.background = JBColor(Gray._217, Color(10816))
    }

    private fun setUI() {
        // A 1px bottom matte line draws the separator between adjacent rows.
        rootPanel.border = BorderFactory.createMatteBorder(0, 0, 1, 0, JBColor.border())
        // Replaces the background set in setupUI with the theme background.
        rootPanel.background = JBColor.background()
        titleLabel.border = JBUI.Borders.emptyTop(4)
        titleLabel.foreground = JBColor.foreground()
        descriptionLabel.foreground = JBColor(Color(0, 0, 0, 150), Color(255, 255, 255, 175))
        teamNameLabel.foreground = JBColor(Color(0, 0, 0, 150), Color(255, 255, 255, 175))
        // Making these panels transparent lets rootPanel's background show through, including the
        // colours that setSelected and setHasFocus apply later.
        metaPanel.isOpaque = false
        contentPanel.isOpaque = false
        labelsPanel.isOpaque = false
        teamPanel.isOpaque = false
        titleLabel.text = Util.abbreviate(snippet?.key, 80)

        // When the prefix is null or empty, the description label is hidden, and that changes
        // which row adjustMargins pads.
        if (snippet?.prefix != null && snippet?.prefix != "") {
            descriptionLabel.text = Util.abbreviate(snippet?.prefix, 80)
        } else
            descriptionLabel.isVisible = false

        // Only official snippets get an icon: the normal variant in bright themes and the white
        // variant otherwise.
        if (snippet!!.isOfficial) {
            if (JBColor.isBright()) privateLabel.icon = Icons.SNIPPET_PRIVATE else privateLabel.icon =
                Icons.SNIPPET_PRIVATE_WHITE
        }
        // Must run after the visibility changes above, because it pads according to which rows are
        // visible.
        adjustMargins()
    }

    /**
     * When labelsPanel, the bottom row, is hidden, a 5px bottom gap goes on the lowest visible
     * row: teamPanel first, then the description. If neither is visible, the title's emptyTop(4)
     * border is replaced by empty(3, 0, 4, 0), so its top padding goes from 4 to 3 and its bottom
     * padding from 0 to 4.
     */
    private fun adjustMargins() {
        if (!labelsPanel.isVisible) {
            if (teamPanel.isVisible) {
                teamPanel.border = JBUI.Borders.emptyBottom(5)
            } else if (descriptionLabel.isVisible) {
                descriptionLabel.border = JBUI.Borders.emptyBottom(5)
            } else {
                titleLabel.border = JBUI.Borders.empty(3, 0, 4, 0)
            }
        }
    }
}
