package com.talnotra.xumnew.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SkipSafeInputStream extends FilterInputStream {

	public SkipSafeInputStream(InputStream inputstream) {
		super(inputstream);
	}

	@Override
	public long skip(long amount) throws IOException {

		long skipped;
		for (skipped = 0L; skipped < amount;) {

			// If we didn't successfully skip anything, read a byte to try to
			// move on

			long delta = in.skip(amount - skipped);

			// When in.skip makes no progress, one byte is read and counted. Only end of stream
			// returns less than amount.
			if ((delta == 0L) && (read() < 0)) {
				return skipped;
			}

			if (delta == 0L) {
				delta = 1L;
			}

			skipped += delta;
		}

		return skipped;
	}
}
