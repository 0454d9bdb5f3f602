/*
 * Marks a class with a layout resource id, kept at runtime so it can be read by reflection.
 */
package com.elvatra.mvpframework.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面布局注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface YContentView {
    int value();
}
