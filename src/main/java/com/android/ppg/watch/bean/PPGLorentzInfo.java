/*
 * Two Integer lists named X and Y, held by reference. The class is Serializable so that it can
 * travel inside PPGServiceList.
 */
package com.android.ppg.watch.bean;

import java.io.Serializable;
import java.util.List;

public class PPGLorentzInfo implements Serializable {
    /**
     * Nothing keeps X and Y the same length; the setters take lower-case parameters and assign
     * these upper-case fields.
     */
    private List<Integer> X;
    private List<Integer> Y;

    public List<Integer> getX() {
        return X;
    }

    public void setX(List<Integer> x) {
        X = x;
    }

    public List<Integer> getY() {
        return Y;
    }

    public void setY(List<Integer> y) {
        Y = y;
    }

    @Override
    public String toString() {
        return "PPGLorentzInfo{" +
                "X=" + X +
                ", Y=" + Y +
                '}';
    }
}
