/*
 * Gives subclasses a reflective toString that prints the runtime class's fields as a JSON-like
 * block, quoting String values.
 */
package com.tencent.plugins.tigerwing.model

open class BaseModel {
    /**
     * 构造打印表达json格式
     */
    override fun toString(): String {
        // Only fields declared directly on the runtime class are listed; inherited fields are left
        // out.
        val fields = this::class.java.declaredFields
        var response = "{\n"
        try {
            for (field in fields) {
                field.isAccessible = true
                var temp = "  %s: %s,"
                if (field.type == String::class.java) {
                    temp = "  %s: \"%s\","
                }
                // Each entry gets three leading spaces and a trailing comma, even the last one.
                response = String.format("%s %s\n", response, String.format(temp, field.name, field.get(this)))
            }
            response = String.format("%s}", response)
        } catch (e: IllegalAccessException) {
            response = ""
        } catch (e: IllegalArgumentException) {
            response = ""
        } catch (e: Exception) {
            response = ""
        }
        return response
    }
}
