/*
 * Holds the nullable hint texts for email, phone and auth-code registration, and for ticking the
 * treaty.
 */
package com.evbevio.employeesdate.api.bean

class RegisterTip {

    var emailRegisterHint: String? = null

    var phoneRegisterHint: String? = null

    var authCodeRegisterHint: String? = null

    var tickTreatyHint: String? = null

}
