/*
 * Presenter contract exposing a single start method.
 */
package com.melreza.d3.activity.base;

public interface BasePresenter {
    void start();
}
