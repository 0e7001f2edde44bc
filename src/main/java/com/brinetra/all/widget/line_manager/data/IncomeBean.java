package com.brinetra.all.widget.line_manager.data;

/**
 * One point of a line chart: its x-axis label (a date or time) and its value.
 */
public class IncomeBean {
    public String tradeDate;
    public float value;

    public IncomeBean(String tradeDate, float value) {
        this.tradeDate = tradeDate;
        this.value = value;
    }
}
