/*
 * Tells Retrofit how to turn HTTP bodies into objects and objects into bodies with Gson. For each
 * type Retrofit asks about, it fetches Gson's TypeAdapter and wraps it in a response or request
 * converter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * 构造{@link JsonResponseBodyConverter}参数
 */
public final class JsonConverterFactory extends Converter.Factory {

    /**
     * Uses a new Gson with its default settings.
     */
    public static JsonConverterFactory createDefault() {
        return create(new Gson());
    }

  public static JsonConverterFactory create(Gson gson) {
    return new JsonConverterFactory(gson);
  }

  private final Gson gson;

  private JsonConverterFactory(Gson gson) {
    // A null Gson fails here at construction rather than on the first conversion.
    if (gson == null) {
      throw new NullPointerException("gson == null");
    }
    this.gson = gson;
  }

  @Override
  public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
    // TypeToken keeps the full generic type, so Response<EntityArray<Shop>> gets an adapter for
    // that exact parameterized type, not for raw Response.
    TypeToken<?> typeToken = TypeToken.get(type);
    TypeAdapter<?> adapter = gson.getAdapter(typeToken);
    return new JsonResponseBodyConverter<>(adapter);
  }

  /**
   * The request converter gets the Gson instance as well as the adapter.
   */
  @Override
  public Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
    TypeToken<?> typeToken = TypeToken.get(type);
    TypeAdapter<?> adapter = gson.getAdapter(typeToken);
    return new JsonRequestBodyConverter<>(gson, adapter);
  }
}
