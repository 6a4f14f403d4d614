/*
 * Models a payload as a list of DataBean records, each with an added time, a remaining count and
 * an ArrayList of ChildDataBean items. Each item holds a service title and three counts. The
 * nesting follows the path data → itemInfos, so a name-based parser fills the whole tree only if
 * keys match these field names.
 */
package com.valdatro.handneartech.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 次卡信息.
 */
public class TimeCardBean {
    /**
     * Stays null until set, so callers must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer TimeCardBean instance, which
     * reflection-based parsers require.
     */
    public static class DataBean {
        private ArrayList<ChildDataBean> itemInfos;
        private String addTime;
        private int remainTimes;

        public ArrayList<ChildDataBean> getItemInfos() {
            return itemInfos;
        }

        public void setItemInfos(ArrayList<ChildDataBean> itemInfos) {
            this.itemInfos = itemInfos;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getRemainTimes() {
            return remainTimes;
        }

        public void setRemainTimes(int remainTimes) {
            this.remainTimes = remainTimes;
        }

        /**
         * Also static for the same reason: a parser can build each item without a DataBean
         * instance.
         */
        public static class ChildDataBean {
            private int deductionTimes;
            private String serviceTitle;
            /**
             * totalItemCount, afterChangeCount and deductionTimes are independent ints. Nothing
             * here derives one from another, so any relation among them must be kept by whoever
             * fills them.
             */
            private int totalItemCount;
            private int afterChangeCount;

            public int getDeductionTimes() {
                return deductionTimes;
            }

            public void setDeductionTimes(int deductionTimes) {
                this.deductionTimes = deductionTimes;
            }

            public String getServiceTitle() {
                return serviceTitle;
            }

            public void setServiceTitle(String serviceTitle) {
                this.serviceTitle = serviceTitle;
            }

            public int getTotalItemCount() {
                return totalItemCount;
            }

            public void setTotalItemCount(int totalItemCount) {
                this.totalItemCount = totalItemCount;
            }

            public int getAfterChangeCount() {
                return afterChangeCount;
            }

            public void setAfterChangeCount(int afterChangeCount) {
                this.afterChangeCount = afterChangeCount;
            }
        }
    }
}
