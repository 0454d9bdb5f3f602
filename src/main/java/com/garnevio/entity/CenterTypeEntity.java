/*
 * One task type with name, id, price and deposit. InfoDialog.select_type passes all four unchanged
 * to its listener when a row is tapped.
 */
package com.garnevio.entity;

public class CenterTypeEntity {

    private String name;
    private int id;
    private double price;
    private double deposit;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public double getDeposit() {
        return deposit;
    }
}
