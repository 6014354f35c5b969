/*
 * Builds and sends one API request for a target object, taking the service code, parameter names
 * and list flag from a UrlParamInfo annotation found on that object's class or methods.
 * buildParams pairs the annotated names with the caller's string values, merges them with the
 * common fields through ApiClient, and records isList; execute then uses that flag to pick a list
 * or single-object callback. So one of the build methods must run before execute on the same
 * builder, which callers do by building params inside the call expression.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.AuthDevice;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;

public class ApiRequestBuilder {
    private Class targetClass;
    /**
     * Set only by the build methods; if execute runs first it stays false and the single-object
     * callback is used.
     */
    private boolean isList;
    private ApiClient factory;
    private static String containerName = "ResponseContainer";

    public ApiRequestBuilder(ApiClient factory, Object target) {
        this.targetClass = target.getClass();
        this.factory = factory;
    }

    /**
     * Falls back to a new AuthDevice(true) when NetworkUtil has none, so parameter building always
     * receives a device.
     */
    private static AuthDevice getAuthDevice() {
        AuthDevice device = NetworkUtil.getInstance().getAuthDevice();
        if (device == null) {
            device = new AuthDevice(true);
        }
        return device;
    }

    /**
     * Returns the first match in collectAnnotations order (class, then public methods, then
     * declared methods), so when a class has several UrlParamInfo methods the one reached first is
     * used, not necessarily the method that is running.
     */
    private <A extends Annotation> A findAnnotation(Class<A> annotationClass, Class objectClass) {
        A anno = null;
        for (Annotation a : collectAnnotations(objectClass)) {
            if (a.annotationType().equals(annotationClass)) {
                anno = (A) a;
                break;
            }
        }
        return anno;
    }

    private Map<String, String> zipParams(String[] keys, String... values) {
        Map<String, String> params = new HashMap<>();
        if (keys != null && values != null) {
            // Values past the shorter array are dropped; e.g. keys {"subject_id","since_id"} with
            // values {"7"} yields only subject_id=7.
            int length = Math.min(keys.length, values.length);
            for (int i = 0; i < length; i++) {
                params.put(keys[i], values[i]);
            }
        }
        return params;
    }

    private List<Annotation> collectAnnotations(@NonNull Class clazz) {
        // A null class is rejected with IllegalStateException, whatever the @NonNull hint says.
        if (clazz == null) {
            throw new IllegalStateException("抱歉! Object 居然空了...");
        }
        List<Annotation> annotations = new ArrayList<>();
        annotations.addAll(Arrays.asList(clazz.getAnnotations()));
        for (Method method : clazz.getMethods()) {
            annotations.addAll(Arrays.asList(method.getAnnotations()));
        }
        // This pass reaches private and package-level methods such as private annotated loaders;
        // public methods declared here are collected a second time, which findAnnotation tolerates
        // because it stops at the first match.
        for (Method method : clazz.getDeclaredMethods()) {
            annotations.addAll(Arrays.asList(method.getAnnotations()));
        }
        return annotations;
    }

    public <T> T createService(Class<T> clazz) {
        return factory.createService(clazz);
    }

    public Map<String, String> buildParams(AuthDevice device, String... params) {

        // 获取UrlParamInfo注解
        UrlParamInfo urlParam = findAnnotation(UrlParamInfo.class, targetClass);
        if (urlParam == null) {
            throw new IllegalStateException("the Object " + targetClass.getName() + "should have Annotation:" +
                    UrlParamInfo.class.getName());
        }
        String[] paramNames = urlParam.value();
        // The names are checked only when values are given; with no values zipParams produces an
        // empty map, so only common fields are sent.
        if (params.length > 0 && paramNames == null) {
            throw new IllegalStateException("if params not null , the Object" + targetClass.getName() +
                    "should have Annotation:" + UrlParamInfo.class.getName() + " with value");
        }
        String serviceCode = urlParam.srv();
        if (params.length > 0) {
            // Only too few values is rejected, e.g. names {"ids","type"} with one value throws;
            // surplus values are dropped by zipParams.
            if (paramNames.length > params.length) {
                throw new IllegalStateException("the length params of should equals the length of " +
                        UrlParamInfo.class.getName() + " values");
            }
        }
        this.isList = urlParam.isList();
        return factory.buildParams(device, serviceCode, zipParams(paramNames, params));
    }

    /**
     * Skips the annotation lookup; the caller supplies the map, the service code and the list flag
     * directly.
     */
    public Map<String, String> buildCustomParams(Map<String, String> params, String serviceCode, boolean isList) {
        this.isList = isList;
        return factory.buildParams(getAuthDevice(), serviceCode, params);
    }

    public Map<String, String> buildDefaultParams(String... params) {
        AuthDevice mAuthDevice = getAuthDevice();
        return buildParams(mAuthDevice, params);
    }

    /**
     * 没有缓存的数据获取
     */
    public void execute(final Call call, ApiCallback cb) {
        execute(call, cb, null);
    }

    @SuppressWarnings("unchecked")
    public void execute(final Call call, ApiCallback cb, RecordDataKey cacheKey) {
        // With no network the callback gets NO_NETWORK_MESSAGE at once, on the calling thread, and
        // nothing is enqueued.
        if (!NetworkUtil.isNetworkAvailable()) {
            cb.onError(CommonConstants.NO_NETWORK_MESSAGE);
            return;
        }
        // cacheKey may be null, in which case the chosen callback does not store the data.
        call.enqueue(isList ? factory.createListCallback(cacheKey, cb) : factory.createCallback(cacheKey, cb));
    }
}
