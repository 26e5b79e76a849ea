package com.tencent.plugins.tigerwing.store

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.intellij.openapi.project.Project
import com.tencent.plugins.tigerwing.model.JsonSnippet
import com.tencent.plugins.tigerwing.model.Snippet
import java.io.File

class LocalSnippetsLoader(p: Project){
    private var project = p

    fun getWorkDir(): File {
        // A null basePath gives the relative path .idea.
        return File(project.basePath, ".idea")
    }

    /**
     * Input is a JSON object keyed by snippet name. Each value becomes one Snippet.
     */
    private fun parseSnippets(snippetStr: String): MutableList<Snippet> {
        val res = mutableListOf<Snippet>()
        val gson: Gson = Gson()
        val type = object : TypeToken<Map<String, JsonSnippet>>() {}.type
        val snippetMap = gson.fromJson<Map<String, JsonSnippet>>(snippetStr, type)

        snippetMap.entries.forEach {
            // Only the first body entry is kept. An empty body array throws.
            res.add(
                Snippet(
                    it.key,
                    it.value.prefix,
                    it.value.scope,
                    it.value.body[0],
                    it.value.description,
                )
            )
        }
        return res
    }


    fun load(store: SnippetStore) {
        // test snippets
        var snippetStr: String? = null
        // Bundled official snippets come from a resource at the classpath root, which a jar finds
        // as well as a folder. If it is missing, only user snippets load.
        val resource = javaClass.getResource("/all.Java.json")
        if (resource != null) {
            snippetStr= String(resource.readBytes())
        }

        if (snippetStr != null) {
            val res = parseSnippets(snippetStr)
            store.addSnippets(res, true)
        }

        //user snippets
        val savePath = getWorkDir().path + "/user.json"
        val file = File(savePath)
        // Without user.json there are no user snippets. Official ones are already loaded.
        if (!file.exists()) {
            return
        }
        file.readText().let {
            val res = parseSnippets(it)
            store.addSnippets(res, false)
        }
    }

    fun write(userSnippetsMap: LinkedHashMap<String, Snippet>) {
        // A linked map keeps the store's order, so user.json lists the snippets as they were added.
        var snippets: MutableMap<String, JsonSnippet> = linkedMapOf()

        userSnippetsMap.values.forEach() {
            // The body is saved as a one-element list, matching load, which reads index 0.
            snippets.put(it.key, JsonSnippet(it.prefix, it.scope, listOf(it.body), it.description))
        }

        val savePath = getWorkDir().path + "/user.json"
        val file = File(savePath)
        println(file.path)
        //文件不存在,创建
        if (!file.exists()) {
            file.createNewFile();
        }

        val gson: Gson = Gson()
        val text = gson.toJson(snippets)
        // The whole file is replaced, so the map passed in must hold every user snippet.
        file.writeText(text)
    }
}
