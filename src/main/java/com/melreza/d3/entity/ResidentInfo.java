/*
 * Holds a status code and a list of villagers, each with an id, a name, a contact number and an
 * int householder flag.
 */
package com.melreza.d3.entity;

import java.util.List;

public class ResidentInfo {

    public int code;
    public List<VillagersEntity> villagers;

    public static class VillagersEntity {

        public String contact_number;
        public int id;
        public String name;
        public int is_householder;
    }
}
