/*
 * Declares one callback, onAddPicClick, which takes a position, a string and a time.
 */
package com.brinetra.all.ui.airCleaner;

public interface IitemListener {
    /**
     * 添加图片
     */
    void onAddPicClick(int pos, String beanString, int time);
}
