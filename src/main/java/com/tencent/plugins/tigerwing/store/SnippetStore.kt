/*
 * Keeps official and user snippets in two insertion-ordered maps keyed by snippet key, so
 * re-adding a key replaces the entry in place. initData must run first: it creates the loader that
 * fills both maps through addSnippets, and flushUserAddSnippets reuses that loader. Searches run
 * off the UI thread and lock each map, as add and delete do per item; results reach the UI thread
 * through invokeLater.
 */
package com.tencent.plugins.tigerwing.store

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.openapi.project.Project
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.util.first
import com.tencent.plugins.tigerwing.model.Snippet

class SnippetStore(p: Project) {
    private val network = Network()
    private val officialSnippetsMap = LinkedHashMap<String, Snippet>() // 顺序
    private val userSnippetsMap = LinkedHashMap<String, Snippet>()
    private var project = p
    private var loader: LocalSnippetsLoader? = null

    fun initData() {
        loader = LocalSnippetsLoader(project)
        loader!!.load(this)

        network.getAllOfficialSnippetsFromBackend()
        network.getAllUserSnippetsFromBackend()
    }

    /**
     * Returns the value that was inserted first into the official map.
     */
    fun getFirst(): Snippet {
        return officialSnippetsMap.first().value
    }

    /**
     * The lists are snapshots, so later adds or deletes don't change them.
     */
    fun getAllSnippets(): Pair<List<Snippet>, List<Snippet>> {
        return Pair(
            officialSnippetsMap.values.toList(),
            userSnippetsMap.values.toList()
        )
    }

    fun getSnippetsSize(isOfficial: Boolean): Int {
        return if (isOfficial) {
            officialSnippetsMap.size
        } else {
            userSnippetsMap.size
        }
    }

    fun addSnippets(snippets: List<Snippet>, isOfficial: Boolean) {
        val store = if (isOfficial) {
            officialSnippetsMap
        } else {
            userSnippetsMap
        }

        snippets.forEach {
            // Locking per snippet lets a concurrent search run between two puts of the same batch.
            synchronized(store) { store[it.key] = it }
        }
    }

    // 同步到 user.json
    fun flushUserAddSnippets() {
        // Writes user.json inside a write command action; loader is set only by initData.
        WriteCommandAction.runWriteCommandAction(project) {
            loader!!.write(userSnippetsMap)
        }
    }

    fun deleteSnippets(snippetsKeys: List<String>, isOfficial: Boolean) {
        val store = if (isOfficial) {
            officialSnippetsMap
        } else {
            userSnippetsMap
        }

        snippetsKeys.forEach() {
            synchronized(store) { store.remove(it) }
        }
    }

    /**
     * 搜索模板
     *
     * @param queryStr 搜索条件
     */
    fun searchSnippet(queryStr: String, callback: (Pair<List<Snippet>, List<Snippet>>) -> Unit) {
        ReadAction.nonBlocking {
            val res = Pair(
                searchSnippetFromMap(queryStr, true),
                searchSnippetFromMap(queryStr, false)
            )

            // 回到 UI 线程执行回调
            ApplicationManager.getApplication().invokeLater {
                callback(res)
            }
        }.submit(AppExecutorUtil.getAppExecutorService())
    }

    private fun searchSnippetFromMap(queryStr: String, isOfficial: Boolean): MutableList<Snippet> {
        val res = mutableListOf<Snippet>()
        val store = if (isOfficial) {
            officialSnippetsMap
        } else {
            userSnippetsMap
        }

        // The search runs on a pooled thread while the UI thread may add or delete, so both lock the map.
        synchronized(store) { store.keys.forEach {
            // A snippet matches when its toString() text contains queryStr, case-sensitively, so
            // "for" does not match "For", and an empty query matches every snippet.
            if (store[it].toString().contains(queryStr)) {
                val value = store[it]
                if (value != null) {
                    // Sets isOfficial on the stored object itself, which tags it with the map it
                    // came from.
                    value.isOfficial = isOfficial
                    res.add(value)
                }
            }
        } }
        return res
    }
}
