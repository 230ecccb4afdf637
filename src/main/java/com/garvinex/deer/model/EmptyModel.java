package com.garvinex.deer.model;

/**
 * Has no fields; an instance carries only its type.
 */
public class EmptyModel {
    
} // end of EmptyModel
