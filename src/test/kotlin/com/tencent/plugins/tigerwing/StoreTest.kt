/*
 * Exercises SnippetStore and LocalSnippetsLoader without the UI. The boolean passed to a store
 * picks official or user snippets, and getAllSnippets returns both lists as a pair in that order.
 * One test repackages the compiled classes into a jar to show the bundled resource still loads.
 */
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
import java.net.URLClassLoader
import java.nio.file.Files
import java.util.jar.JarEntry
import java.util.jar.JarOutputStream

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
        // .idea exists but holds no user json yet, so only bundled snippets load.
        assertTrue(before.getSnippetsSize(true) > 0)
        assertEquals(0, before.getSnippetsSize(false))

        // The LinkedHashMap fixes the order b then a, which must survive writing and loading.
        loader.write(linkedMapOf("b" to snippet("b", "line 1\nline 2"), "a" to snippet("a")))
        val after = SnippetStore(project)
        loader.load(after)

        assertEquals(listOf(snippet("b", "line 1\nline 2"), snippet("a")), after.getAllSnippets().second)
        assertEquals(before.getAllSnippets().first, after.getAllSnippets().first)
    }

    @Test
    fun `the bundled snippets load when the plug-in runs from its packaged jar`() {
        val bundled = SnippetStore(project).also { LocalSnippetsLoader(project).load(it) }.getSnippetsSize(true)
        // Its files go into a jar under forward-slash entry names, as jar paths require.
        val classes = File(LocalSnippetsLoader::class.java.protectionDomain.codeSource.location.toURI())
        val jar = File(folder, "plugin.jar")
        JarOutputStream(jar.outputStream()).use { out ->
            classes.walkTopDown().filter { it.isFile }.forEach {
                out.putNextEntry(JarEntry(it.relativeTo(classes).invariantSeparatorsPath))
                it.inputStream().use { input -> input.copyTo(out) }
            }
        }
        val libraries = System.getProperty("java.class.path").split(File.pathSeparator).map(::File).filter { it.isFile }
        // With the platform loader as parent, classes come from the jar and library files, not
        // from the application loader.
        val packaged = URLClassLoader((listOf(jar) + libraries).map { it.toURI().toURL() }.toTypedArray(), ClassLoader.getPlatformClassLoader())
        val projectClass = packaged.loadClass(Project::class.java.name)
        val project = projectClass.getConstructor(String::class.java, String::class.java, Collection::class.java).newInstance("jar", folder.path, emptyList<Any>())
        // These classes differ from the test's own, so they are built and called by reflection.
        val store = packaged.loadClass(SnippetStore::class.java.name).getConstructor(projectClass).newInstance(project)
        val loader = packaged.loadClass(LocalSnippetsLoader::class.java.name).getConstructor(projectClass).newInstance(project)

        loader.javaClass.getMethod("load", store.javaClass).invoke(loader, store)

        assertEquals(bundled, store.javaClass.getMethod("getSnippetsSize", Boolean::class.java).invoke(store, true))
    }

    @Test
    fun `a repeated key replaces, delete ignores unknown keys, and sizes count each kind`() {
        val store = SnippetStore(project)
        store.addSnippets(listOf(snippet("a"), snippet("b")), true)
        // The repeated key a replaces the old body rather than adding an entry.
        store.addSnippets(listOf(snippet("a", "new body")), true)
        store.addSnippets(listOf(snippet("u")), false)

        // "missing" is skipped without error, leaving one official and one user snippet.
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

        // The callback runs later, so the result is polled.
        store.searchSnippet("println") { result = it }
        waitUntil { result != null }

        // "println" matches two bodies, not "return"; official matches come first, user matches
        // second.
        assertEquals(listOf("official"), result!!.first.map { it.key })
        assertEquals(listOf("mine"), result!!.second.map { it.key })
        assertFalse(result!!.second[0].isOfficial)
    }
}
