/*
 * Builds the response envelope the remote clients return. success gives code 200 with a fixed
 * message, and error gives code 500 with no data. Both set all three fields through of.
 */
package com.zlw.qms.common.core.web.domain;

import lombok.Data;

/**
 * 操作消息提醒：code 为状态码（200 成功，500 失败），msg 为消息，data 为数据
 */
@Data
public class AjaxResult
{
    /** 状态码 */
    private int code;

    /** 返回内容 */
    private String msg;

    /** 数据对象 */
    private Object data;

    public static AjaxResult success(Object data)
    {
        return of(200, "操作成功", data);
    }

    public static AjaxResult error(String msg)
    {
        return of(500, msg, null);
    }

    private static AjaxResult of(int code, String msg, Object data)
    {
        AjaxResult result = new AjaxResult();
        result.setCode(code);
        result.setMsg(msg);
        result.setData(data);
        return result;
    }
}
