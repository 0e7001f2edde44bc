// Stand-in for the SlideUp library (not served by any registry): only the members this app calls.
package com.mancj.slideup;

import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlideUpBuilder {
    final View sliderView;
    final List<SlideUp.Listener> listeners = new ArrayList<>();
    SlideUp.State startState = SlideUp.State.HIDDEN;
    int startGravity = Gravity.BOTTOM;
    View touchView;

    public SlideUpBuilder(View sliderView) {
        this.sliderView = sliderView;
    }

    public SlideUpBuilder withListeners(SlideUp.Listener... l) {
        listeners.addAll(Arrays.asList(l));
        return this;
    }

    public SlideUpBuilder withStartState(SlideUp.State state) {
        startState = state;
        return this;
    }

    /** Gravity.BOTTOM, TOP, START or END: the side the view slides out to. */
    public SlideUpBuilder withStartGravity(int gravity) {
        startGravity = gravity;
        return this;
    }

    /** Drags on this view move the slider instead of drags on the slider itself. */
    public SlideUpBuilder withSlideFromOtherView(View view) {
        touchView = view;
        return this;
    }

    public SlideUp build() {
        return new SlideUp(this);
    }
}
