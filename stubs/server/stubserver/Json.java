/*
 * Part of the stand-in for the app's backend (which can't be had): JSON helpers and the data
 * files of stubs/data/ (read from the working directory, the project root, on each use).
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class Json {

    static final ObjectMapper MAPPER = new ObjectMapper();
    static final File DATA_DIR = new File("stubs/data");

    private Json() {
    }

    static JsonNode data(String fileName) throws IOException {
        return MAPPER.readTree(new File(DATA_DIR, fileName));
    }

    static ObjectNode object() {
        return MAPPER.createObjectNode();
    }

    /** A BaseModelResponse that succeeded: result true, no form exceptions. */
    static ObjectNode ok() {
        ObjectNode reply = object();
        reply.put("result", true);
        reply.putArray("formExceptions");
        return reply;
    }

    /** A business error: HTTP 200 with the message in formExceptions. */
    static ObjectNode formException(String message) {
        ObjectNode reply = object();
        reply.putArray("formExceptions").add(message);
        return reply;
    }

    /** The listed keys of source that are present, in that order; nothing else. */
    static ObjectNode pick(JsonNode source, String... keys) {
        ObjectNode out = object();
        for (String key : keys) {
            if (source.has(key)) {
                out.put(key, source.get(key));
            }
        }
        return out;
    }

    /** pick(...) for each element of an array (absent array: an empty one). */
    static ArrayNode pickEach(JsonNode array, String... keys) {
        ArrayNode out = MAPPER.createArrayNode();
        if (array != null) {
            for (JsonNode item : array) {
                out.add(pick(item, keys));
            }
        }
        return out;
    }

    /**
     * Makes each text value of the given keys that starts with "/" absolute against baseUrl,
     * in this object and every object below it.
     */
    static JsonNode withBase(JsonNode node, String baseUrl, String... urlKeys) {
        if (node.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> fields = node.getFields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                JsonNode value = field.getValue();
                if (value.isTextual() && value.getTextValue().startsWith("/") && contains(urlKeys, field.getKey())) {
                    ((ObjectNode) node).put(field.getKey(), baseUrl + value.getTextValue());
                } else {
                    withBase(value, baseUrl, urlKeys);
                }
            }
        } else if (node.isArray()) {
            for (JsonNode item : node) {
                withBase(item, baseUrl, urlKeys);
            }
        }
        return node;
    }

    private static boolean contains(String[] keys, String key) {
        for (String k : keys) {
            if (k.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
