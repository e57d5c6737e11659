/*
 * Serializable holder for three ints (type, count and request id), each with a plain getter and
 * setter. type is also a public field, so code can set it directly.
 */
package com.example.cartoon360.detail;

import java.io.Serializable;

public class AdObject implements Serializable {

    public int type;
    private int count;
    private int requestId;

    public int getCount() {
        return count;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
