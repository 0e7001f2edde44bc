package com.brinetra.all.widget.line_manager.data;

/**
 * One point of a history line chart: the time label and its value.
 */
public class IncomeBean {
    public String tradeDate;
    public float value;

    public IncomeBean(String tradeDate, float value) {
        this.tradeDate = tradeDate;
        this.value = value;
    }
}
