// Stand-in for the OAID SDK: the device's ids.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
