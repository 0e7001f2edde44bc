/*
 * Two public doubles hold an average and a maximum. Unlike its neighbours, this class does not
 * extend BaseResult.
 */
package com.brinetra.all.model;

/**
 *甲醛测量平均值
 */
public class FormaldehydeAverageValueResult {
    public double vaule;
    public double maxVaule;
}
