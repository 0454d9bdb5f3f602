package com.garnevio.ui.okshop.order.tools.express.data;

public class OrderExpressDetailBean {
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

    private String traces;

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getTraces() {
        return traces;
    }

}
