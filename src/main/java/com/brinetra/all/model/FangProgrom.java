/*
 * One program entry with an id, name, icon, detail and remark. showOrder is a plain int, and
 * nothing here sorts by it.
 */
package com.brinetra.all.model;

import java.io.Serializable;

public class FangProgrom implements Serializable {
    public int programId;
    public String programName;
    public String programIcon;
    public int showOrder;
    public String programDetail;
    public String remark;
}
