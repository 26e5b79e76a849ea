package com.tencent.plugins.tigerwing.event

/**
 * The key/value pairs sent with an event, such as "panelType".
 */
class ActionContext {
    private val values = HashMap<String, Any?>()

    fun set(key: String, value: Any?) {
        values[key] = value
    }

    fun get(key: String): Any? = values[key]
}
