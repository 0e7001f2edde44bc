/*
 * Minimal display item holding an int icon id, a name and a visibility flag.
 */
package com.brinetra.all.model;

public class HealthReportModel {
    public int icon;
    public String name;
    public boolean isShow;
}
