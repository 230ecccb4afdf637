package com.garvinex.deer.model;

/**
 * Mutable int box, 0 by default; holders of the same instance see each other's updates.
 */
public class CountHolder{
    public int value;
} // end of CountHolder
