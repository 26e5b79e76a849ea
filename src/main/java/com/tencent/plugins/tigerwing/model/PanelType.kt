/*
 * Two ways to show a panel: a tool window or a popup.
 */
package com.tencent.plugins.tigerwing.model

enum class PanelType {
    TOOLWINDOW,
    POPUP
}
