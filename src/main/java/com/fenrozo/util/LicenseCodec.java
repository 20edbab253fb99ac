package com.fenrozo.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Reads a licence (e-mail + registration code). Derived only from its callers,
 * BasePluginController.hasValidLicense and isLicenseExpired; it only checks, it makes no codes.
 * <p>
 * Registration code shape: 9 characters {@code HHHEEECCC}:
 * {@code HHH} = base-32 number, 1024 + (months of validity - 1), i.e. "100".."11r";
 * {@code EEE} = base-32 number of days after {@link #baseDate()} when the licence begins;
 * {@code CCC} = three hex check digits.
 * The combined string is code + e-mail (trimmed, lower case), so the check digits sit at positions 6..8.
 * A licence is valid when its check digits equal the checksum of the rest of the combined string.
 */
public class LicenseCodec {

	private static final int CHECK_FROM = 6;
	private static final int CHECK_TO = 9;

	public LicenseCodec() {
	}

	public String combineEmailAndCode(String email, String code) {
		return (code.trim() + email.trim()).toLowerCase(Locale.ROOT);
	}

	/** Three hex digits computed from every character of the combined string except the check digits. */
	public String checksum(String combined, int[] cipherKey) {
		int h = 0;
		for (int i = 0; i < combined.length(); i++) {
			if ((i < CHECK_FROM) || (i >= CHECK_TO)) {
				h = (h * 31) + combined.charAt(i);
			}
		}
		h = (h ^ (h >>> 12) ^ (h >>> 24)) & 0xFFF;
		return checksumOfDigits(cipherKey, (h >> 8) & 0xF, (h >> 4) & 0xF, h & 0xF);
	}

	/** The three check digits, each XORed with its key entry, as three hex digits. */
	public String checksumOfDigits(int[] cipherKey, int a, int b, int c) {
		return new StringBuilder()
				.append(Integer.toHexString((a ^ cipherKey[0]) & 0xF))
				.append(Integer.toHexString((b ^ cipherKey[1]) & 0xF))
				.append(Integer.toHexString((c ^ cipherKey[2]) & 0xF)).toString();
	}

	public String extractHashPart(String registrationCode) {
		return registrationCode.trim().substring(0, 3);
	}

	public String extractEncodedPart(String registrationCode) {
		return registrationCode.trim().substring(3, CHECK_FROM);
	}

	public long parseNumber(String text, int radix) {
		return Long.parseLong(text.trim(), radix);
	}

	public String formatNumber(long number, int radix) {
		return Long.toString(number, radix);
	}

	/** 1 January 2010, 00:00 local time; a new Date on each call. */
	public Date baseDate() {
		return new GregorianCalendar(2010, Calendar.JANUARY, 1).getTime();
	}
}
