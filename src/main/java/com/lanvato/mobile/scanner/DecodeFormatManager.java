/*
 * Turns the extras of a SCAN intent into the set of barcode formats to decode. The public
 * parseDecodeFormats reads "SCAN_FORMATS" as a comma list along with "SCAN_MODE", and passes both
 * to the private overload. That overload prefers the list and falls back to the mode's group.
 * CaptureActivityHandler also uses the group sets to build the full set when null comes back.
 */
package com.lanvato.mobile.scanner;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Reads the barcode formats a SCAN intent asks for ("SCAN_FORMATS" or "SCAN_MODE"), and holds
 * the format groups used when nothing is asked for.
 */
public final class DecodeFormatManager {

	private static final Pattern COMMA_PATTERN = Pattern.compile(",");

	static final Set<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A,
			BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
			BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
	static final Set<BarcodeFormat> INDUSTRIAL_FORMATS = EnumSet.of(BarcodeFormat.CODE_39,
			BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
			BarcodeFormat.CODABAR);
	/**
	 * The union of the product and industrial groups, built by copying the product set and then
	 * adding the industrial one.
	 */
	static final Set<BarcodeFormat> ONE_D_FORMATS;
	static {
		ONE_D_FORMATS = EnumSet.copyOf(PRODUCT_FORMATS);
		ONE_D_FORMATS.addAll(INDUSTRIAL_FORMATS);
	}
	static final Set<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
	static final Set<BarcodeFormat> DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);
	static final Set<BarcodeFormat> AZTEC_FORMATS = EnumSet.of(BarcodeFormat.AZTEC);
	static final Set<BarcodeFormat> PDF417_FORMATS = EnumSet.of(BarcodeFormat.PDF_417);

	private DecodeFormatManager() {
	}

	/**
	 * Returns the formats named by the intent, or null when it names none (then all formats are
	 * decoded).
	 */
	public static Set<BarcodeFormat> parseDecodeFormats(Intent intent) {
		Iterable<String> scanFormats = null;
		CharSequence scanFormatsString = intent.getStringExtra("SCAN_FORMATS");
		if (scanFormatsString != null) {
			scanFormats = Arrays.asList(COMMA_PATTERN.split(scanFormatsString));
		}
		return parseDecodeFormats(scanFormats, intent.getStringExtra("SCAN_MODE"));
	}

	private static Set<BarcodeFormat> parseDecodeFormats(Iterable<String> scanFormats,
			String decodeMode) {
		if (scanFormats != null) {
			Set<BarcodeFormat> formats = new HashSet<BarcodeFormat>();
			try {
				for (String format : scanFormats) {
					// Each name is trimmed and then matched exactly to a BarcodeFormat constant,
					// so "QR_CODE, EAN_13" gives both formats. A single unknown or lower-case name
					// such as "qr_code" throws and discards the whole list, not just that entry.
					formats.add(BarcodeFormat.valueOf(format.trim()));
				}
				return formats;
			} catch (IllegalArgumentException iae) {
				// an unknown format name: fall through to the mode
			}
		}
		// A mode is only consulted when no list was given or the list held an unknown name.
		if (decodeMode != null) {
			if ("PRODUCT_MODE".equals(decodeMode)) {
				return PRODUCT_FORMATS;
			} else if ("ONE_D_MODE".equals(decodeMode)) {
				return ONE_D_FORMATS;
			} else if ("QR_CODE_MODE".equals(decodeMode)) {
				return QR_CODE_FORMATS;
			} else if ("DATA_MATRIX_MODE".equals(decodeMode)) {
				return DATA_MATRIX_FORMATS;
			} else if ("AZTEC_MODE".equals(decodeMode)) {
				return AZTEC_FORMATS;
			} else if ("PDF417_MODE".equals(decodeMode)) {
				return PDF417_FORMATS;
			}
		}
		// Null when neither a valid list nor a known mode name is given, for example with
		// "FOO_MODE".
		return null;
	}

}
