/*
 * Open paged request base in which pageSize defaults to 10 when only currentPage is given.
 */
package com.evbevio.employeesdate.base

open class PageRequest(private val currentPage: Int,private val pageSize: Int = 10): BaseRequest()
