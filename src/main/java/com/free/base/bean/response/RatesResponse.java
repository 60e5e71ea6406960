/*
 * Holds a rates reply as an error code plus rows of strings. RatesActivity copies the rows into
 * its adapter list and sends errcode to tracking.
 */
package com.free.base.bean.response;

import java.util.List;

public class RatesResponse {

    public int errcode;
    public List<List<String>> rates;

    public int getErrcode() {
        return errcode;
    }

    public List<List<String>> getRates() {
        return rates;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setRates(List<List<String>> rates) {
        this.rates = rates;
    }
}
