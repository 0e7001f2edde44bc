package com.brinetra.all.util;

/**
 * Two-button dialog callback used by DialogUtil.
 */
public interface onButtonClick {
    void OnPositive();

    void OnNegative();
}
