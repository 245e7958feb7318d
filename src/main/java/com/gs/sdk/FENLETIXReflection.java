/*
 * Routes a game's requests to platform modules and returns platform results to the game as JSON
 * strings. Each call variant (call, callString, callBool, callInt) first narrows the parameters
 * through a GSSupport check and runs a parameter validator. It then tries the inherited invoke
 * and, where the variant needs it, falls back to reflection over the class names that addWrapper
 * registered for the module. Results come back through onSuccess/onFaile, which go to
 * processResult. That method reads module, method and code from platformData after checkWrapper,
 * wraps the message with getResult or getFailedResult, and hands the text to every listener added
 * through init or addGSListener.
 */
package com.gs.sdk;

import android.os.Handler;
import android.os.Looper;

import com.gs.sdk.base.ISDKListener;
import com.gs.sdk.base.OnGSListener;
import com.gs.sdk.plugin.check.processor.ValidMethodProcessor;
import com.gs.sdk.plugin.manager.WrapperManager;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.utils.LogUtils;
import com.gs.sdk.utils.ReflectUtils;
import com.gs.sdk.wrapper.GSSupport;
import com.gs.sdk.wrapper.GSWrapperCode;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared state is the listener list, the module-to-class-names map, the validator map keyed
 * "module.method", and the inherited platformData and commonFactory.
 */
public abstract class FENLETIXReflection extends FENLETIXWrapper implements ISDKListener {

    /**
     * 回调集合
     */
    private final List<OnGSListener> onGSListeners = Collections.synchronizedList(new ArrayList<OnGSListener>());

    /**
     * 输入模块包名，返回该模块下的类名集合
     */
    private final Map<String, LinkedList<String>> wrapper = new ConcurrentHashMap<String, LinkedList<String>>();

    /**
     * 参数校验：校验器
     */
    private final Map<String, ValidMethodProcessor> checkProcessorMap = new ConcurrentHashMap<String, ValidMethodProcessor>();

    /**
     * 主线程
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 用户是否已经同意隐私协议
     */
    public boolean hasAgreement = false;
    /**
     * 初始化状态
     */
    public boolean isInitialization = false;

    /**
     * 设备信息数据
     */
    public Map<String, String> deviceInfo = new ConcurrentHashMap<String, String>();
    /**
     * 初始化的数据
     */
    private Map<String, Object> initData = new HashMap<String, Object>();

    /**
     * 获取平台接口集合
     *
     * @param wrapperName 模块包名
     * @return 接口集合
     */
    public LinkedList<WrapperManager> getCommonWrapper(String wrapperName) {
        // Delegates to the inherited commonFactory, so this needs that field to be non-null.
        return commonFactory.getCommonWrapper(wrapperName);
    }

    /**
     * 获取平台包名和接口类名Map集合
     */
    public Map<String, LinkedList<String>> getAllWrapper() {
        // Returns the live map rather than a copy, so callers see later addWrapper registrations
        // and any change they make affects dispatch in the call methods.
        return FENLETIXReflection.this.wrapper;
    }


    /**
     * 发送结果给玩家
     *
     * @param wrapper 包名
     * @param method  方法名
     * @param result  结果
     */
    private void onResultListener(String wrapper, String method, String result) {
        // A result missing its module, method or text is dropped silently and no listener hears
        // about it.
        if (wrapper == null || method == null || result == null) {
            return;
        }
        // 复制关系
        List<OnGSListener> onGSListenerS = new ArrayList<OnGSListener>(onGSListeners);
        // Iterates over the snapshot taken just above, so a listener that adds or removes
        // listeners inside its callback does not disturb this pass.
        for (OnGSListener onGSListener : onGSListenerS) {
            // Null entries are skipped with a log line rather than stopping delivery to the
            // remaining listeners.
            if (onGSListener == null) {
                LogUtils.e("没有找到监听器，请检查回调设置");
                continue;
            }
            // Each listener has its own try, so one listener throwing does not prevent later
            // listeners from getting the same result.
            try {
                LogUtils.d(String.format("游戏收到的回调信息：\n模块：【%s】\n方法：【%s】\n结果：【%s】", wrapper, method, result));
                onGSListener.callback(wrapper, method, result);
            } catch (final Exception e) {
                LogUtils.e(String.format("回调结果失败，错误信息: 【%s】", e.getMessage()));
            }
        }
    }


    /**
     * 处理成功数据
     *
     * @param wrapperCode GSWrapperCode，枚举，错误码
     * @param wrapper     模块名
     * @param method      方法名
     * @param massage     结果
     */
    public void onResultSuccessListener(GSWrapperCode wrapperCode, String wrapper, String method, Object massage) {
        LogUtils.d("开始处理成功结果，准备分发回调结果：\n" +
                "模块:【" + wrapper + "】" + "\n" +
                "方法:【" + method + "】" + "\n" +
                "消息:【" + massage + "】");


        // Three cases apply. For platform.login the message goes out unwrapped as
        // String.valueOf(message), so null becomes "null". For permission.request the message is
        // wrapped with the given code, or SUCCESS when that code is null. Every other pair is
        // wrapped with SUCCESS whatever code was passed in.
        if ("login".equals(method) && "platform".equals(wrapper)) {
            // 判断是否是登录结果
            // 登录结果特殊处理，结果不用包装，直接返回
            onResultListener(wrapper, method, String.valueOf(massage));

        } else if ("request".equals(method) && "permission".equals(wrapper)) {
            // 判断是否是权限请求
            // 权限请求的结果也需要包装
            // 处理权限数据返回错误码，成功处理成GSWRAPPERCODE.SUCCESS
            if (wrapperCode == null) {
                onResultListener(wrapper, method, getResult(GSWrapperCode.SUCCESS, massage));
            } else {
                onResultListener(wrapper, method, getResult(wrapperCode, massage));
            }

        } else {
            // 其余直接包装返回
            onResultListener(wrapper, method, getResult(GSWrapperCode.SUCCESS, massage));
        }

    }

    /**
     * 通知客户端平台失败信息
     *
     * @param wrapper     模块名
     * @param method      方法名
     * @param wrapperCode 失败错误码
     * @param massage     失败信息
     */
    public void onResultFailedListener(String wrapper, String method, GSWrapperCode wrapperCode, String massage) {
        LogUtils.d("开始处理失败结果，准备分发回调结果：\n" +
                "模块:【" + wrapper + "】" + "\n" +
                "方法:【" + method + "】" + "\n" +
                "消息:【" + massage + "】");
        // A failure while building or dispatching the failed result is logged with its stack trace
        // instead of reaching the platform callback that triggered it.
        try {
            // 其余直接包装返回
            onResultListener(wrapper, method, getFailedResult(wrapperCode, massage));
        } catch (Exception e) {
            LogUtils.e("处理失败结果出现错误，错误信息：\n" + printErrorInfo(e));
        }
    }

    /**
     * 添加结果监听器
     *
     * @param onGSListener 结果监听器
     */
    public void addGSListener(OnGSListener onGSListener) {
        // 清除重复的回调
        Iterator<OnGSListener> onGSListenerIterator = onGSListeners.iterator();
        // Listeners are de-duplicated by runtime class name, not identity. Adding a second
        // instance of the same class replaces the first, so at most one listener per class is
        // kept.
        while (onGSListenerIterator.hasNext()) {
            if (onGSListenerIterator.next().getClass().getName().equals(onGSListener.getClass().getName())) {
                LogUtils.d("重复添加回调，删除旧回调");
                onGSListenerIterator.remove();
            }
        }

        // The new listener is appended after the removals, so it is called after any listeners of
        // other classes that were added earlier.
        onGSListeners.add(onGSListener);
    }

    /**
     * 初始化SDK
     *
     * @param init       初始化参数
     * @param onGSListener 事件回调
     */
    public void init(Map<String, Object> init, OnGSListener onGSListener) {
        // 添加回调
        if (!onGSListeners.contains(onGSListener)) {
            // A null listener is not registered, but init still goes on to store the init data.
            if (onGSListener != null) {
                addGSListener(onGSListener);
            }
        }
        LogUtils.d("初始化开始：\n" +
                "参数：【" + init + "】" + "\n" +
                "回调地址：【" + onGSListener + "]");
        // Stores the caller's map reference itself, so later changes the caller makes to that map
        // show through getInitData.
        this.initData = init;
    }

    /**
     * 添加模块名和对应的接口类名
     *
     * @param wrapper 模块名
     * @param name    类名
     */
    public void addWrapper(String wrapper, String name) {

        // Get-or-create: the first registration for a module starts a new list.
        LinkedList<String> classNames = this.wrapper.get(wrapper);
        if (classNames == null) {
            classNames = new LinkedList<String>();
        }

        // Duplicate class names are ignored. Insertion order is kept, and that is the order in
        // which the call methods try classes.
        if (!classNames.contains(name)) {
            classNames.add(name);
        }

        // Put back every time, so a list created just above becomes visible in the map.
        this.wrapper.put(wrapper, classNames);
    }

    /**
     * 获取初始化数据
     *
     * @return 初始化数据(Map)
     */
    public Map<String, Object> getInitData() {
        return initData;
    }

    /**
     * 处理通知数据
     *
     * @param success 是否成功
     * @param code    错误码/正确码
     * @param method  方法名
     * @param message 消息
     */
    private void processResult(boolean success, int code, String method, Object message) {

        // checkWrapper runs first because everything below reads platformData. If platformData is
        // still empty afterwards, the result is dropped with no callback.
        checkWrapper(method, code);
        if (platformData.isEmpty()) {
            return;
        }
        // 模块名
        String wrapper = String.valueOf(platformData.get("wrapper"));
        // 平台方法名
        method = String.valueOf(platformData.get("method"));
        // The code must be a GSWrapperCode instance. Only the exact SUCCESS constant takes the
        // success path, and any other constant is treated as a failure.
        Object object = platformData.get("code");
        if (object instanceof GSWrapperCode) {
            // -----------------------------------------------------
            //  错误码
            // -----------------------------------------------------
            GSWrapperCode wrapperCode = (GSWrapperCode) object;
            // -----------------------------------------------------
            //  分发消息处理
            // -----------------------------------------------------
            if (object == GSWrapperCode.SUCCESS) {
                // 是否成功
                onResultSuccessListener(wrapperCode, wrapper, method, message);
            } else {
                // Strings and org.json objects are passed as their text. Anything else is
                // serialised with fastjson, so getFailedResult always receives a String here and
                // takes its string branch.
                if (message instanceof String || message instanceof org.json.JSONObject) {
                    onResultFailedListener(wrapper, method, wrapperCode, String.valueOf(message));
                } else {
                    onResultFailedListener(wrapper, method, wrapperCode, JSON.toJSONString(message));
                }
            }

        } else {
            // A code of another type, or a missing one, sends nothing to the game.
            LogUtils.d("类型转换失败，等待下一次结果");
        }
    }

    /**
     * 请求接口
     *
     * @param wrapper 模块名
     * @param method  方法名
     * @param params  参数
     */
    public void call(String wrapper, String method, Map<String, Object> params) {

        // Trimming means neither wrapper nor method may be null; both are dereferenced before any
        // other check.
        wrapper = wrapper.trim();
        method = method.trim();

        // The request log is skipped for an empty method name and for the "crash" module.
        if (!method.equals("") && !wrapper.equals("crash")) {
            LogUtils.i(
                    "开始请求接口" + "\n" +
                            "模块名：【" + wrapper + "】" + "\n" +
                            "方法名: 【" + method + "】" + "\n" +
                            "参数: 【" + params + "】"
            );
        }

        // 处理校验参数
        checkParamsProcessor(wrapper, method, "call", params);
        // 判断是否是隐私协议
        if (method.equals("openAgreement") || method.equals("checkOpenAgreement")) {
            // Calling either agreement method flips hasAgreement to true. Nothing in this class
            // sets it back to false.
            hasAgreement = true;
        }


        //------------------------------------------
        //  param 查询，有支持该方法，没有则使用空的参数
        //------------------------------------------
        if (params == null) {
            // With no params, an empty map is used so the later isEmpty test picks the no-argument
            // reflective call.
            params = new HashMap<String, Object>();
        } else {
            // 查询是否有支持，有支持的使用传递下来的参数，没有则使用空的
            Map<String, Object> map = new HashMap<String, Object>(params);
            // The support check works on a copy with "method" added, so the caller's map is not
            // changed by it.
            map.put("method", method);
            // If GSSupport says the module does not support this call with these params, the
            // game's params are replaced by an empty map and the method runs without arguments.
            if (!GSSupport.getInstance().hasSupport(wrapper, map)) {
                params = new HashMap<String, Object>();
            }

        }

        // The inherited invoke always runs first. Unlike the typed variants, its return value is
        // ignored and the reflection pass below runs regardless.
        invoke(wrapper, method, params);

        LinkedList<String> classNames = this.wrapper.get(wrapper);
        if (classNames != null) {
            LogUtils.d("类名称列表：" + classNames.toString());
        } else {
            LogUtils.d("类名称列表：null");
        }

        // With no class names registered for the module, only the invoke above has taken effect.
        if (classNames == null) {
            return;
        }
        for (String className : classNames) {
            try {
                // A fresh instance of each registered class is created for every call, so no state
                // carries over between calls through these instances.
                ReflectUtils reflectUtils = ReflectUtils.reflect(className).newInstance();
                List<String> mList = findAllMethods(reflectUtils.get().getClass().getMethods());
                // Matching is by name only, across all public methods including inherited ones. In
                // call, every class that has the name is invoked, not just the first.
                if (mList.contains(method)) {
                    LogUtils.i(
                            "开始执行方法：" + reflectUtils.get().getClass().getSimpleName()
                                    + "-->" + method
                                    + "-->" + "return void"
                                    + "-->" + params
                    );
                    // 是否有传递参数
                    if (params.isEmpty()) {
                        // No arguments when params is empty; otherwise a single argument built by
                        // object2string from the whole map.
                        reflectUtils.method(method).get();
                    } else {
                        reflectUtils.method(method, object2string(params)).get();
                    }
                }
            } catch (Throwable e) {
                // Any Throwable from loading, instantiating or invoking one class is logged, and
                // the loop moves on to the next class.
                GSLogger.d(
                        "FENLETIXReflection",
                        "FENLETIX.getInstance().call()," +
                                "错误信息：" + "\n" +
                                FENLETIX.getInstance().printErrorInfo(e)
                );
            }

        }
    }

    /**
     * 请求，返回String.class
     *
     * @param wrapper 模块名
     * @param method  方法名
     * @param params  参数
     * @return String.class
     */
    public String callString(String wrapper, String method, Map<String, Object> params) {

        // Unlike call, callString does not trim its names and runs the validator after the support
        // check, so the validator sees the possibly emptied params.
        LogUtils.i(
                "开始请求接口，返回String.class，" +
                        "模块名: 【" + wrapper + "】, " +
                        "方法名: 【" + method + "】, " +
                        "参数: 【" + params + "】"
        );

        //------------------------------------------
        //  param 查询，有支持该方法，没有则使用空的参数
        //------------------------------------------
        if (params == null) {
            params = new HashMap<String, Object>();
        } else {
            // 查询是否有支持，有支持的使用传递下来的参数，没有则使用空的
            Map<String, Object> map = new HashMap<String, Object>(params);
            map.put("method", method);
            if (!GSSupport.getInstance().hasSupport(wrapper, map)) {
                params = new HashMap<String, Object>();
            }
        }


        // 处理校验参数
        checkParamsProcessor(wrapper, method, "callString", params);

        // 获取设备信息
        if (method.equalsIgnoreCase("getDeviceInfo")) {
            // 设备ID
            deviceInfo.put("device_id", FENLETIX.getInstance().getDeviceId());
            // For getDeviceInfo, matched case-insensitively, the device id and every stored
            // deviceInfo entry are merged into params. When the module supports the call, params
            // is the game's own map, so those entries are added to it.
            params.putAll(deviceInfo);
        }
        // 是否有传递参数过来
        Object object = invoke(wrapper, method, params);

        // A non-null invoke result wins and reflection is skipped. For example, a result of 42
        // comes back as "42".
        if (object != null) {
            return object.toString();
        }

        // With no registered classes an empty string is returned, the same value as when no class
        // has the method.
        LinkedList<String> classNames = this.wrapper.get(wrapper);
        if (classNames == null) {
            return "";
        }
        // Unlike call, the first class that has the method returns its result and later classes
        // are not tried. A non-String return fails the cast, is logged, and the next class is
        // tried.
        for (String className : classNames) {
            try {
                ReflectUtils reflectUtils = ReflectUtils.reflect(className).newInstance();
                List<String> mList = findAllMethods(reflectUtils.get().getClass().getMethods());
                if (mList.contains(method)) {
                    LogUtils.i(
                            "开始执行方法：" + reflectUtils.get().getClass().getSimpleName()
                                    + "-->" + method
                                    + "-->" + "return string"
                                    + "-->" + params
                    );

                    // 是否有传递参数
                    if (params.isEmpty()) {
                        return (String) reflectUtils.method(method).get();
                    } else {
                        return (String) reflectUtils.method(method, object2string(params)).get();
                    }
                }

            } catch (Throwable e) {
                GSLogger.d(
                        "FENLETIXReflection",
                        "FENLETIX.getInstance().callString()," +
                                "错误信息：" + "\n" +
                                FENLETIX.getInstance().printErrorInfo(e));
            }

        }
        // Empty string means nothing produced a value.
        return "";
    }

    /**
     * 请求，返回Bool.class
     *
     * @param wrapper 模块名
     * @param method  方法名
     * @param params  参数
     * @return boolean.class
     */
    public boolean callBool(String wrapper, String method, Map<String, Object> params) {
        LogUtils.i(
                "开始请求接口，返回Bool.class，" +
                        "模块名: 【" + wrapper + "】, " +
                        "方法名: 【" + method + "】, " +
                        "参数: 【" + params + "】"
        );

        // "hassupport" is matched case-insensitively and answered by GSSupport alone, using the
        // game's params ("method" names the method to look for).
        if (method.equalsIgnoreCase("hassupport")) {
            // The game's own params (or an empty map) go straight to GSSupport, and neither invoke
            // nor the validator runs.
            return GSSupport.getInstance().hasSupport(wrapper, params == null ? new HashMap<String, Object>() : params);
        }

        //------------------------------------------
        //  param 查询，有支持该方法，没有则使用空的参数
        //------------------------------------------
        if (params == null) {
            params = new HashMap<String, Object>();
        } else {
            // 查询是否有支持，有支持的使用传递下来的参数，没有则使用空的
            Map<String, Object> map = new HashMap<String, Object>(params);
            map.put("method", method);
            if (!GSSupport.getInstance().hasSupport(wrapper, map)) {
                params = new HashMap<String, Object>();
            }
        }

        // 是否有传递参数过来
        Object object = invoke(wrapper, method, params);

        // Here validation runs after invoke, so the invoke has already happened when the validator
        // sees the params.
        checkParamsProcessor(wrapper, method, "callBool", params);

        if (object != null) {
            // Only the exact text "true" counts. For example "TRUE", "1" or "yes" all give false.
            return object.toString().equals("true");
        }
        LinkedList<String> classNames = this.wrapper.get(wrapper);
        if (classNames == null) {
            // false doubles as the answer for "no classes registered", "no class has the method"
            // and "every attempt threw".
            return false;
        }
        for (String className : classNames) {
            try {
                ReflectUtils reflectUtils = ReflectUtils.reflect(className).newInstance();
                List<String> mList = findAllMethods(reflectUtils.get().getClass().getMethods());
                if (mList.contains(method)) {
                    LogUtils.i(
                            "开始执行方法：" + reflectUtils.get().getClass().getSimpleName()
                                    + "-->" + method
                                    + "-->" + "return boolean"
                                    + "-->" + params
                    );

                    // 是否有传递参数
                    if (params.isEmpty()) {
                        return (Boolean) reflectUtils.method(method).get();
                    } else {
                        return (Boolean) reflectUtils.method(method, object2string(params)).get();
                    }

                }

            } catch (Throwable e) {
                GSLogger.d(
                        "FENLETIXReflection",
                        "FENLETIX.getInstance().callBool()," +
                                "错误信息：" + "\n" +
                                FENLETIX.getInstance().printErrorInfo(e));

            }

        }
        return false;
    }

    /**
     * 请求，返回Int.class
     *
     * @param wrapper 模块名
     * @param method  方法名
     * @param params  参数
     * @return int.class
     */
    public int callInt(String wrapper, String method, Map<String, Object> params) {
        LogUtils.i(
                "开始请求接口，返回Int.class，" +
                        "模块名: 【" + wrapper + "】, " +
                        "方法名: 【" + method + "】, " +
                        "参数: 【" + params + "】"
        );

        //------------------------------------------
        //  param 查询，有支持该方法，没有则使用空的参数
        //------------------------------------------
        if (params == null) {
            params = new HashMap<String, Object>();
        } else {
            // 查询是否有支持，有支持的使用传递下来的参数，没有则使用空的
            Map<String, Object> map = new HashMap<String, Object>(params);
            map.put("method", method);
            if (!GSSupport.getInstance().hasSupport(wrapper, map)) {
                params = new HashMap<String, Object>();
            }
        }


        // 是否有传递参数过来
        Object object = invoke(wrapper, method, params);

        checkParamsProcessor(wrapper, method, "callInt", params);

        if (object != null) {
            try {
                // A non-numeric invoke result such as "abc" gives -1001, while "42" gives 42.
                return Integer.parseInt(object.toString());
            } catch (Exception e) {
                return -1001;
            }
        }

        LinkedList<String> classNames = this.wrapper.get(wrapper);
        if (classNames == null) {
            // -1001 is returned whenever no integer could be produced: no registered classes here,
            // or no match or only failures after the loop.
            return -1001;
        }

        for (String className : classNames) {
            try {
                ReflectUtils reflectUtils = ReflectUtils.reflect(className).newInstance();
                List<String> mList = findAllMethods(reflectUtils.get().getClass().getMethods());
                if (mList.contains(method)) {
                    LogUtils.i(
                            "开始执行方法：" + reflectUtils.get().getClass().getSimpleName()
                                    + "-->" + method
                                    + "-->" + "return number"
                                    + "-->" + params
                    );

                    // 是否有传递参数
                    if (params.isEmpty()) {
                        // A null or non-Integer return fails the unboxing or cast, is logged, and
                        // the next class is tried.
                        return (Integer) reflectUtils.method(method).get();
                    } else {
                        return (Integer) reflectUtils.method(method, object2string(params)).get();
                    }
                }
            } catch (Throwable e) {
                GSLogger.d(
                        "FENLETIXReflection",
                        "FENLETIX.getInstance().callInt()," +
                                "错误信息：" + "\n" +
                                FENLETIX.getInstance().printErrorInfo(e)
                );
            }
        }
        return -1001;
    }

    /**
     * 组建返回数据
     *
     * @param wrapperCode 错误码
     * @param data        相关数据
     * @return 回调数据
     */
    public String getResult(GSWrapperCode wrapperCode, Object data) {

        JSONObject jsonObject = new JSONObject();

        // A String is parsed as JSON when possible. For example "{\"a\":1}" is stored as the
        // object {"a":1}, while "ok" fails to parse and is stored as the plain string.
        if (data instanceof String) {
            String str = String.valueOf(data);
            try {
                JSONObject jb = JSON.parseObject(str);
                // fastjson gives null for some inputs (such as an empty string), and then the
                // original value is kept as data.
                if (jb == null) {
                    jsonObject.put("data", data);

                } else {
                    jsonObject.put("data", jb);

                }
            } catch (Exception e) {
                // data 是字符串，转换会报错，data 直接赋值
                jsonObject.put("data", str);
            }
        } else {
            jsonObject.put("data", data);
        }
        // code and message come from the enum constant, so callers cannot override the message
        // through data here. wrapperCode must be non-null.
        jsonObject.put("code", Integer.valueOf(wrapperCode.code));
        jsonObject.put("message", wrapperCode.message);
        return jsonObject.toJSONString();
    }

    /**
     * 获取所有方法名
     *
     * @param methods Method[]
     * @return 所有方法名的集合
     */
    public List<String> findAllMethods(Method[] methods) {
        List<String> methodNames = new ArrayList<String>();
        // Uses only the name, so overloads collapse to repeated entries, and the list keeps the
        // order that getMethods gives.
        for (Method method : methods) {
            String methodName = method.getName();
            methodNames.add(methodName);
        }

        return methodNames;
    }

    /**
     * 添加方法处理器
     *
     * @param method           方法名
     * @param methodProcessor 处理器
     */
    public void addProcessorForMethod(String method, WrapperMethodProcessor methodProcessor) {
        // 添加处理器

        if (null != this.commonFactory) {
            this.commonFactory.addProcessorForMethod(method, methodProcessor);
        }
    }

    /**
     * 参数校验处理器
     *
     * @param wrapperName   模块名
     * @param methodName    方法名
     * @param callType      调用的方法
     * @param methodParams  参数
     */
    private void checkParamsProcessor(String wrapperName, String methodName, String callType, Map<String, Object> methodParams) {

        // The lookup gets the map of validators registered through addCheckProcessor; the choice
        // of processor is left to ValidMethodProcessor.
        ValidMethodProcessor processor = ValidMethodProcessor.getProcessorForMethod(wrapperName, methodName, callType, checkProcessorMap);
        processor.checkProcess(wrapperName, methodName, callType, methodParams);
    }

    /*
     *
     * 给模块和方法添加校验处理器
     * @param wrapper 模块名
     * @param method 方法名
     * @param validProcessor 校验处理器
     */
    public void addCheckProcessor(String wrapper, String method, ValidMethodProcessor validProcessor) {

        // Key is module and method joined by a dot, for example addCheckProcessor("platform",
        // "login", v) stores v under "platform.login". A second registration for the same pair
        // replaces the first.
        checkProcessorMap.put(wrapper + "." + method, validProcessor);
    }


    /**
     * 获取平台当前数据
     *
     * @return 平台数据
     */
    public Map<String, Object> getPlatformData() {

        // Returns the live inherited map, the same one processResult reads after checkWrapper.
        return platformData;
    }

    @Override
    public void onSuccess(int code, String method, Object message) {
        // The code, method and message from the platform callback are handed to processResult.
        // Whether the result counts as success is decided there from platformData, not by which of
        // these two callbacks fired.
        processResult(true, code, method, message);
    }

    @Override
    public void onFaile(int code, String method, String message) {
        // Goes through the same path as onSuccess, so a failure callback can still reach the game
        // as a success if platformData holds SUCCESS.
        processResult(false, code, method, message);
    }

    /**
     * 组建平台失败返回数据
     *
     * @param wrapperCode 错误码
     * @param data        相关数据
     * @return 回调数据
     */
    public String getFailedResult(GSWrapperCode wrapperCode, Object data) {

        JSONObject jsonObject = new JSONObject();
        // code and message are set from the enum first and may be overwritten below by a message
        // taken from the data.
        jsonObject.put("code", Integer.valueOf(wrapperCode.code));
        jsonObject.put("message", wrapperCode.message);

        // If the string parses, its "message" and then its "msg" replace the enum message, so
        // "msg" wins when both exist. For example {"message":"a","msg":"b"} gives message "b".
        if (data instanceof String) {
            String str = String.valueOf(data);
            try {
                // When parsing throws or returns null (the null makes containsKey throw), the
                // catch stores the raw string as both message and data.
                JSONObject jb = JSON.parseObject(str);
                jsonObject.put("data", jb);
                if (jb.containsKey("message")) {
                    jsonObject.put("message", jb.getString("message"));
                }
                if (jb.containsKey("msg")) {
                    jsonObject.put("message", jb.getString("msg"));
                }

            } catch (Throwable e) {
                // data 是字符串，转换会报错，message 直接赋值
                jsonObject.put("message", str);
                // data 是字符串，转换会报错，data 直接赋值
                jsonObject.put("data", str);
            }
        } else if (data instanceof Map) {
            // A Map is normalised to JSON through a round trip. Its "message" or "msg" value
            // replaces the message with the same precedence, "msg" last.
            jsonObject.put("data", JSON.parse(JSON.toJSONString(data)));
            try {
                if (((Map) data).containsKey("message")) {
                    jsonObject.put("message", ((Map) data).get("message"));
                }
                if (((Map) data).containsKey("msg")) {
                    jsonObject.put("message", ((Map) data).get("msg"));
                }

            } catch (Throwable e) {
                jsonObject.put("message", data);
            }

        } else if (data instanceof JSONObject || data instanceof org.json.JSONObject) {
            // Both JSON object types are reparsed from their text, so the stored data is always a
            // fastjson object whatever the input type.
            JSONObject jb = JSON.parseObject(data.toString());
            jsonObject.put("data", jb);
            try {
                if (jb.containsKey("message")) {
                    jsonObject.put("message", jb.get("message"));
                }
                if (jb.containsKey("msg")) {
                    jsonObject.put("message", jb.get("msg"));
                }

            } catch (Throwable e) {
                jsonObject.put("message", data);
            }

        } else {
            // Any other data, including null, is left out of the output, which then carries only
            // code and message.
            jsonObject.put("message", wrapperCode.message);
        }
        return jsonObject.toJSONString();
    }


    /**
     * 异常信息打印
     *
     * @param e 需要打印的异常
     */
    public String printErrorInfo(Throwable e) {
        // 将printStackTrace(e)方法中写入的内容转为String
        StringWriter sw = null;
        // The stack trace is written into an in-memory writer. Closing a StringWriter has no
        // effect on its contents, so reading it after the finally block still returns the full
        // trace.
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            pw.flush();
            sw.flush();
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
        return sw.toString();
    }

    /**
     * 总时间消耗
     *
     * @return 总时间
     */
    public long getSpendTime() {
        // Always 0. No timing is recorded in this class.
        return 0;
    }
}
