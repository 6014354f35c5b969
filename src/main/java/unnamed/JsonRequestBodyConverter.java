/*
 * Turns a value into a JSON request body. Gson's TypeAdapter writes the value through a JsonWriter
 * into an in-memory okio Buffer as UTF-8, and the buffered bytes become a RequestBody typed
 * application/json.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okio.Buffer;
import retrofit.Converter;

final class JsonRequestBodyConverter<T> implements Converter {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public RequestBody toRequestBody(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        try {
            adapter.write(jsonWriter, value);
            // Flushing pushes characters still held by the JsonWriter and OutputStreamWriter into
            // the buffer; without it the body could be cut short.
            jsonWriter.flush();
        } catch (IOException e) {
            // An IOException here is rethrown as an AssertionError, so callers get an Error rather
            // than the declared IOException.
            throw new AssertionError(e);
        }
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }

    /**
     * The cast to T is unchecked, so the caller must pass a value the adapter can write.
     */
    @Override public Object convert(Object o) throws IOException {
        return toRequestBody((T)o);
    }
}
