package com.renriza.nucleusapp.TreeView;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Shows a TreeNode tree as nested vertical lists: a node's children are indented under it and
 * shown or hidden when the node is tapped. Each tap is also reported to the click listener.
 */
public class AndroidTreeView {

    private final Context context;
    private final TreeNode root;
    private boolean animation;
    private int containerStyle;
    private Class<? extends TreeNode.BaseNodeViewHolder> viewHolderClass;
    private TreeNode.TreeNodeClickListener nodeClickListener;

    public AndroidTreeView(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
    }

    public void setDefaultAnimation(boolean animation) {
        this.animation = animation;
    }

    public void setDefaultContainerStyle(int style) {
        this.containerStyle = style;
    }

    public void setDefaultViewHolder(Class<? extends TreeNode.BaseNodeViewHolder> viewHolderClass) {
        this.viewHolderClass = viewHolderClass;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        this.nodeClickListener = listener;
    }

    public View getView() {
        Context themed = containerStyle != 0 ? new ContextThemeWrapper(context, containerStyle) : context;
        ScrollView scrollView = new ScrollView(themed);
        LinearLayout list = newList(themed);
        for (TreeNode child : root.getChildren()) list.addView(nodeView(themed, child));
        scrollView.addView(list);
        return scrollView;
    }

    private View nodeView(Context themed, final TreeNode node) {
        LinearLayout nodeLayout = newList(themed);
        final TreeNode.BaseNodeViewHolder holder = newHolder(themed);
        @SuppressWarnings("unchecked")
        View row = holder.createNodeView(node, node.getValue());
        final LinearLayout childList = newList(themed);
        childList.setPadding((int) (24 * themed.getResources().getDisplayMetrics().density), 0, 0, 0);
        childList.setVisibility(View.GONE);
        for (TreeNode child : node.getChildren()) childList.addView(nodeView(themed, child));
        row.setOnClickListener(v -> {
            node.expanded = !node.expanded;
            childList.setVisibility(node.expanded ? View.VISIBLE : View.GONE);
            if (animation) childList.setAlpha(node.expanded ? 1f : 0f);
            holder.toggle(node.expanded);
            if (nodeClickListener != null) nodeClickListener.onClick(node, node.getValue());
        });
        nodeLayout.addView(row);
        nodeLayout.addView(childList);
        return nodeLayout;
    }

    private TreeNode.BaseNodeViewHolder newHolder(Context themed) {
        try {
            return viewHolderClass.getConstructor(Context.class).newInstance(themed);
        } catch (Exception e) {
            throw new IllegalStateException("view holder needs a (Context) constructor", e);
        }
    }

    private static LinearLayout newList(Context context) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return list;
    }
}
