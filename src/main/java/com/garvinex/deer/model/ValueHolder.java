/*
 * Mutable int box whose public value starts as the constructor argument.
 */
package com.garvinex.deer.model;

public class ValueHolder {
    public int value = 0;
    public ValueHolder(int value){
      this.value = value;
    }
}
