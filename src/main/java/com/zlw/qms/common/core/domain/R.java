package com.zlw.qms.common.core.domain;

import lombok.Data;

/**
 * 响应信息主体：code 为状态码（200 成功，500 失败），msg 为消息，data 为数据
 */
@Data
public class R<T>
{
    /** 状态码 */
    private int code;

    /** 返回内容 */
    private String msg;

    /** 数据对象 */
    private T data;

    public static <T> R<T> ok(T data)
    {
        return of(200, "操作成功", data);
    }

    public static <T> R<T> fail(String msg)
    {
        return of(500, msg, null);
    }

    private static <T> R<T> of(int code, String msg, T data)
    {
        R<T> r = new R<>();
        r.setCode(code);
        r.setMsg(msg);
        r.setData(data);
        return r;
    }
}
