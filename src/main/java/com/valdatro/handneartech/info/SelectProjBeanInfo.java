/*
 * Wraps a list of SelectProjInfo entries in a single servicelist field, which is null until set
 * and kept by reference.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class SelectProjBeanInfo {
    private List<SelectProjInfo> servicelist;

    public List<SelectProjInfo> getServicelist() {
        return servicelist;
    }

    public void setServicelist(List<SelectProjInfo> servicelist) {
        this.servicelist = servicelist;
    }
}
