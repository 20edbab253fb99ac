/*
 * Tests the pieces of a license code check: the helper passes repeats the validation that combines
 * an email and a code, computes a checksum and compares it with the checksum of three hex digits
 * taken from the combined text. Further tests pin the base-32 number format, the split of a code
 * into its parts and the fixed base date.
 */
package com.fenrozo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class LicenseCodecTest {

	private final LicenseCodec codec = new LicenseCodec();

	/** The check of BasePluginController.hasValidLicense, as coded there. */
	private boolean passes(String email, String code) {
		int[] key = { 0, 0, 0 };
		try {
			String combined = codec.combineEmailAndCode(email, code);
			String expected = codec.checksum(combined, key);
			// The three characters at index 6 to 8 of the combined text are read as hex digits.
			String digits = combined.substring(6, 9);
			return codec.checksumOfDigits(key, Integer.parseInt(digits.substring(0, 1), 16),
					Integer.parseInt(digits.substring(1, 2), 16),
					Integer.parseInt(digits.substring(2, 3), 16)).equals(expected);
		} catch (Throwable e) {
			// Any exception counts as a failed check, so every bogus case fails whether the codec
			// throws or the checksums differ.
			return false;
		}
	}

	@Test
	void bogusLicencesFail() {
		assertFalse(passes("a@b.c", "XYZ"));
		assertFalse(passes("a@b.c", "100000000"));
		assertFalse(passes("a@b.c", "100000fff"));
		assertFalse(passes("a@b.c", "100000zzz"));
		assertFalse(passes("a@b.c", null));
		assertFalse(passes(null, "100000000"));
		assertFalse(passes("", ""));
	}

	@Test
	void checksumDependsOnEmailAndIsThreeHexDigits() {
		int[] key = { 0, 0, 0 };
		String one = codec.checksum(codec.combineEmailAndCode("a@b.c", "100000000"), key);
		String two = codec.checksum(codec.combineEmailAndCode("x@y.z", "100000000"), key);
		assertFalse(one.equals(two));
		assertTrue(one.matches("[0-9a-f]{3}"));
	}

	@Test
	void numbersRoundTripInBase32() {
		assertEquals(1024L, codec.parseNumber("100", 32));
		// 1024 + 59 = 1083 = 1·32² + 1·32 + 27, and digit 27 in base 32 is r, giving "11r".
		assertEquals("11r", codec.formatNumber(1024L + 59L, 32));
		for (long n : new long[] { 0L, 31L, 1024L, 32767L }) {
			assertEquals(n, codec.parseNumber(codec.formatNumber(n, 32), 32));
		}
		assertThrows(NumberFormatException.class, () -> codec.parseNumber("x!", 32));
	}

	@Test
	void partsOfCodeAndFixedBaseDate() {
		// The hash part is the first three characters and the encoded part the next three. A code
		// shorter than six characters throws.
		assertEquals("10b", codec.extractHashPart("10b0a1c3f"));
		assertEquals("0a1", codec.extractEncodedPart("10b0a1c3f"));
		assertThrows(StringIndexOutOfBoundsException.class, () -> codec.extractEncodedPart("XYZ"));
		Date base = codec.baseDate();
		assertEquals(new GregorianCalendar(2010, Calendar.JANUARY, 1).getTime(), base);
		base.setTime(0L);
		// baseDate hands out a new Date each call, so changing a returned one does not change the
		// next.
		assertNotSame(base, codec.baseDate());
		assertEquals(new GregorianCalendar(2010, Calendar.JANUARY, 1).getTime(), codec.baseDate());
	}
}
