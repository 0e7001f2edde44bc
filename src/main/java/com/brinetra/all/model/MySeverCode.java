package com.brinetra.all.model;

/**
 * Four public String fields, all null until assigned.
 */
public class MySeverCode {
    /**
     * "A": "90",
     * "B": "65338",
     * "C": "鍘婚櫎璇埆（璇ュ瓨鍦ㄥ亸鎰忕殑鍐呭绛夛級",
     * "D": "00000"
     */
    public String A;
    public String B;
    public String C;
    public String D;
}
