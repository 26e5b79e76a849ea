/*
 * Shortens strings to a maximum width by cutting them and marking the cut with three dots.
 */
package com.tencent.plugins.tigerwing.util

class Util {
    companion object {
        private fun abbreviate(str: String?, offset: Int, maxWidth: Int): String? {
            var offset = offset
            if (str == null) {
                return null
            }
            // Widths below 4 leave no room for any character besides the three dots.
            if (maxWidth < 4) {
                throw IllegalArgumentException("Minimum abbreviation width is 4")
            }
            // A null string passes through as null, and a string that already fits comes back
            // unchanged.
            if (str.length <= maxWidth) {
                return str
            }
            if (offset > str.length) {
                offset = str.length
            }
            if (str.length - offset < (maxWidth - 3)) {
                offset = str.length - (maxWidth - 3)
            }
            // Through the public overload the offset is 0, so this returns the first maxWidth-3
            // characters plus dots; for example, "abcdefghij" at width 6 becomes "abc...".
            if (offset <= 4) {
                return str.substring(0, maxWidth - 3) + "..."
            }
            if (maxWidth < 7) {
                throw IllegalArgumentException("Minimum abbreviation width with offset is 7")
            }
            return (if ((offset + (maxWidth - 3)) < str.length) {
                ("..." + abbreviate(str.substring(offset), maxWidth - 3))
            } else {
                ("..." + str.substring(str.length - (maxWidth - 3)))
            })
        }

        fun abbreviate(str: String?, maxWidth: Int): String? {
            return abbreviate(str, 0, maxWidth)
        }
    }
}
