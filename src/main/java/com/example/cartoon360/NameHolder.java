/*
 * Wraps one name string, fixed at construction and read back through getName.
 */
package com.example.cartoon360;

public class NameHolder {
    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
