/*
 * Immutable snippet record whose body is held as a list of lines.
 */
package com.tencent.plugins.tigerwing.model

data class JsonSnippet(
    val prefix: String,
    val scope: String,
    val body: List<String>,
    val description: String
)
