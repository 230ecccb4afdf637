/*
 * Immutable pair of a boolean flag and a name, both set once and read through getters.
 */
package com.garvinex.deer.model;

public class FlagNameHolder {
    private boolean flag;
    private String name;

    public FlagNameHolder(boolean flag, String name) {
        this.flag = flag;
        this.name = name;
    }

    public boolean getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }
}
