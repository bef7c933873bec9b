package com.telvano.bingmofang.Http;

import android.util.SparseIntArray;

import com.telvano.bingmofang.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务端类型 → 本地图标
 * <p>
 * Only a few types have their own icon; callers check containsKey (ICON_MODEL) or a result of 0
 * (ICON_PARAM) and fall back to icon_his_param / icon_sys_other.
 */
public class ResourcesMapper {

    /**
     * Module type (History.type, e.g. "coldroom") → module icon.
     */
    public static final Map<String, Integer> ICON_MODEL;

    /**
     * Parameter group type (ParamGroup.type) → group icon; get(type) gives 0 for an unknown type.
     * Types follow type_parameter: 1 analog, 2 accumulated, 3 switch, 4 status.
     */
    public static final SparseIntArray ICON_PARAM = new SparseIntArray();

    static {
        Map<String, Integer> model = new HashMap<>();
        model.put("coldroom", R.drawable.icon_his_param);
        model.put("system", R.drawable.icon_sys_other);
        ICON_MODEL = Collections.unmodifiableMap(model);

        ICON_PARAM.put(1, R.drawable.icon_his_param);
        ICON_PARAM.put(2, R.drawable.icon_his_param);
        ICON_PARAM.put(3, R.drawable.icon_his_param);
        ICON_PARAM.put(4, R.drawable.icon_his_param);
    }
}
