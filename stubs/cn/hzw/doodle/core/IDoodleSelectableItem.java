// Stand-in for the Doodle library (not served by any registry): only the members this app calls.
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem extends IDoodleItem {
    void setSelected(boolean selected);

    boolean isSelected();

    /** Whether the point (picture coordinates) hits the item. */
    boolean contains(float x, float y);
}
