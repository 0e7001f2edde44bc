/*
 * Lets the permission aspect resume the place jump: run unpacks the fragment and join point stored
 * in state and calls MainMyTabFragment2.jumpPlaceImpl, always returning null.
 */
package com.brinetra.all.ui.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JumpPlaceClosure extends AroundClosure {
    /*package*/ JumpPlaceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MainMyTabFragment2.jumpPlaceImpl((MainMyTabFragment2) state[0], (JoinPoint) state[1]);
        return null;
    }
}
