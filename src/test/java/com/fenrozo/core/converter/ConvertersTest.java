/*
 * Checks that the text converters round-trip a decimal and a day-month-year date and return null
 * for text they cannot parse. It also checks that RequiredValueValidator rejects null and blank
 * values.
 */
package com.fenrozo.core.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenrozo.validator.RequiredValueValidator;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;

class ConvertersTest {

	@Test
	void decimalTextRoundTripsAndWrongTextGivesNull() {
		String text = new ConverterBigDecimalToString().convert(new BigDecimal("1234.5"));
		// compareTo is used rather than equals so the check still passes if the round trip changes
		// the scale.
		assertEquals(0, new BigDecimal("1234.5").compareTo(new ConverterStringToBigDecimal().convert(text)));
		assertNull(new ConverterStringToBigDecimal().convert("12x"));
		assertNull(new ConverterStringToBigDecimal().convert(" "));
	}

	@Test
	void dateTextRoundTripsAndImpossibleDateGivesNull() {
		Date date = new ConverterStringToDate().convert("31.12.2024");
		assertEquals("31.12.2024", new ConverterDateToString().convert(date));
		// A day that the month does not have must give null, not a date rolled over into the next
		// month.
		assertNull(new ConverterStringToDate().convert("31.02.2024"));
		assertEquals("", new ConverterDateToString().convert(null));
	}

	@Test
	void requiredValueRefusesNullAndBlank() {
		RequiredValueValidator validator = new RequiredValueValidator();
		// Any severity above zero counts as a rejection here.
		assertTrue(validator.validate(null).getSeverity() > 0);
		assertTrue(validator.validate("  ").getSeverity() > 0);
		assertTrue(validator.validate("x").isOK());
		// after a failed conversion the validator gets null: the model keeps its value
		assertTrue(validator.validate(new ConverterStringToDate().convert("bad")).getSeverity() > 0);
	}
}
