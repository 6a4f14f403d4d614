/*
 * Groups three int counters with a list of StatsBean entries, each an ID with a name and a value
 * string; the setters store what they are given and the getters hand it back unchanged.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class UnReadMessageInfoN {

    private int Audits;
    private int PreTechs;
    private int WaitOrders;
    /**
     * Null until setStats is called; the getter returns the same list object, so changes made
     * through it show up here.
     */
    private List<StatsBean> Stats;

    public int getAudits() {
        return Audits;
    }

    public int getPreTechs() {
        return PreTechs;
    }

    public int getWaitOrders() {
        return WaitOrders;
    }

    public List<StatsBean> getStats() {
        return Stats;
    }

    public void setAudits(int Audits) {
        this.Audits = Audits;
    }

    public void setPreTechs(int PreTechs) {
        this.PreTechs = PreTechs;
    }

    public void setWaitOrders(int WaitOrders) {
        this.WaitOrders = WaitOrders;
    }

    public void setStats(List<StatsBean> Stats) {
        this.Stats = Stats;
    }

    /**
     * Static nested, so entries can be created without an outer UnReadMessageInfoN instance.
     */
    public static class StatsBean {

        private int ID;
        private String Name;
        private String Value;

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getValue() {
            return Value;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
