/*
 * Pairs a searchtype with a production figure, both unparsed text; UtilizationDetails keeps a list
 * of them.
 */
package com.renriza.nucleusapp.WearModel.CommandCenter

class AfteProduction {
    @JvmField var searchtype: String? = null
    @JvmField var production: String? = null

    fun getSearchtype(): String? {
        return searchtype
    }

    /**
     * Setters accept only non-null text, so clearing a value back to null needs direct field
     * access.
     */
    fun setSearchtype(searchtype: String) {
        this.searchtype = searchtype
    }

    fun getProduction(): String? {
        return production
    }

    fun setProduction(production: String) {
        this.production = production
    }

    override fun toString(): String {
        return "ClassPojo [searchtype = $searchtype, production = $production]"
    }
}
