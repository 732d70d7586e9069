package com.melreza.d3.listener;

/**
 * Marks the fragment that hosts a list of sliding rows (VrticalListAdapter keeps its host under
 * this type). The rows call nothing on it yet.
 */
public interface IonSlidingViewClickListener {
}
