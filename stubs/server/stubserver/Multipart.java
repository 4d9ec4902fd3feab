/*
 * Part of the stand-in for the app's backend (which can't be had): reads a multipart/form-data body
 * (the contact form's JiraService/CreateIssue: a "description" part with the enciphered JSON body and
 * a "multipartEntity" part with the attached file) into its parts.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** The content of each part, by part name. */
    final Map<String, byte[]> parts = new LinkedHashMap<>();
    /** The file name each part was sent with, by part name. */
    final Map<String, String> fileNames = new LinkedHashMap<>();

    private Multipart() {
    }

    /** The parts of the body, or null when the content type is not multipart/form-data with a boundary. */
    static Multipart parse(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) {
            return null;
        }
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return null;
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Multipart form = new Multipart();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 2 <= body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                break;
            }
            headersStart += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
                form.parts.put(name.group(1), content);
                Matcher fileName = FILE_NAME.matcher(headers);
                if (fileName.find()) {
                    form.fileNames.put(name.group(1), fileName.group(1));
                }
            }
            start = next;
        }
        return form;
    }

    /** A part's content as UTF-8 text, or "" when there is no such part. */
    String text(String name) {
        byte[] content = parts.get(name);
        return content == null ? "" : new String(content, StandardCharsets.UTF_8);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
