/*
 * Recursive filter entry: each Filter can hold a list of child Filter nodes, nesting to any depth,
 * and @JvmField exposes key, name and nodes as Java fields beside the accessors.
 */
package com.renriza.nucleusapp.WearModel.GroundStation

class Filter {
    @JvmField var key: String? = null
    @JvmField var nodes: List<Filter>? = null
    @JvmField var name: String? = null

    fun getNodes(): List<Filter>? {
        return nodes
    }

    fun setNodes(nodes: List<Filter>) {
        this.nodes = nodes
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String) {
        this.name = name
    }

    fun getKey(): String? {
        return key
    }

    fun setKey(key: String) {
        this.key = key
    }
}
