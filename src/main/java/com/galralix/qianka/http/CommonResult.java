package com.galralix.qianka.http;

/**
 * @Title: CommonResult
 * @Package com.galralix.qianka.http
 * @Description 接口统一返回格式 {code, msg, data}，code 0 成功，1 失败，-1 需要登录
 */
public class CommonResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
