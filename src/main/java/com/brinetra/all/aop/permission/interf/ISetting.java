/*
 * Supplies an Intent for a settings screen; an implementation may return null.
 */
package com.brinetra.all.aop.permission.interf;

import android.content.Intent;

public interface ISetting {
    Intent getSetting();
}
