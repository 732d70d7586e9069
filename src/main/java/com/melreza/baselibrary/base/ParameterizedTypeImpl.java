package com.melreza.baselibrary.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A generic type built at run time, such as BaseResponse&lt;T&gt; for a given T, so Gson can parse
 * into it.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        this.args = args != null ? args.clone() : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    /**
     * Top-level classes only, so there is no owner type.
     */
    @Override
    public Type getOwnerType() {
        return null;
    }
}
