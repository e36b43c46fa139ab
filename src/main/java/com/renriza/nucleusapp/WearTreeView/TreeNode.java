package com.renriza.nucleusapp.WearTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the watch's filter tree: a value (an IconTreeItemHolder.IconTreeItem) and its children.
 */
public class TreeNode {

    private final Object value;
    private final List<TreeNode> children = new ArrayList<>();
    private TreeNode parent;
    private boolean expanded;

    public TreeNode(Object value) {
        this.value = value;
    }

    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode addChild(TreeNode childNode) {
        childNode.parent = this;
        children.add(childNode);
        return this;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public Object getValue() {
        return value;
    }

    public TreeNode getParent() {
        return parent;
    }

    public int getLevel() {
        int level = 0;
        for (TreeNode node = parent; node != null; node = node.parent) level++;
        return level;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Called for a tap on a node, with the node and its value. */
    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }
}
