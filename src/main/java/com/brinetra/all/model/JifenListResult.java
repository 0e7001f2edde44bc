package com.brinetra.all.model;

import java.util.List;

/**
 * Points history. Records (holderType 1) and month headers (holderType 2) share BaseDataBean so
 * one list holds both.
 */
public class JifenListResult extends BaseResult {
    private DataBeanOut data;

    public DataBeanOut getData() {
        return data;
    }

    public void setData(DataBeanOut data) {
        this.data = data;
    }

    public static class DataBeanOut {
        private DataBean data;
        private List<MonthdataBean> monthdata;
        private RangeBean range;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public List<MonthdataBean> getMonthdata() {
            return monthdata;
        }

        public void setMonthdata(List<MonthdataBean> monthdata) {
            this.monthdata = monthdata;
        }

        public RangeBean getRange() {
            return range;
        }

        public void setRange(RangeBean range) {
            this.range = range;
        }

        public static class BaseDataBean {
            private String month;
            private int holderType;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public int getHolderType() {
                return holderType;
            }

            public void setHolderType(int holderType) {
                this.holderType = holderType;
            }
        }

        public static class MonthdataBean extends BaseDataBean {
            private int ent_num;
            private int out_num;

            public int getEnt_num() {
                return ent_num;
            }

            public void setEnt_num(int ent_num) {
                this.ent_num = ent_num;
            }

            public int getOut_num() {
                return out_num;
            }

            public void setOut_num(int out_num) {
                this.out_num = out_num;
            }
        }

        public static class RangeBean {
            private int ent_num;
            private int out_num;

            public int getEnt_num() {
                return ent_num;
            }

            public void setEnt_num(int ent_num) {
                this.ent_num = ent_num;
            }

            public int getOut_num() {
                return out_num;
            }

            public void setOut_num(int out_num) {
                this.out_num = out_num;
            }
        }

        public static class DataBean {
            private int pages;
            private List<ListBean> list;

            public int getPages() {
                return pages;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean extends BaseDataBean {
                private int id;
                private int time;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getTime() {
                    return time;
                }

                public void setTime(int time) {
                    this.time = time;
                }
            }
        }
    }
}
