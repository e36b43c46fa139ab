/*
 * Stand-in of SpaceNavigationView's click listener (com.luseen.spacenavigation), which no registry
 * serves.
 */
package com.luseen.spacenavigation;

public interface SpaceOnClickListener {
    void onCentreButtonClick();

    void onItemClick(int itemIndex, String itemName);

    void onItemReselected(int itemIndex, String itemName);
}
