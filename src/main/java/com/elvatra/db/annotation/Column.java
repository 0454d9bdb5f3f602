package com.elvatra.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据列
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();

    /** the primary key */
    boolean isId() default false;

    /** an id the database numbers (INTEGER AUTOINCREMENT) */
    boolean autoGen() default true;
}
