/*
 * Two-value sex; MAN has ordinal 0 and WOMAN ordinal 1.
 */
package com.elvatra.mvpframework.enumerate;

/**
 * 性别
 */
public enum SexEnum {
    MAN, WOMAN
}
