/*
 * Four constants classifying errors as JSON, authentication, server or unknown.
 */
package com.torvevex.lls.data.network.exception

enum class NetworkException {
    JSON_ERROR, AUTH_ERROR, SERVER_ERROR, UNKNOWN_ERROR
}
