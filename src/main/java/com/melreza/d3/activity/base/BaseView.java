/*
 * View contract through which a view receives its presenter of type T.
 */
package com.melreza.d3.activity.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
