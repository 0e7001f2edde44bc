/*
 * Serializable record of one area with its id, name, icon and list of KernalPage questions.
 * toString prints all four fields, and the list prints through each KernalPage's own toString.
 */
package com.brinetra.all.model;

import java.io.Serializable;
import java.util.ArrayList;

public class KernalMEF200Detail implements Serializable{
    public int areaId;
    public String areaName;
    public String areaIcon;
    public ArrayList<KernalPage> questionList;


    @Override
    public String toString() {
        return "KernalMEF200Detail{" +
                "areaId=" + areaId +
                ", areaName='" + areaName + '\'' +
                ", areaIcon='" + areaIcon + '\'' +
                ", questionList=" + questionList +
                '}';
    }
}
