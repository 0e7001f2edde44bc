/*
 * Three public values: an int measureAge, a boxed Double para1 that can be null, and an int para2.
 */
package com.brinetra.all.model;

import java.io.Serializable;

public class IBSMODEL implements Serializable {
    public int measureAge;
    public Double para1;
    public int para2;
}
