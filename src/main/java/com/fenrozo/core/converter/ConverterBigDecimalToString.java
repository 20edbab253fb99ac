/*
 * Turns a BigDecimal into text with the facade's two-place decimal format, taking a new format for
 * each call, and turns null into an empty string.
 */
package com.fenrozo.core.converter;

import com.fenrozo.api.CoreServiceFacade;

import java.math.BigDecimal;

import org.eclipse.core.databinding.conversion.IConverter;

/**
 * BigDecimal -> text in the decimal format (read back by ConverterStringToBigDecimal); null -> "".
 */
public class ConverterBigDecimalToString implements IConverter<Object, String> {

	@Override
	public Object getFromType() {
		return BigDecimal.class;
	}

	@Override
	public Object getToType() {
		return String.class;
	}

	@Override
	public String convert(Object fromObject) {
		// Extra decimal places are rounded half-even, so 2.345 shows as 2.34 and 2.355 as 2.36.
		return fromObject == null ? "" : CoreServiceFacade.getDecimalFormatter().format(fromObject);
	}
}
