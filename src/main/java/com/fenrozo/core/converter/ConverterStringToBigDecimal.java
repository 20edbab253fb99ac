package com.fenrozo.core.converter;

import com.fenrozo.api.CoreServiceFacade;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import org.eclipse.core.databinding.conversion.IConverter;

/**
 * Text in the decimal format -> BigDecimal; blank text, or text that is not a whole number in
 * that format, -> null (the required validator then refuses it).
 */
public class ConverterStringToBigDecimal implements IConverter<Object, BigDecimal> {

	@Override
	public Object getFromType() {
		return String.class;
	}

	@Override
	public Object getToType() {
		return BigDecimal.class;
	}

	@Override
	public BigDecimal convert(Object fromObject) {
		String text = fromObject == null ? "" : fromObject.toString().trim();
		DecimalFormat format = (DecimalFormat) CoreServiceFacade.getDecimalFormatter();
		format.setParseBigDecimal(true);
		ParsePosition position = new ParsePosition(0);
		Object value = format.parseObject(text, position);
		if (text.length() == 0 || value == null || position.getIndex() != text.length()) {
			return null;
		}
		return (BigDecimal) value;
	}
}
