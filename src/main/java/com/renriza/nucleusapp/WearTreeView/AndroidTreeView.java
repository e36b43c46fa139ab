package com.renriza.nucleusapp.WearTreeView;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays out a tree of nodes as rows. The root's children show first; a tap on a node with children
 * opens or closes them, and every tap is passed to the node click listener.
 */
public class AndroidTreeView {

    private final Context context;
    private final TreeNode root;
    private boolean useDefaultAnimation;
    private int containerStyle;
    private Class<? extends IconTreeItemHolder> defaultViewHolderClass = IconTreeItemHolder.class;
    private TreeNode.TreeNodeClickListener nodeClickListener;

    public AndroidTreeView(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        this.useDefaultAnimation = defaultAnimation;
    }

    public void setDefaultContainerStyle(int style) {
        this.containerStyle = style;
    }

    public void setDefaultViewHolder(Class<? extends IconTreeItemHolder> viewHolder) {
        this.defaultViewHolderClass = viewHolder;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        this.nodeClickListener = listener;
    }

    public View getView() {
        Context containerContext = containerStyle != 0 ? new ContextThemeWrapper(context, containerStyle) : context;
        LinearLayout container = new LinearLayout(containerContext, null, 0);
        container.setOrientation(LinearLayout.VERTICAL);
        addChildren(container, root);
        return container;
    }

    private void addChildren(LinearLayout container, TreeNode parent) {
        for (final TreeNode node : parent.getChildren()) {
            final LinearLayout childContainer = new LinearLayout(context);
            childContainer.setOrientation(LinearLayout.VERTICAL);
            childContainer.setVisibility(node.isExpanded() ? View.VISIBLE : View.GONE);
            View nodeView = createHolder().createNodeView(node, (IconTreeItemHolder.IconTreeItem) node.getValue());
            nodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!node.isLeaf()) {
                        node.setExpanded(!node.isExpanded());
                        childContainer.setVisibility(node.isExpanded() ? View.VISIBLE : View.GONE);
                    }
                    if (nodeClickListener != null) {
                        nodeClickListener.onClick(node, node.getValue());
                    }
                }
            });
            container.addView(nodeView);
            container.addView(childContainer);
            addChildren(childContainer, node);
        }
    }

    private IconTreeItemHolder createHolder() {
        try {
            return defaultViewHolderClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            return new IconTreeItemHolder(context);
        }
    }
}
