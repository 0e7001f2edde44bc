/*
 * Contract for chart views that take a scroll offset and last x.
 */
package com.brinetra.all.widget.linechart;

public interface MyBaseChatView {

    void setScrollOffset(int offSet, int lastX);

}
