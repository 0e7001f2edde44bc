// Stand-in for the Doodle library (not served by any registry): only the members this app calls.
package cn.hzw.doodle.core;

public interface IDoodleItemListener {
    int PROPERTY_SIZE = 1;

    void onPropertyChanged(int property);
}
