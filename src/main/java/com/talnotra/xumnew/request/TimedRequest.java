/*
 * A ksoap2 HTTP transport for one URL that stores a given timeout value.
 */
package com.talnotra.xumnew.request;

import org.ksoap2.transport.HttpTransportSE;

public class TimedRequest extends HttpTransportSE {
    private int timeout = 30000;

	public TimedRequest(String url, int timeout) {
		super(url);
        this.timeout = timeout;
	}

}
