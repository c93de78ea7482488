package com.game.wallpapers.data.entities

/**
 * With no list supplied, errors defaults to empty, never null.
 */
data class ErrorEntity(val errors: List<Status> = emptyList())
