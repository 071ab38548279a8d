/*
 * Empty open Serializable base class that request types extend, as PageRequest does.
 */
package com.evbevio.employeesdate.base

import java.io.Serializable

open class BaseRequest : Serializable {


}
