/*
 * JSON conversion through two lazily built Gson instances that share a Date adapter, one of them
 * reading and writing only @Expose fields. The fromJson variants return null for null or empty
 * input before parsing; fromJsonParameterized builds a generic type from a raw class and one
 * argument so Gson can read generic containers.
 */
package com.cybevex.net.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;

public class JsonUtil {
	private static Gson gson;
	private static Gson gsonExpose;
	  /*
	 * Creates the JSON parser.
	 */
	public static Gson getGson() {
		// Built on the first call and reused afterwards.
		if(gson==null) {
			GsonBuilder builder = new GsonBuilder();
		    builder.registerTypeAdapter(Date.class, new DateTypeAdapter());
		    gson = builder.create();
		}
		return gson;
	}
	public static <T> T fromJson(String json, Class<T> classOfT) {
        if (!StringUtil.isNotEmpty(json)) {
            return null;
        }
        // Gson parse errors propagate from here, unlike fromJsonType, which logs them and returns
        // null.
        return getGson().fromJson(json, classOfT);
    }
	public static <T> T fromJsonParameterized(String json, Class<T> rawType, Class type) {
        if (!StringUtil.isNotEmpty(json)) {
            return null;
        }
        // Passing List.class and a User class reads the JSON as List<User> rather than a list of
        // plain maps.
        return getGson().fromJson(json, parameterizedType(rawType, type));
    }
	 /**
     * 从json转为对象
     */
    public static <T> T fromJsonType(String json, Type type) {
        if (!StringUtil.isNotEmpty(json)) {
            return null;
        }
        try {
            return getGson().fromJson(json, type);
        } catch (IllegalStateException ex) {
        	 ThrowableExtension.printStackTrace(ex);
        	 LogUtil.errorWithException(ex.getMessage(), ex);
        } catch (Exception ex) {
        	 ThrowableExtension.printStackTrace(ex);
        	 LogUtil.errorWithException(ex.getMessage(), ex);
        }
        return null;
    }
	 /**
     * 对象转换为JSON字符串
     */
    public static String toJson(Object src) {
        return getGson().toJson(src);
    }
	 static ParameterizedType parameterizedType(final Class raw, final Type... args) {
        // The anonymous type reports raw as its raw type, args as its type arguments and no owner,
        // which is what Gson reads when choosing an adapter.
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
	 /**
	     * Creates the JSON parser.
	     * 只处理带@Expose注解的字段
	     */
		public static Gson getGsonExpose() {
			if(gsonExpose==null) {
				GsonBuilder builder = new GsonBuilder();
			    builder.registerTypeAdapter(Date.class, new DateTypeAdapter());
			    // Fields without @Expose are left out of both serialization and parsing with this
			    // instance.
			    builder.excludeFieldsWithoutExposeAnnotation();
			    gsonExpose = builder.create();
			}
			return gsonExpose;
		}
		 /**
	     * 对象转换为JSON字符串
	     */
	    public static String toJsonExpose(Object src) {
	        return getGsonExpose().toJson(src);
	    }
}
