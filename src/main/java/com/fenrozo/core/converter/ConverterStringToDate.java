package com.fenrozo.core.converter;

import com.fenrozo.api.CoreServiceFacade;

import java.text.ParseException;
import java.util.Date;

import org.eclipse.core.databinding.conversion.IConverter;

/**
 * Text in the date-without-time format -> Date; blank or unreadable text -> null (the required
 * validator then refuses it).
 */
public class ConverterStringToDate implements IConverter<Object, Date> {

	@Override
	public Object getFromType() {
		return String.class;
	}

	@Override
	public Object getToType() {
		return Date.class;
	}

	@Override
	public Date convert(Object fromObject) {
		if (fromObject == null || fromObject.toString().trim().length() == 0) {
			return null;
		}
		try {
			return CoreServiceFacade.getDateWithoutTimeFormat().parse(fromObject.toString().trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
