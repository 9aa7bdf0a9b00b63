/*
 * Holds one interest title given at construction and read through its getter.
 */
package com.veldatra;

public class BeanInterestClass {

    String interest_title;

    public BeanInterestClass(String value) {

        this.interest_title = value;
    }

    public String getInterest_title() {
        return interest_title;
    }

}
