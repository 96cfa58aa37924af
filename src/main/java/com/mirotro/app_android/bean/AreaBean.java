/*
 * Holds one entry of the area picker so it can be shown in a list and passed back as a
 * Serializable extra. The same object carries either area fields or community fields, and the
 * private isSelect flag records the list's selection.
 */
package com.mirotro.app_android.bean;

import java.io.Serializable;

/**
 * One row of the area picker: an area (areaId, areaName, parentId, isLeaf) or, once picked, a
 * community (commId, commCode, commName, organId). Returned as the Serializable extra "AreaBean".
 */
public class AreaBean implements Serializable {
    public String areaId;
    public String areaName;
    public String parentId;
    /**
     * Public with only a setter; callers read the field directly because there is no isLeaf
     * getter.
     */
    public boolean isLeaf;
    public String commId;
    public String commCode;
    public String commName;
    /**
     * Like commCode, has a setter but no getter, so readers use the public field.
     */
    public String organId;
    /**
     * Private, unlike the other fields, so it is reached only through isSelect and setSelect.
     */
    private boolean isSelect;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setLeaf(boolean leaf) {
        isLeaf = leaf;
    }

    public String getCommId() {
        return commId;
    }

    public void setCommId(String commId) {
        this.commId = commId;
    }

    public void setCommCode(String commCode) {
        this.commCode = commCode;
    }

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
