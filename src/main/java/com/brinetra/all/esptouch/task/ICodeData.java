/*
 * Contract for data that exposes its contents both as bytes and as chars.
 */
package com.brinetra.all.esptouch.task;

public interface ICodeData {
    byte[] getBytes();

    char[] getU8s();
}
