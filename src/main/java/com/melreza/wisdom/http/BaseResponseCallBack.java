/*
 * Parses a response body using the type argument that a concrete subclass supplies.
 * parseNetworkResponse reads the body once, then analysisClassInfo deserializes it as
 * BaseResponse<T> with the shared Gson instance. If that throws, analysisClassInfoList extracts
 * the element class of a List<T> argument instead. Subclasses report results through onSuccess.
 */
package com.melreza.wisdom.http;

import com.melreza.baselibrary.base.ParameterizedTypeImpl;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.wisdom.bean.BaseResponse;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public abstract class BaseResponseCallBack<Result> extends Callback {

    @Override
    public Result parseNetworkResponse(Response response) throws IOException {

        // The body can be read only once, so it is kept as a string for both parsing paths.
        String body = response.body().string();
        try {
            LogUtils.d("parseNetworkResponse"+body);
            analysisClassInfo(body,this);

            LogUtils.d(body);

        } catch (Exception e) {
            e.printStackTrace();
            analysisClassInfoList(body,this);
            LogUtils.d("");
        }

        return null;
    }


    //对网络接口返回的String进行分析
    private List<Class<?>> analysisClassInfoList(String json, Object object) {

        Type[] objectType = null;
        List<Class<?>> classList = new ArrayList<Class<?>>();

        try {
            // 获得带有泛型的父类
            Type type = object.getClass().getGenericSuperclass();
            // This needs a direct subclass with a concrete argument; any failure here is caught
            // and leaves the list empty.
            objectType = ((ParameterizedType)type).getActualTypeArguments();

            // 获取 List<T> 的泛型类型。
            Class cs = (Class)((ParameterizedType) objectType[0]).getActualTypeArguments()[0];
            classList.add(cs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return classList;
    }

    //对网络接口返回的String进行分析
    private Class<?> analysisClassInfo(String json, Object object) {

        // 获得带有泛型的父类
        Type type = object.getClass().getGenericSuperclass();
        Type[] objectType = ((ParameterizedType)type).getActualTypeArguments();

        // 将json字符串转换成 BaseResponse<T> 对象
        Type beanType = new ParameterizedTypeImpl(BaseResponse.class, new Type[] {objectType[0]});
        BaseResponse baseResponse;
        baseResponse = GsonUtils.getInstance().getGson().fromJson(json, beanType);

        // For BaseResponseCallBack<List<Device>> the argument is itself parameterized, so this
        // cast throws and parseNetworkResponse falls back to the list path.
        return (Class<?>) objectType[0];
    }


    public abstract void onSuccess(Result response,String msg,int requestType);

}
