package com.brinetra.all.util;

/**
 * Dialog callback whose negative action carries the index of the chosen list row.
 */
public interface onButtonPositionClick {
    void OnPositive();

    void OnNegative(int position);
}
