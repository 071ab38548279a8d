package com.evbevio.employeesdate.base.framework;

/**
 * The envelope of every API reply: {"code": "200", "msg": "...", "data": T, "result": T, "extra": ...}.
 * Our server answers code "200" on success; the WeBank face service answers "0" and puts its payload
 * under result.
 */
public class InfoResult<T> {

    private String code;
    private String msg;
    private T data;
    private T result;
    private Object extra;

    public InfoResult() {
    }

    public boolean isSuccess() {
        return "200".equals(code) || "0".equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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

    public T getResult() {
        return result;
    }

    public Object getExtra() {
        return extra;
    }
}
