/*
 * Read-only tracking model with a carrier name, a carrier number and a list of ExpressInfo steps,
 * each step a station text and a time text.
 */
package com.garnevio.ui.okshop.order.tools.express.data;

import java.util.List;

/**
 * Tracking of an order: carrier, number and the trace steps (newest first).
 */
public class OrderExpressDetailBean {
    /**
     * Each trace step has no setters or constructor, so its two strings can only be filled by
     * reflection.
     */
    public static class ExpressInfo {
        private String acceptStation;

        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

    }

    private String logisticsNo;

    private String logisticsName;

    private List<ExpressInfo> traces;

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    /**
     * The field has no initializer, so this is null until filled, and the stored list itself is
     * returned rather than a copy.
     */
    public List<ExpressInfo> getTraces() {
        return traces;
    }

}
