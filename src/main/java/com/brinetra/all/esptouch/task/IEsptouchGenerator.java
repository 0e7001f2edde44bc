/*
 * Contract for producing two arrays of byte arrays, one from each getter.
 */
package com.brinetra.all.esptouch.task;

public interface IEsptouchGenerator {
    byte[][] getGCBytes2();

    byte[][] getDCBytes2();
}
