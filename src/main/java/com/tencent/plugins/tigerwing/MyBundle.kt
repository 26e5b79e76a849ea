/*
 * Formats localized messages from the messages.MyBundle resource bundle.
 */
package com.tencent.plugins.tigerwing

import org.jetbrains.annotations.NonNls
import java.text.MessageFormat
import java.util.ResourceBundle

@NonNls
private const val BUNDLE = "messages.MyBundle"

object MyBundle {
    /**
     * Params fill the text's {0}, {1} placeholders, and a missing key throws
     * MissingResourceException.
     */
    fun message(key: String, vararg params: Any): String =
        MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), *params)
}
