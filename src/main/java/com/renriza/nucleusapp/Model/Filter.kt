/*
 * Tree node with a name, key and child filters; reading any before assignment throws.
 */
package com.renriza.nucleusapp.Model

class Filter {
    lateinit var name:String
    lateinit var key:String
    lateinit var nodes:List<Filter>
}
