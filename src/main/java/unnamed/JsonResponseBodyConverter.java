/*
 * Parses a response body as JSON into T with the given TypeAdapter, streaming from the body's
 * character reader and closing that reader whether parsing succeeds or throws.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.Reader;

import retrofit.Converter;

final class JsonResponseBodyConverter<T> implements Converter {
  private static final String TAG = JsonResponseBodyConverter.class.getSimpleName();
  private final TypeAdapter<T> adapter;

  JsonResponseBodyConverter(TypeAdapter<T> adapter) {
    this.adapter = adapter;
  }

  public T fromResponseBody(ResponseBody value) throws IOException {
    Reader reader = value.charStream();
    try {
        return adapter.fromJson(reader);
    } finally {
        // A failure while closing is swallowed, so it cannot replace the parsed result or the
        // parse exception.
        if(reader != null) {
            try {
                reader.close();
            } catch (IOException e) {

            }
        }
    }
  }

    @Override
    public Object convert(Object o) throws IOException {
        return fromResponseBody((ResponseBody)o);
    }
}
