package com.renriza.nucleusapp.WearModel.GroundStation

class Filter {
    private var key: String? = null
    /**
     * Children are Filters too, so a Filter forms a tree. Callers must handle both null and an
     * empty list.
     */
    private var nodes: List<Filter>? = null
    private var name: String? = null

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
