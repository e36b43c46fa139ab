package com.renriza.nucleusapp.TreeView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tree row with an icon and a text; an IconTreeItem also carries the id that a pick reports.
 */
public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        icon.setImageResource(value.icon);
        row.addView(icon, new LinearLayout.LayoutParams(padding * 3, padding * 3));
        TextView text = new TextView(context);
        text.setText(value.text);
        text.setPadding(padding, 0, 0, 0);
        row.addView(text);
        return row;
    }

    public static class IconTreeItem {
        public int icon;
        public String text;
        public String id;

        public IconTreeItem(int icon, String text, String id) {
            this.icon = icon;
            this.text = text;
            this.id = id;
        }
    }
}
