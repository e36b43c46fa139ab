/*
 * Stand-in of SpaceNavigationView's SpaceItem (com.luseen.spacenavigation), which no registry
 * serves: one side item of the bar, a name and an icon.
 */
package com.luseen.spacenavigation;

import android.graphics.drawable.Drawable;

public class SpaceItem {
    private final String itemName;
    private final Drawable itemIcon;

    public SpaceItem(String itemName, Drawable itemIcon) {
        this.itemName = itemName;
        this.itemIcon = itemIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public Drawable getItemIcon() {
        return itemIcon;
    }
}
