/*
 * Tree node of named categories in which children nest to any depth.
 */
package com.valromex.cate.model;

import java.util.ArrayList;

public class Category {

    /**
     * A node is a leaf when its children list is null or empty.
     */
    public boolean isLeaf() {
        return children == null || children.size() == 0;
    }

    public String name;
    public ArrayList<Category> children;

}
