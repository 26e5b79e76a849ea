/*
 * Loads four snippet icons once, as companion constants: a private and a team icon, each in a
 * default and a white variant, resolved from classpath resources relative to Icons.
 */
package com.tencent.plugins.tigerwing.util

import com.intellij.openapi.util.IconLoader

import javax.swing.Icon

class Icons {
    companion object {
        val SNIPPET_PRIVATE: Icon = IconLoader.getIcon("/images/snippet_private_icon.svg", Icons::class.java)

        val SNIPPET_PRIVATE_WHITE: Icon = IconLoader.getIcon("/images/snippet_private_icon_white.svg", Icons::class.java)

        val SNIPPET_TEAM: Icon = IconLoader.getIcon("/images/snippet_team_icon.svg", Icons::class.java)

        val SNIPPET_TEAM_WHITE: Icon = IconLoader.getIcon("/images/snippet_team_icon_white.svg", Icons::class.java)
    }
}
