// Stand-in for the Doodle library (not served by any registry): only the members this app calls.
package cn.hzw.doodle.core;

import java.util.List;

public interface IDoodle {
    List<IDoodleItem> getAllItem();

    IDoodleColor getColor();

    void setColor(IDoodleColor color);

    IDoodlePen getPen();

    void setPen(IDoodlePen pen);

    float getSize();

    void setSize(float size);

    boolean isDrawableOutside();

    void setIsDrawableOutside(boolean drawableOutside);

    void refresh();

    void save();

    boolean undo();
}
