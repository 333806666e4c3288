/*
 * Holds two string sets and an untyped list, passed through plain getters and setters that store
 * and return the same references they receive.
 */
package com.zlw.qms.system.api.domain;

import java.util.List;
import java.util.Set;

public class GroupOperVo {

    private Set<String> legend;
    private Set<String> xDatas;
    /**
     * Raw List, so no element type is checked.
     */
    private List data;
    public Set<String> getLegend() {
        return legend;
    }

    public void setLegend(Set<String> legend) {
        this.legend = legend;
    }

    public Set<String> getxDatas() {
        return xDatas;
    }

    public void setxDatas(Set<String> xDatas) {
        this.xDatas = xDatas;
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }
}
