/*
 * Part of the stand-in for the android-pickers fork cn.addapp.pickers (not on Maven Central):
 * told the item chosen on a single-list picker and its index in the list.
 */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
