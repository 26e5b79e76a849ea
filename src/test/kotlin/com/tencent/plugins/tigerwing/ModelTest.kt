/*
 * Checks two model helpers by their output: the cut-off rule of Util.abbreviate and the braced
 * text a Team prints, including its nested owner.
 */
package com.tencent.plugins.tigerwing

import User
import com.tencent.plugins.tigerwing.model.Team
import com.tencent.plugins.tigerwing.util.Util
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ModelTest {
    @Test
    fun `abbreviate keeps short text, cuts long text to the width and refuses widths under 4`() {
        assertNull(Util.abbreviate(null, 2))
        assertEquals("abcd", Util.abbreviate("abcd", 4))
        // Width 7 keeps 4 letters and adds three dots, 4 + 3 = 7 characters.
        assertEquals("abcd...", Util.abbreviate("abcdefghij", 7))
        // Width 3 is below the minimum of 4 and throws.
        assertThrows<IllegalArgumentException> { Util.abbreviate("abcdefghij", 3) }
    }

    @Test
    fun `a team prints its declared fields and its owner`() {
        val ann = User().apply { id = 7; name = "Ann" }
        val team = Team().apply { name = "Core"; codeReviewEnabled = true; owner = ann }

        val text = team.toString()

        assertTrue(text.startsWith("{\n") && text.endsWith("}"))
        assertTrue(text.contains("  name: \"Core\",\n"))
        // Unset fields still print: the null screenname is quoted as "null", while null viewers
        // stay bare.
        assertTrue(text.contains("  screenname: \"null\",\n"))
        assertTrue(text.contains("  codeReviewEnabled: true,\n"))
        assertTrue(text.contains("  viewers: null,\n"))
        // The owner prints as its own braced block, one space deeper than the team's fields.
        assertTrue(text.contains("  owner: {\n   id: 7,\n   name: \"Ann\",\n"))
    }
}
