/*
 * Marks methods whose call sites trigger FunctionAspectJ's language check; FunctionAspectJ never
 * reads getType.
 */
package com.brinetra.all.aop.english;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FunctionTrace {
    int getType() default 0;
}
