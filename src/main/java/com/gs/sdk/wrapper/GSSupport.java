/*
 * Tells whether any wrapper registered under a key has a public method with the requested name and
 * call shape. hasSupport merges class names from getAllWrapper with the classes of the common
 * WrapperManager instances, and reflects over each in turn. A map with entries besides "method"
 * needs a one-parameter method; otherwise it needs a no-parameter one. The first class that
 * matches returns true.
 */
package com.gs.sdk.wrapper;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.manager.WrapperManager;
import com.gs.sdk.utils.ReflectUtils;
import com.fenletix.core.util.log.GSLogger;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class GSSupport {

    public static GSSupport getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        static final GSSupport instance = new GSSupport();
    }

    /**
     * Returns the default only when the key is absent; a key mapped to null yields null, which
     * String.valueOf turns into "null".
     */
    private Object getOrDefault(Map<String, Object> map, String key, String oldWrapperKey) {
        return map.containsKey(key) ? map.get(key) : oldWrapperKey;
    }
    /**
     * 根据反射的值，判断是否有对应的支持函数
     */
    public boolean hasSupport(String key, Map<String, Object> map) {
        //先复制一份避免方法内对原数据修改
        Map mapTemp = new HashMap(map);
        String method = String.valueOf(getOrDefault(mapTemp, "method", ""));
        String wrapperKey = key;

        LinkedList<WrapperManager> list = FENLETIX.getInstance().getCommonWrapper(wrapperKey);
        LinkedList<String> wrappers = new LinkedList<>();
        // Registry names come first, and common wrapper classes are added only if not already
        // listed, so each class is checked once.
        LinkedList<String> temp = (LinkedList<String>) FENLETIX.getInstance().getAllWrapper().get(wrapperKey);
        if (temp != null) {
            wrappers.addAll(temp);
        }
        for (WrapperManager wm :
                list) {
            String className = wm.getClass().getName();
            if (!wrappers.contains(className)) {
                wrappers.add(className);
            }
        }

        mapTemp.remove("method");
        GSLogger.d("Support", mapTemp.toString());//调试
        // For example, {method=init} needs init(), while {method=init, id=1} needs init with
        // exactly one parameter.
        boolean needCheckSize = !mapTemp.isEmpty();

        for (String className : wrappers) {
            boolean isSupport = false;
            // getMethods also covers inherited public methods.
            Object target = ReflectUtils.reflect(className).newInstance().get();
            for (Method m :
                    target.getClass().getMethods()) {
                if (method.equals(m.getName())) {
                    if (needCheckSize) {
                        if (m.getParameterTypes().length == 1) {
                            isSupport = true;
                            break;
                        }
                    } else {
                        if (m.getParameterTypes().length == 0) {
                            isSupport = true;
                            break;
                        }
                    }
                }
            }
            if (isSupport) {
                //支持
                return true;
            }
        }
        return false;
    }
}
