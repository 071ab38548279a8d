/*
 * Empty open Serializable base class with no members, left open for response types to extend.
 */
package com.evbevio.employeesdate.base

import java.io.Serializable

open class BaseRes:Serializable {
}
