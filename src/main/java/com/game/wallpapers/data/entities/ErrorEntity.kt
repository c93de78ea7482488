package com.game.wallpapers.data.entities

/**
 * With no list supplied, errors defaults to empty; a JSON null leaves it null.
 */
data class ErrorEntity(val errors: List<Status>? = emptyList())
