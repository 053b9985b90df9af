// Stand-in for the Baidu location SDK's com.baidu.location.Address (not served by Maven Central).
package com.baidu.location;

/**
 * The address part of a BDLocation.
 */
public class Address {
    public final String city;

    public Address(String city) {
        this.city = city;
    }
}
