package com.melreza.d3.entity;

import java.io.Serializable;

/**
 * A device found on the local network during Wi-Fi setup; a list of them goes into a Bundle.
 */
public class EquipmentItem implements Serializable {
}
