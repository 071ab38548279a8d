package com.evbevio.employeesdate.api.bean

/**
 * The reply of submitAuth. No caller reads it.
 */
class VerifyInfo
