/*
 * Stand-in of SpaceNavigationView (com.luseen.spacenavigation), which no registry serves: a bottom
 * bar (a horizontal LinearLayout) with the added SpaceItems as icons, the first half left and the
 * rest right of a centre button. A tap on an item calls onItemClick with its index and name (or
 * onItemReselected when it is already the selected one) and tints it with the selected colour; a
 * tap on the centre button calls onCentreButtonClick and, when the centre button is selectable,
 * selects it and tints it with the active centre colour.
 */
package com.luseen.spacenavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SpaceNavigationView extends LinearLayout {
    private static final int CENTRE = -1;
    private static final int NONE = -2;

    private final List<SpaceItem> spaceItems = new ArrayList<>();
    private final List<ImageView> itemViews = new ArrayList<>();
    private final ImageView centreButton;
    private SpaceOnClickListener spaceOnClickListener;
    private int selectedIndex = NONE;
    private boolean centreButtonSelectable;
    private boolean centreButtonIconColorFilterEnabled = true;
    private int selectedSpaceItemColor = Color.WHITE;
    private int spaceItemColor = Color.parseColor("#A1A1A1");
    private int activeCentreButtonIconColor = Color.WHITE;

    public SpaceNavigationView(Context context) {
        this(context, null);
    }

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        centreButton = new ImageView(context);
        centreButton.setContentDescription("centre");
        centreButton.setBackgroundColor(Color.parseColor("#1E88E5"));
        centreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (centreButtonSelectable) {
                    selectedIndex = CENTRE;
                    updateTints();
                }
                if (spaceOnClickListener != null) {
                    spaceOnClickListener.onCentreButtonClick();
                }
            }
        });
        rebuild();
    }

    public void addSpaceItem(SpaceItem item) {
        spaceItems.add(item);
        rebuild();
    }

    public void setSpaceOnClickListener(SpaceOnClickListener listener) {
        spaceOnClickListener = listener;
    }

    public void setCentreButtonSelectable(boolean selectable) {
        centreButtonSelectable = selectable;
    }

    public void setCentreButtonIconColorFilterEnabled(boolean enabled) {
        centreButtonIconColorFilterEnabled = enabled;
        updateTints();
    }

    public void setSelectedSpaceItemColor(int color) {
        selectedSpaceItemColor = color;
        updateTints();
    }

    public void setActiveCentreButtonIconColor(int color) {
        activeCentreButtonIconColor = color;
        updateTints();
    }

    public void changeCurrentItem(int index) {
        selectedIndex = index;
        updateTints();
    }

    private void rebuild() {
        removeAllViews();
        itemViews.clear();
        int half = spaceItems.size() / 2;
        for (int i = 0; i < spaceItems.size(); i++) {
            if (i == half) {
                addView(centreButton, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            final int index = i;
            final SpaceItem item = spaceItems.get(i);
            ImageView view = new ImageView(getContext());
            view.setImageDrawable(item.getItemIcon());
            view.setContentDescription(item.getItemName());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean reselected = selectedIndex == index;
                    selectedIndex = index;
                    updateTints();
                    if (spaceOnClickListener == null) {
                        return;
                    }
                    if (reselected) {
                        spaceOnClickListener.onItemReselected(index, item.getItemName());
                    } else {
                        spaceOnClickListener.onItemClick(index, item.getItemName());
                    }
                }
            });
            itemViews.add(view);
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (centreButton.getParent() == null) {
            addView(centreButton, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTints();
    }

    private void updateTints() {
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setColorFilter(i == selectedIndex ? selectedSpaceItemColor : spaceItemColor,
                    PorterDuff.Mode.SRC_IN);
        }
        if (centreButtonIconColorFilterEnabled && selectedIndex == CENTRE) {
            centreButton.setColorFilter(activeCentreButtonIconColor, PorterDuff.Mode.SRC_IN);
        } else {
            centreButton.clearColorFilter();
        }
    }
}
