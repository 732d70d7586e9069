/*
 * Wraps one operation password string. It is set by the single-argument constructor, read or
 * replaced through the getter and setter, and shown in quotes by toString.
 */
package com.melreza.d3.entity;

public class OperationPassword {
    private String operation_password;


    /**
     * No no-argument constructor is declared, so every instance needs a password string at
     * creation.
     */
    public OperationPassword(String operation_password) {
        this.operation_password = operation_password;
    }


    public String getOperation_password() {
        return operation_password;
    }

    public void setOperation_password(String operation_password) {
        this.operation_password = operation_password;
    }

    @Override
    public String toString() {
        return "OperationPassword{" +
                "operation_password='" + operation_password + '\'' +
                '}';
    }
}
