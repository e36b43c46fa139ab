/*
 * Pairs a parent title with a nullable list of child entries, readable through both internal
 * properties and explicit getters and setters.
 */
package com.renriza.nucleusapp.Model

class DrawerMenu {
    internal var drawerTitleParent: String? = null
    internal var drawerChildMenu: ArrayList<DrawerChildMenu>? = null

    fun getDrawerTitleParent(): String? {
        return drawerTitleParent
    }

    fun setDrawerTitleParent(drawerTitleParent: String) {
        this.drawerTitleParent = drawerTitleParent
    }

    fun getDrawerChildMenu(): ArrayList<DrawerChildMenu>? {
        return drawerChildMenu
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list show up here.
     */
    fun setDrawerChildMenu(drawerChildMenu: ArrayList<DrawerChildMenu>) {
        this.drawerChildMenu = drawerChildMenu
    }

    override fun toString(): String {
        return "ClassPojo [drawerTitleParent = $drawerTitleParent, drawerChildMenu = $drawerChildMenu]"
    }
}
