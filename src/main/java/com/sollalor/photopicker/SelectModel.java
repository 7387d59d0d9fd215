package com.sollalor.photopicker;

/**
 * One picture per pick, or several up to the picker's maximum.
 */
public enum SelectModel {
    SINGLE, MULTI
}
