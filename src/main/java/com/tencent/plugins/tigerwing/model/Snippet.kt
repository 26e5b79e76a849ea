/*
 * Serializable, mutable snippet record that counts as official unless set otherwise.
 */
package com.tencent.plugins.tigerwing.model

import kotlinx.serialization.Serializable

@Serializable
data class Snippet(
    var key: String,
    var prefix: String,
    var scope: String,
    var body: String,
    var description: String,
    var isOfficial: Boolean = true
) {
    /**
     * Joins the fields with commas, leaving out isOfficial and escaping nothing.
     */
    override fun toString(): String {
        return "$key,$prefix,$scope,$body,$description"
    }
}
