/*
 * Plain holder of a nullable id and title, both module-internal.
 */
package com.renriza.nucleusapp.Model

class DrawerChildMenu {
    internal var id: String? = null
    internal var title: String? = null
}
