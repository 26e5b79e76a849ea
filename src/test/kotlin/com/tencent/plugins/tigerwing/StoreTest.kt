package com.tencent.plugins.tigerwing

import com.intellij.openapi.project.Project
import com.tencent.plugins.tigerwing.model.Snippet
import com.tencent.plugins.tigerwing.store.LocalSnippetsLoader
import com.tencent.plugins.tigerwing.store.SnippetStore
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File
import java.nio.file.Files

class StoreTest {
    private val folder = Files.createTempDirectory("store").toFile()
    private val project = Project("store", folder.path, emptyList())

    private fun snippet(key: String, body: String = "body of $key") = Snippet(key, "p$key", "java", body, "about $key")

    @Test
    fun `user snippets written to the project's user json load back in their order beside the bundled ones`() {
        File(folder, ".idea").mkdirs()
        val loader = LocalSnippetsLoader(project)
        val before = SnippetStore(project)
        loader.load(before)
        assertTrue(before.getSnippetsSize(true) > 0)
        assertEquals(0, before.getSnippetsSize(false))

        loader.write(linkedMapOf("b" to snippet("b", "line 1\nline 2"), "a" to snippet("a")))
        val after = SnippetStore(project)
        loader.load(after)

        assertEquals(listOf(snippet("b", "line 1\nline 2"), snippet("a")), after.getAllSnippets().second)
        assertEquals(before.getAllSnippets().first, after.getAllSnippets().first)
    }

    @Test
    fun `a repeated key replaces, delete ignores unknown keys, and sizes count each kind`() {
        val store = SnippetStore(project)
        store.addSnippets(listOf(snippet("a"), snippet("b")), true)
        store.addSnippets(listOf(snippet("a", "new body")), true)
        store.addSnippets(listOf(snippet("u")), false)

        store.deleteSnippets(listOf("b", "missing"), true)

        assertEquals(1, store.getSnippetsSize(true))
        assertEquals(1, store.getSnippetsSize(false))
        assertEquals(snippet("a", "new body"), store.getFirst())
    }

    @Test
    fun `search matches the snippet text and lists official before user`() {
        val store = SnippetStore(project)
        store.addSnippets(listOf(snippet("mine", "println(x)")), false)
        store.addSnippets(listOf(snippet("official", "println(y)"), snippet("other", "return")), true)
        var result: Pair<List<Snippet>, List<Snippet>>? = null

        store.searchSnippet("println") { result = it }
        waitUntil { result != null }

        assertEquals(listOf("official"), result!!.first.map { it.key })
        assertEquals(listOf("mine"), result!!.second.map { it.key })
        assertFalse(result!!.second[0].isOfficial)
    }
}
