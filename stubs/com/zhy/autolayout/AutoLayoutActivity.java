/*
 * Stand-in for the AutoLayout library's base activity, written from the project's caller
 * (BaseActivity extends it). The library scales layouts from a design size given in the manifest;
 * the app's manifest gives none, so this is a plain AppCompatActivity and layouts keep their sizes.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
