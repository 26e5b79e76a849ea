package com.tencent.plugins.tigerwing.event

import com.intellij.util.messages.Topic

/**
 * Listener contract shared by every topic below, so each subscriber implements both callbacks.
 */
interface ActionNotifier {
    // 在 Action 动作之前被消费
    fun beforeAction(actionContext: ActionContext?)

    // 在 Action 动作之后被消费
    fun afterAction(actionContext: ActionContext?)

    /**
     * Subscribers and publishers must use these same Topic instances; the string is only a display
     * name.
     */
    companion object {
        // 请求接口出错
        val API_REQUEST_FAILED_TOPIC = Topic.create("apiRequestFailed", ActionNotifier::class.java)
        // 请求到 Snippet 数据
        val SNIPPETS_FETCHED_TOPIC = Topic.create("snippetsFetched", ActionNotifier::class.java)
        // Snippet 列表发生搜索动作
        val SNIPPETS_SEARCHED_TOPIC = Topic.create("snippetsSearched", ActionNotifier::class.java)
        // 选择某个 Snippet
        val SNIPPET_SELECTED_TOPIC = Topic.create("snippetSelected", ActionNotifier::class.java)
        // 新增 Snippet
        val SNIPPET_ADD_NEW_TOPIC = Topic.create("addNewSnippet", ActionNotifier::class.java)
        // 第一次插入 Snippet 的文件
        val INSERT_FIRST_SNIPPET_FILE_TOPIC = Topic.create("insertFirstSnippet", ActionNotifier::class.java)
        // 第一次插入 Snippet 的文件成功
        val FIRST_SNIPPET_FILE_INSERTED_TOPIC = Topic.create("firstSnippetFileInserted", ActionNotifier::class.java)
    }
}
