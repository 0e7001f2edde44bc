/*
 * Public-field holder for a file size and count, two long creation timestamps, a string list and
 * two int markers.
 */
package com.brinetra.all.model;

import java.util.List;

public class Mex10Bean {
    public int fileSize;
    public long createDate;
    public long createTime;
    public int fileNum;
    public List<String> data;
    public int dataTime;
    public int flag;
}
