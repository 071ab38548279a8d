/*
 * Shared record fields: id, timestamps, deletion flag and report reason.
 */
package com.evbevio.employeesdate.api.bean;

public class Bean {
    public int id;
    public String createTime;
    public String updateTime;
    public boolean isDelete;

    public String accusationName;//举报理由
}
