package com.torvevex.lls.data.network.exception

import java.io.IOException

/**
 * Represents an authentication exception that has occurred.
 */
class AuthException : IOException()
