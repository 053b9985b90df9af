/*
 * Lets a grid adapter report its column count and reorder items.
 */
package com.yn.mini.ninja.dynamicgrid;

public interface DynamicGridAdapterInterface {

    void reorderItems(int originalPosition, int newPosition);
    boolean canReorder(int position);
    int getColumnCount();
}
