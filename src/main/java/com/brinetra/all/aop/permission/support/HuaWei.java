/*
 * Declares an empty class with no members, implementing no interface.
 */
package com.brinetra.all.aop.permission.support;

public class HuaWei {
}
