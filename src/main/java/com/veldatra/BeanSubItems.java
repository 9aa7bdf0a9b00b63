/*
 * Child row holding one fixed name, set in the constructor and read through its getter.
 */
package com.veldatra;

public class BeanSubItems {
    private final String name;

    BeanSubItems(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
