/*
 * Renders a Date as day.month.year text with a new format for each call, dropping the time of day;
 * null becomes an empty string.
 */
package com.fenrozo.core.converter;

import com.fenrozo.api.CoreServiceFacade;

import java.util.Date;

import org.eclipse.core.databinding.conversion.IConverter;

/**
 * Date -> text in the date-without-time format; null -> "".
 */
public class ConverterDateToString implements IConverter<Object, String> {

	@Override
	public Object getFromType() {
		return Date.class;
	}

	@Override
	public Object getToType() {
		return String.class;
	}

	@Override
	public String convert(Object fromObject) {
		// Any non-null value that is not a Date fails the cast.
		return fromObject == null ? "" : CoreServiceFacade.getDateWithoutTimeFormat().format((Date) fromObject);
	}
}
