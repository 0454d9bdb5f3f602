/*
 * Gives access to a response's payload whatever its envelope type.
 */
package com.elvatra.mvpframework.model;

/**
 * 接口返回数据
 */
public interface ICommonEntity<T> {
    T getData();
}
