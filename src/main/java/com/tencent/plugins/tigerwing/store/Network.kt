/*
 * SnippetStore.initData calls two of these four parameterless methods, none of which returns a
 * value.
 */
package com.tencent.plugins.tigerwing.store

class Network {

    fun getAllUserSnippetsFromBackend() {

    }

    fun getAllOfficialSnippetsFromBackend() {

    }

    fun addSnippetToBackend() {

    }

    fun deleteSnippetToBackend() {

    }
}
