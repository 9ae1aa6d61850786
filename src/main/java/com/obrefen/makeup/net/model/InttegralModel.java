/*
 * Holds a result string, the points balance as an int, and the history rows.
 */
package com.obrefen.makeup.net.model;

import java.util.List;

/**
 * Points balance and history (appMyuser/getIntegral).
 */
public class InttegralModel {

    private String result;
    /**
     * The balance is an int while each history amount in num is a string, so checking the history
     * against the balance needs each num parsed.
     */
    private int integral;
    private List<IrListBean> irList;

    public String getResult() {
        return result;
    }

    public int getIntegral() {
        return integral;
    }

    public List<IrListBean> getIrList() {
        return irList;
    }

    public static class IrListBean {
        private String create_date;
        private String type;
        private String num;

        public String getCreate_date() {
            return create_date;
        }

        public String getType() {
            return type;
        }

        public String getNum() {
            return num;
        }
    }
}
