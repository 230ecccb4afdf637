/*
 * Holds a boolean flag and a name fixed by the constructor.
 */
package com.garvinex.deer.model;

public class FlagNamePair {
    private boolean flag;
    private String name;

    public FlagNamePair(boolean flag, String name) {
        this.flag = flag;
        this.name = name;
    }
}
