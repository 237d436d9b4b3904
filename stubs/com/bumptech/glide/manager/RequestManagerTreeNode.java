// Stand-in for Glide's RequestManagerTreeNode (com.bumptech.glide.manager.RequestManagerTreeNode); used only as a type.
package com.bumptech.glide.manager;

public interface RequestManagerTreeNode {
}
