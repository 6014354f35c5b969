/*
 * Method annotation kept at run time so reflection can read it. It holds parameter names, a
 * required srv string and a list flag.
 */
package com.zenravio.yizhong.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于获取方法调用的参数信息
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface UrlParamInfo {
    String[] value() default {""};
    /**
     * srv has no default, so every use must set it.
     */
    String srv();
    boolean isList() default false;
}
