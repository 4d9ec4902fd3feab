package com.lanvato.mobile.scanner;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads decode hints from the extras of a SCAN intent: an extra named like a DecodeHintType
 * (e.g. "TRY_HARDER") sets that hint. Formats, character set and the result point callback are
 * given elsewhere and are not read here.
 */
public final class DecodeHintManager {

	private DecodeHintManager() {
	}

	/**
	 * Returns the hints found in the intent's extras, or null when there are none.
	 */
	public static Map<DecodeHintType, Object> parseDecodeHints(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null || extras.isEmpty()) {
			return null;
		}
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		for (DecodeHintType hintType : DecodeHintType.values()) {
			if (hintType == DecodeHintType.CHARACTER_SET
					|| hintType == DecodeHintType.NEED_RESULT_POINT_CALLBACK
					|| hintType == DecodeHintType.POSSIBLE_FORMATS) {
				continue;
			}
			String hintName = hintType.name();
			if (!extras.containsKey(hintName)) {
				continue;
			}
			Object value = extras.get(hintName);
			if (hintType.getValueType().equals(Void.class)) {
				// a flag: any value but false turns it on
				if (!Boolean.FALSE.equals(value)) {
					hints.put(hintType, Boolean.TRUE);
				}
			} else if (value != null && hintType.getValueType().isInstance(value)) {
				hints.put(hintType, value);
			} else if (value instanceof String && hintType.getValueType().equals(int[].class)) {
				int[] values = parseIntegers((String) value);
				if (values != null) {
					hints.put(hintType, values);
				}
			}
		}
		return hints.isEmpty() ? null : hints;
	}

	/** "6,8,10" gives {6, 8, 10}; text that is not a list of numbers gives null. */
	private static int[] parseIntegers(String text) {
		String[] parts = text.split(",");
		int[] values = new int[parts.length];
		try {
			for (int i = 0; i < parts.length; i++) {
				values[i] = Integer.parseInt(parts[i].trim());
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return values;
	}

}
