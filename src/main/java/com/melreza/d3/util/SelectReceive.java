package com.melreza.d3.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The receivers picked for a notice, kept while the user moves between the unit and people
 * lists: unit ids and employees' phone numbers, each at most once, in the order picked.
 */
public class SelectReceive {

    private static final SelectReceive INSTANCE = new SelectReceive();

    private final Set<Integer> enterpriseIds = new LinkedHashSet<>();
    private final Set<String> employeesIds = new LinkedHashSet<>();

    private SelectReceive() {
    }

    public static SelectReceive getInstance() {
        return INSTANCE;
    }

    public synchronized void addEnterpriseIdList(int unitId) {
        enterpriseIds.add(unitId);
    }

    public synchronized void removeEnterpriseIdList(int unitId) {
        enterpriseIds.remove(unitId);
    }

    public synchronized boolean getEnterpriseIdExists(int unitId) {
        return enterpriseIds.contains(unitId);
    }

    /**
     * A copy of the picked unit ids.
     */
    public synchronized List<Integer> getEnterpriseIdList() {
        return new ArrayList<>(enterpriseIds);
    }

    public synchronized void addEmployeesIdList(String phoneNumber) {
        employeesIds.add(phoneNumber);
    }

    public synchronized void removeEmployeesIdList(String phoneNumber) {
        employeesIds.remove(phoneNumber);
    }

    public synchronized boolean getEmployeesIdExists(String phoneNumber) {
        return employeesIds.contains(phoneNumber);
    }

    /**
     * A copy of the picked phone numbers.
     */
    public synchronized List<String> getEmployeesIdList() {
        return new ArrayList<>(employeesIds);
    }

    /**
     * Forgets every pick, for a new notice.
     */
    public synchronized void clearAll() {
        enterpriseIds.clear();
        employeesIds.clear();
    }
}
