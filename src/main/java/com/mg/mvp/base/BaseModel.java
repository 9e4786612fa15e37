package com.mg.mvp.base;

/**
 * Marker for the model side of a Contract.
 */
public interface BaseModel {
}
