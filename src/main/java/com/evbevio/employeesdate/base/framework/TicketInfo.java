/*
 * Serializable holder of a ticket value and its two expiry fields, all stored as strings.
 */
package com.evbevio.employeesdate.base.framework;

import java.io.Serializable;

public class TicketInfo implements Serializable {
    public String value; //票据值
    public String expire_time; //过期时间
    public String expire_in; //有效时长
}
