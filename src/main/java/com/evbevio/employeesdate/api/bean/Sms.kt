package com.evbevio.employeesdate.api.bean

/**
 * The reply of common/sms and common/email. No caller reads it.
 */
class Sms
