/*
 * Holds one entry of the list getYuYueList returns. Strings start empty, biaoqian starts as an
 * empty list and the yuyue flag starts false.
 */
package com.elvonex.core.beans;

import java.util.ArrayList;

public class YuYue {
    private String id = "";
    private String name = "";
    private String icon = "";
    private String time = "";
    private ArrayList<String> biaoqian = new ArrayList<>();
    private boolean yuyue;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public ArrayList<String> getBiaoqian() { return biaoqian; }
    public void setBiaoqian(ArrayList<String> biaoqian) { this.biaoqian = biaoqian; }
    /**
     * The flag's accessors are named is_yuyue and set_yuyue, which matters to anything that maps
     * properties by accessor name.
     */
    public boolean is_yuyue() { return yuyue; }
    public void set_yuyue(boolean yuyue) { this.yuyue = yuyue; }
}
