/*
 * Plain holder of public fields for age, sex, weight, height and display values, with no behavior
 * of its own.
 */
package com.brinetra.all.model;

public class IbsTableEntity {

    public int age;
    public int sex;
    public String bodyVaule;
    public String titleName;
    public int ma;
    public int iconImage;
    public float weight;
    public int height;
}
