package com.talnotra.xumnew.request;

import b.b.b.b_2;

/**
 * The constructor argument always replaces the 30000 field default.
 */
public class TimedRequest extends b_2 {
    private int timeout = 30000;

	public TimedRequest(String url, int timeout) {
		super(url);
        this.timeout = timeout;
	}

}
