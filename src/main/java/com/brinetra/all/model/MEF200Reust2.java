/*
 * Serializable holder of four tip strings, one for each combination of limits that are present.
 */
package com.brinetra.all.model;

import java.io.Serializable;

public class MEF200Reust2 implements Serializable{

    public String topYes;//峰流速高限和低限都有
    public String tipNohighLimit;//无高限
    public String tipNoLowLimit;//无低限
    public String tip;//峰值气流无

}
