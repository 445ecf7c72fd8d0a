package com.ixnolin.heji.entity.bo;

/**
 * One bar or point of a chart: its label (usually a date) and its value.
 */
public class ChartBo {

    private String time;
    private double value;

    public ChartBo() {
    }

    public ChartBo(String time, double value) {
        this.time = time;
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
